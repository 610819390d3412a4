/*
 * Builds requests for account-bound actions: each static method joins ApiClient.baseUrl with an
 * endpoint path, names a server action and passes it, the callback and alternating parameter names
 * and values to ApiClient.request. Most methods send the account and password as their first two
 * pairs, so callers need the stored credentials before calling. The class keeps no state, and
 * every call stands alone. Results reach the caller only through the given callback, so methods
 * that pass null instead, such as openSign, closeSign and uploadTrack, give the caller no way to
 * see the outcome.
 */
package belneria.network;

import belneria.callback.ApiClient;

import java.util.List;

public class ActionApi {
	/**
	 * Most methods here use the same /phone/CheckAction endpoint, and only the action name, here
	 * DelSincerity, sets them apart.
	 */
	public static void deleteSincerity(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"DelSincerity",callback,"account",userName,"password",userPass);
	}
	
	public static void askSincerity(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"AskSincerity",callback,"account",userName,"password",userPass);
	}
	
	public static void getSincerity(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetSincerity",callback,"account",userName,"password",userPass);
	}
	
	public static void checkBinding(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"CheckBinding",callback,"account",userName,"password",userPass);
	}
	
	public static void signIn(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"SignIn",callback,"account",userName,"password",userPass);
	}
	
	public static void getUserSign(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetUserSign",callback,"account",userName,"password",userPass);
	}
	
	/**
	 * Sends the position and job id with action Open on /phone/SignAction. Floats become text
	 * through String.valueOf, so 31.5f is sent as "31.5". No callback is passed, so failures are
	 * not reported to the caller.
	 */
	public static void openSign(String userName,String userPass,float lat,float lng,int jobId){
		String url = ApiClient.baseUrl + "/phone/SignAction";
		ApiClient.request(url,true,"Open",null,"account",userName,"password",userPass,"lat",String.valueOf(lat),"lng",String.valueOf(lng),"id",String.valueOf(jobId));
	}
	
	/**
	 * Counterpart of openSign on the same endpoint with action Close, sending only the job id
	 * without a position.
	 */
	public static void closeSign(String userName,String userPass,int jobId){
		String url = ApiClient.baseUrl + "/phone/SignAction";
		ApiClient.request(url,true,"Close",null,"account",userName,"password",userPass,"id",String.valueOf(jobId));
	}
	
	public static void getUserLastSign(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetUserLastSign",callback,"account",userName,"password",userPass);
	}
	
	public static void getFrozenMoney(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"getFrozenMoney",callback,"account",userName,"password",userPass);
	}
	
	/**
	 * Unlike getFrozenMoney, this goes to /phone/FrozenAction and sends the company id under the
	 * key id.
	 */
	public static void frozenMoney(String userName,String userPass,int companyId,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/FrozenAction";
		ApiClient.request(url,true,"FrozenMoney",callback,"account",userName,"password",userPass,"id",String.valueOf(companyId));
	}
	
	/**
	 * The ids string is passed through as given, unlike jzSignByCom, which builds its list from
	 * integers.
	 */
	public static void getJobInfo(String userName,String userPass,float lat,float lng,String ids,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/JobAction";
		ApiClient.request(url,true,"GetJobInfoFromIds",callback,"account",userName,"password",userPass,"lat",String.valueOf(lat),"lng",String.valueOf(lng),"ids",ids);
	}
	
	public static void jzSign(String userName,String userPass,int jobId,int comUid,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/Phone/CheckAction";
		ApiClient.request(url,true,"JzSign",callback,"account",userName,"password",userPass,"id",String.valueOf(jobId),"comuid",String.valueOf(comUid));
	}
	
	/**
	 * The uid argument is sent under the key comuid, the same key jzSign uses for its second id.
	 */
	public static void viewUser(String userName,String userPass,int uid,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"ViewUser",callback,"account",userName,"password",userPass,"comuid",String.valueOf(uid));
	}
	
	/**
	 * The code argument is sent as signtoken together with the job id.
	 */
	public static void wifiSign(String userName,String userPass,int jobId,String code,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"wifisign",callback,"account",userName,"password",userPass,"id",String.valueOf(jobId),"signtoken",code);
	}
	
	public static void getRyToken(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetRYToken",callback,"account",userName,"password",userPass);
	}
	
	/**
	 * Sends the address and double-precision coordinates with a null callback, so the caller
	 * cannot tell whether the upload arrived.
	 */
	public static void uploadTrack(String userName,String userPass,String addr,double lat,double lng){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"UploadTrack",null,"account",userName,"password",userPass,"addr",addr,"lat",String.valueOf(lat),"lng",String.valueOf(lng));
	}
	
	/**
	 * The new password goes under the key code, while the current password still authenticates the
	 * request.
	 */
	public static void modifyPsw(String userName,String userPass,String psw,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"modifypsw",callback,"account",userName,"password",userPass,"code",psw);
	}
	
	/**
	 * Posts to /phone/UserAction rather than CheckAction; id, token and type are sent as appid,
	 * apptoken and type.
	 */
	public static void thirdBinding(String userName,String userPass,String id,String token,String type,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"ThirdBinding",callback,"account",userName,"password",userPass,"appid",id,"apptoken",token,"type",type);
	}
	
	/**
	 * Turns the id list into a comma-separated string. List.toString gives "[3, 7, 12]", and
	 * stripping the brackets leaves "3, 7, 12" with the spaces after the commas kept. An empty
	 * list yields an empty string.
	 */
	public static void jzSignByCom(String userName,String userPass,List<Integer> ids,int jobId,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		String listStr = ids.toString();
		listStr = listStr.replace("[", "");
		listStr = listStr.replace("]", "");
		ApiClient.request(url,true,"JzSignByCom",callback,"account",userName,"password",userPass,"uidlist",listStr,"id",String.valueOf(jobId));
	}
	
	/**
	 * Passes false as the second argument and no parameter pairs, so no credentials are sent;
	 * getJzkHomeAds follows the same pattern.
	 */
	public static void getMerchantsHomeBottom(final ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,false,"MerchantsHomeBottom",callback);
	}
	
	public static void getSignUser(String userName,String userPass,int jobId,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetSignUser",callback,"account",userName,"password",userPass,"id",String.valueOf(jobId));
	}
	
	public static void getSincerityList(String userName,String userPass,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true,"GetSincerityList",callback,"account",userName,"password",userPass);
	}
	
	public static void getJzkHomeAds(final ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,false,"JzkHomeAds",callback);
	}
	
	public static void requestFreeOrPay(ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/CheckAction";
		ApiClient.request(url,true, "FreeOrPay", callback, "a","b");
	}
}
