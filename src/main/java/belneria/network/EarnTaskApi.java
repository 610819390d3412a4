/*
 * Fetches third-party tasks on /earn/ThirdPartyTask through ApiClient.requestArray, passing all
 * parameters as one array of alternating names and values.
 */
package belneria.network;

import belneria.callback.ApiClient;

/**
 * 任务相关接口：获取任务列表、获取任务详情
 */
public class EarnTaskApi {
	/**
	 * pageIndex is sent as pindex, and the numbers are turned into text with String.valueOf.
	 */
	public static void getEarnList(String userName,String password,float lat,float lng,int pageIndex,int type,String version,ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/earn/ThirdPartyTask";
		ApiClient.requestArray(url,"GetList",cb, new String[]{"account",userName,"password",password,"pindex",String.valueOf(pageIndex),"lat",String.valueOf(lat),"lng",String.valueOf(lng),"version",version,"type",String.valueOf(type)});
	}
	
	/**
	 * Sends the task id first, followed by the account and password.
	 */
	public static void getEarnDetail(int earnId,String userName,String password,ApiClient.Callback cb){
		String url = ApiClient.baseUrl + "/earn/ThirdPartyTask";
		ApiClient.requestArray(url,"GetDetail",cb, new String[]{"earnid",String.valueOf(earnId),"account",userName,"password",password});
	}
}
