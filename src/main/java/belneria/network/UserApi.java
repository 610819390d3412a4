/*
 * Groups user account requests in two styles. Synchronous methods build a JSONObject, a map or a
 * Gson body, call an ApiClient post method and parse the returned string into a model through this
 * package's TypeToken subclasses; they wait for the post to return and hand back the result.
 * Callback methods instead pass an action name and parameter pairs to ApiClient.request and return
 * nothing. No state is kept between calls.
 */
package belneria.network;

import belneria.callback.ApiClient;
import belneria.model.balancemodel;
import belneria.model.helpmodel;
import belneria.model.tclass;
import belneria.model.usermodel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 用户相关网络请求
public class UserApi {
	
	/**
	 * Requests a verification code for the mobile number. Errors while building the body are
	 * ignored, so the post still runs. If parsing throws, null is returned, and Gson also yields
	 * null when the response string is null or empty.
	 */
	public static tclass.msgcode identifyMobile(String userId,String mobile) {// 获取验证码
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("userid", userId);
			param.put("mobile", mobile);
		} catch (Exception e) {
		}
		String url = ApiClient.baseUrl + "/phone/mobileidentifying";
		String json = ApiClient.postJson(url, param);
		try {
			return gson.fromJson(json, new IdentifyResultType().getType());
		} catch (Exception e) {
			return null;
		}
	}

	// 修改密码
	public static tclass.msgcode modifyPassword(String mEmail, String oldPassword,String newPassword) {
		// Sends the email, old and new password with type modifypsw to /phone/mobileuser.
		// getBalanceList, getMoneyList and updateUserInfo use the same endpoint with other type
		// values. A parse failure returns null.
		JSONObject param = new JSONObject();
		Gson gson = new Gson();
		try {
			param.put("email", mEmail);
			param.put("oldpsw", oldPassword);
			param.put("newpsw", newPassword);
			param.put("type", "modifypsw");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ApiClient.baseUrl + "/phone/mobileuser";
		String json = ApiClient.postJson(url, param);
		try {
			return gson.fromJson(json, new ModifyPswResultType().getType());
		} catch (Exception e) {
			return null;
		}
	}
	
	
	 //通过用户ID(uid)获取用户的简历
	public static usermodel getUserResume(int uid) {
		// Starts from an empty usermodel so a parse exception still returns an object. A null or
		// empty response, though, makes fromJson return null, and that null is returned.
		usermodel ausermodel = new usermodel();
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("uid", uid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String urlString = ApiClient.baseUrl + "/team/getoneuserjianli";
		String json = ApiClient.postJson(urlString, param);
		try {
			ausermodel = gson.fromJson(json,
					new UserInfoType().getType());
			return ausermodel;
		} catch (Exception e) {
			return ausermodel;
		}	
	}

	// 注册新用户
	public static usermodel registerNewUser(String userId, String channelId, String userEmail,String password,int introducer,int versionCode) {
		// Parses the reply directly as usermodel.class, since no generic type is involved; a parse
		// failure returns null.
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("bduserid", userId);
			param.put("channelid", channelId);
			param.put("useremail", userEmail);
			param.put("password", password);
			param.put("introducer", introducer);
			param.put("versioncode", versionCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ApiClient.baseUrl + "/phone/mobilenewuser";
		String json = ApiClient.postJson(url, param);
		try {
			return gson.fromJson(json, usermodel.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 更改用户头像
	 */
	public static String uploadUserHead(String userId, String channelId, String userEmail, String password, String fileName) {
		// A HashMap keeps no order, so paramOrder lists the five keys separately and goes to
		// postForm along with the map.
		Map<String, String> param = new HashMap<String, String>();
		param.put("bduserid", userId);
		param.put("channelid", channelId);
		param.put("myhead", fileName);
		param.put("useremail", userEmail);
		param.put("password", password);
		List<String> paramOrder = new ArrayList<String>();
		paramOrder.add("bduserid");
		paramOrder.add("channelid");
		paramOrder.add("myhead");
		paramOrder.add("useremail");
		paramOrder.add("password");
		// Stays empty if the post throws, so an empty string tells the caller the upload failed.
		String result = "";
		try {
			String url = ApiClient.baseUrl + "/phone/mobileuserhead";
			result = ApiClient.postForm(url, param, paramOrder);
		} catch (Exception e) {
		}
		// 去除字符串首尾多余字符
		if (result != null && !result.equals(""))
			result = result.trim().replaceAll("\"", "");
		// The value returned has been trimmed and stripped of every double quote, so a reply of
		// "\"head.jpg\"" becomes head.jpg. A null from postForm is returned as is.
		return result;
	}
	
		
	// 获取我的积分记录
	public static List<balancemodel> getBalanceList(int uid, int pindex) {
		// Returns this empty list when parsing throws, but a null or empty response makes fromJson
		// return null instead.
		List<balancemodel> balanceList = new ArrayList<balancemodel>();
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("uid", uid);
			param.put("pindex", pindex);
			param.put("type", "userbalance");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String json = ApiClient.postJson(ApiClient.baseUrl + "/phone/mobileuser", param);
		try {
			balanceList = gson.fromJson(json, new BalanceListType().getType());
		} catch (Exception e) {
		}
		return balanceList;
	}
	
	// 修改用户的主要城市
	public static void updateCity(usermodel aboutYou) {
		// Sends the user's ids, credentials and city id and discards the response, so a failed
		// update goes unnoticed.
		JSONObject param = new JSONObject();
		try {
			param.put("bduserid", aboutYou.getuserid());
			param.put("channelid", aboutYou.getchannelid());
			param.put("password", aboutYou.getpassword());
			param.put("useremail", aboutYou.getuseremail());
			param.put("city", aboutYou.getcityid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ApiClient.baseUrl + "/phone/mobileupdcity";
		ApiClient.postJson(url, param);
	}
	
	
	/**
	 * The whole user object is serialized with Gson and sent as the user parameter, while the same
	 * object's email and password authenticate the call.
	 */
	public static void updateUser(usermodel user,ApiClient.Callback cb){
		Gson gson = new Gson();
		String json = gson.toJson(user);
		String url = ApiClient.baseUrl + "/phone/useraction";
		ApiClient.request(url,true,"Upd",cb,"account",user.getuseremail(),"password",user.getpassword(),"user",json);
	}
	
	public static void getMoneyAndCredit(String userName,String password,ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"GetMoneyAndCredit",cb,"account",userName,"password",password);
	}
	
	/**
	 * Passes null as the callback, so the binding result is not reported.
	 */
	public static void bindAccount(String userName,String userPass,String userid, String channelid){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"Binding",null,"account",userName,"password",userPass
				,"bduserid",userid,"channelid",channelid );
	}
	
	/**
	 * Identical to register except for the action name RegByFree; the version is always sent as
	 * the text 28.
	 */
	public static void regByFree(String userName,String userPass,String code,String introducer,String userId,String channelId,ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"RegByFree",cb,"account",userName,"password",userPass
				,"bduserid",userId,"channelid",channelId,"sms_code",code,"introducer",introducer
				,"version",String.valueOf(28));
	}
	
	/**
	 * Every provider's id and token pair is sent in each call, together with the avatar, nickname,
	 * introducer and the fixed version 28.
	 */
	public static void thirdPartyReg(String userName,String userPass,String sinaUserId,String sinaToken,
			 String qqUserId,String qqToken,String renrenUserId, String renrenToken,String avatarUrl,String nickname,String introducer,
			 ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"ThirdPartyReg",cb,
				"account",userName,"password",userPass
				,"sinauserid",sinaUserId,"sinatoken",sinaToken
				,"qquserid",qqUserId,"qqtoken",qqToken
				,"renrenuserid",renrenUserId,"renrentoken",renrenToken
				,"userpic",avatarUrl,"username",nickname,"introducer",introducer
				,"version",String.valueOf(28));
	}
	
	public static void register(String userName,String userPass,String code,String introducer,String userId,String channelId,ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"Reg",cb,"account",userName,"password",userPass
				,"bduserid",userId,"channelid",channelId,"sms_code",code,"introducer",introducer
				,"version",String.valueOf(28));
	}
	
	/**
	 * Logs in with third-party ids and tokens only; no account or password pair is sent.
	 */
	public static void thirdPartyLogin(String sinaUserId,String sinaToken,String qqUserId,String qqToken,String renrenUserId,String renrenToken,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"ThirdPartyLogin",callback,"sinauserid",sinaUserId,"sinatoken",sinaToken,"qquserid",qqUserId
				,"qqtoken",qqToken,"renrenuserid",renrenUserId,"renrentoken",renrenToken);
	}
	
	/**
	 * Takes the account and password from the usermodel through getuseremail and getpassword.
	 */
	public static void login(usermodel user,ApiClient.Callback callback){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"Login",callback,"account",user.getuseremail(),"password",user.getpassword());
	}
	
	/**
	 * Passes a null callback, so the caller gets no result.
	 */
	public static void updateTrueName(String userName,String userPass,String name,String mobile){
		String url = ApiClient.baseUrl + "/phone/UserAction";
		ApiClient.request(url,true,"UpdateTrueName",null,"account",userName,"password",userPass
				,"name",name,"mobile",mobile );
	}
	
	// 获取我的现金任务完成情况
	public static List<balancemodel> getMoneyList(int uid, int pindex) {
		// Same pattern as getBalanceList, but with type usermoney and an extra version field of
		// 28. An empty list comes back when parsing throws, and null when the response is null or
		// empty.
		List<balancemodel> moneyList = new ArrayList<balancemodel>();
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("uid", uid);
			param.put("pindex", pindex);
			param.put("type", "usermoney");
			param.put("version", 28);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String json = ApiClient.postJson(ApiClient.baseUrl + "/phone/mobileuser", param);
		try {
			moneyList = gson.fromJson(json, new MoneyListType().getType());
		} catch (Exception e) {
		}
		return moneyList;
	}
	
	// 修改用户基本资料
	public static int updateUserInfo(usermodel aboutYou) {
		// Wraps the user in a helpmodel with type updateuser and posts the raw Gson JSON through
		// postBody rather than postJson.
		Gson gson = new Gson();
		helpmodel param = new helpmodel();
		param.setmodel(aboutYou);
		param.settype("updateuser");
		String json = gson.toJson(param);
		String url = ApiClient.baseUrl + "/phone/mobileuser";
		String webresult = ApiClient.postBody(url, json);
		// Maps the reply text to a code: "1" gives 1, "0" gives 0, and any other string gives -1.
		if (webresult.equals("1"))
			return 1;
		else if (webresult.equals("0"))
			return 0;
		else
			return -1;
	}
	
	// 获取用户的余额和现金
	public static tclass.balanceandmoney getBalanceAndMoney(int uid) {
		// Exceptions while building the body are ignored, and a parse failure returns null.
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("uid", uid);
		} catch (Exception e) {
		}
		String url = ApiClient.baseUrl + "/phone/mobilegetonebalance";
		String json = ApiClient.postJson(url, param);
		try {
			return gson.fromJson(json,new BalanceAndMoneyType().getType());
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Sends the mobile number, verification code and new password to /phone/mobileforgetpsw; a
	 * parse failure returns null.
	 */
	public static tclass.msgcode resetPassword(String mobile,String validatecode, String psw) {// 忘记密码
		Gson gson = new Gson();
		JSONObject param = new JSONObject();
		try {
			param.put("mobile", mobile);
			param.put("validatecode", validatecode);
			param.put("psw", psw);
		} catch (Exception e) {
		}
		String url = ApiClient.baseUrl + "/phone/mobileforgetpsw";
		String json = ApiClient.postJson(url, param);
		try {	
			return gson.fromJson(json,new ResetPswResultType().getType());
			
		} catch (Exception e) {
			return null;
		}
	}
}
