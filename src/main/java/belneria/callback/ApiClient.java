/*
 * Sends the app's HTTP requests. The blocking helpers return the response body as a String and
 * print most errors instead of throwing. The asynchronous senders build a RequestParams form with
 * a fixed comefrom query parameter. They turn the flat values array (key, value, key, value …)
 * into body parameters, add an MD5 token, and hand the form to a new FileDownloader. The
 * downloader reports through one of the package's adapters to the caller's Callback. The public
 * names at the end only forward to these methods.
 */
package belneria.callback;

import belneria.model.FileModel;

import com.jianzhiku.http.request.client.HttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ApiClient {
	/*=================================================
	 * 站点相关变量
	 */
	public static String baseUrl = System.getProperty("jzk.baseurl", "http://app.example");
	public static String shortUrl = "http://short.example/app";
	public static String apkUrl = baseUrl + "/C/JianZhiKu.apk";
	/**
	 * onSuccess receives the response body text and onError the library's error message; the
	 * adapters call neither when the callback is null.
	 */
	public interface Callback {
		void onSuccess(String content);
		void onError(String message);
	}
	/*=================================================
	 * http请求
	 */
	public static String readStream(InputStream is) {
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr, 16384);
		StringBuilder sb = new StringBuilder();
		String readLine = null;

		try {
			while ((readLine = br.readLine()) != null) {
				sb.append(readLine + "\n");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * The cast limits this to http or https URLs. getInputStream throws on connection failures and
	 * error status codes, and unlike the other helpers these exceptions reach the caller.
	 */
	public static String httpGet(String url) throws Exception {
		URL localURL = new URL(url);
		URLConnection connection = localURL.openConnection();
		HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		StringBuffer resultBuffer = new StringBuffer();
		String tempLine = "";
		String resultString = "";
		inputStream = httpURLConnection.getInputStream();
		inputStreamReader = new InputStreamReader(inputStream);
		reader = new BufferedReader(inputStreamReader);
		while ((tempLine = reader.readLine()) != null) {
			resultBuffer.append(tempLine + "\n");
		}
		inputStreamReader.close();
		httpURLConnection.disconnect();
		resultString = resultBuffer.toString();

		return resultString;
	}

	/**
	 * The body is sent verbatim, so callers must form-encode it. The response body is read
	 * whatever the status code, and any exception is printed and yields an empty string.
	 */
	public static String postBody(String apiUrl, String body) {
		HttpPost httpPost = new HttpPost(apiUrl);
		String result = "";
		try {
			StringEntity entity = new StringEntity(body, "UTF-8");
			httpPost.addHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			httpPost.addHeader("X-Requested-With", "XMLHttpRequest");
			httpPost.setEntity(entity);
			// 20 s to connect and 30 s between reads, on a new client for every call.
			BasicHttpParams httpParams = new BasicHttpParams();
			org.apache.http.params.HttpConnectionParams
					.setConnectionTimeout(httpParams, 20000);
			org.apache.http.params.HttpConnectionParams.setSoTimeout(
					httpParams, 30000);
			org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient(
					httpParams);
			org.apache.http.HttpResponse response = httpClient
					.execute(httpPost);
			if (response != null) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Keys are written in paramOrder's order and only values are URL-encoded as UTF-8. For
	 * example, order [a, b] with a="x y" and b="1" gives a=x+y&b=1. A key missing from params
	 * yields a null value, and URLEncoder then throws before any connection opens; the exception
	 * propagates to the caller.
	 */
	public static String postForm(String url, Map<String, String> params,
			List<String> paramOrder) throws Exception {
		StringBuffer sb = new StringBuffer();
		int size = paramOrder.size();
		for (int i = 0; i < size; i++) {
			String key = paramOrder.get(i);
			String value = params.get(key);
			sb.append(key + "=");
			sb.append(URLEncoder.encode(value, "UTF-8") + "&");
		}
		// Drops the trailing &; with an empty paramOrder the body stays empty.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		String body = sb.toString();
		String returnValue = "";
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection
					.setRequestProperty("Content-Length", body.length() + "");
			connection.setDoInput(true);
			connection.connect();
			OutputStreamWriter outputStream = new OutputStreamWriter(
					connection.getOutputStream(), "UTF-8");
			outputStream.write(body);
			outputStream.flush();
			outputStream.close();

			int responseCode = connection.getResponseCode();
			// Only status 200 returns the body. Any other code, or a printed exception, leaves the
			// result empty.
			if (responseCode == 200) {
				returnValue = readStream(connection.getInputStream());
				System.out.println("Success!");
			} else {
				returnValue = "";
				System.out.println("ERROR===" + responseCode);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}

		return returnValue;
	}

	/**
	 * Uses the same headers, timeouts and error handling as postBody, with the JSON object's
	 * toString() as the body.
	 */
	public static String postJson(String apiUrl, JSONObject json) {
		HttpPost httpPost = new HttpPost(apiUrl);
		String result = "";
		try {
			StringEntity entity = new StringEntity(json.toString(), "UTF-8");
			httpPost.addHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			httpPost.addHeader("X-Requested-With", "XMLHttpRequest");
			httpPost.setEntity(entity);
			BasicHttpParams httpParams = new BasicHttpParams();
			org.apache.http.params.HttpConnectionParams
					.setConnectionTimeout(httpParams, 20000);
			org.apache.http.params.HttpConnectionParams.setSoTimeout(
					httpParams, 30000);
			org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient(
					httpParams);
			org.apache.http.HttpResponse response = httpClient
					.execute(httpPost);
			if (response != null) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/******** 生成加密签名 *********/

	private static String signParams(String[] values) {
		String params = "";
		for (int i = 0; i < values.length; i += 2) {
			params += values[i + 1];
		}
		return md5Hex(params + "PARAM_SALT_PLACEHOLDER");
	}

	/**
	 * The token is md5Hex(action + ti + salt), where ti is the current time in milliseconds, so
	 * the action and the timestamp are signed together. The result goes through PostCallback.
	 */
	public static void postAction(String apiUrl, String action,
			Callback callback, String... values) {
		com.jianzhiku.http.request.RequestParams params = new com.jianzhiku.http.request.RequestParams();
		params.addQueryParameter("comefrom", "com.jianzhiku.jianzhi");
		for (int i = 0; i < values.length; i += 2) {
			params.addBodyParameter(values[i], values[i + 1]);
		}
		String ti = System.currentTimeMillis() + "";
		params.addBodyParameter("ti", ti);
		params.addBodyParameter("action", action);
		params.addBodyParameter("token", md5Hex(action + ti + "ACTION_SALT_PLACEHOLDER"));
		com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
		downloader.send(HttpRequest.HttpMethod.POST, apiUrl, params, new PostCallback(
				callback));
	}

	/**
	 * Adds the signParams token only when signVerify is true and at least one pair is given. Each
	 * FileModel is attached as file0, file1 … in list order with its own name, MIME type and
	 * charset; an empty list sends the form fields alone.
	 */
	public static void postFiles(String apiUrl, boolean signVerify,
			Callback callback, List<FileModel> fileList, String... values) {
		com.jianzhiku.http.request.RequestParams params = new com.jianzhiku.http.request.RequestParams();
		params.addQueryParameter("comefrom", "com.jianzhiku.jianzhi");
		for (int i = 0; i < values.length; i += 2) {
			params.addBodyParameter(values[i], values[i + 1]);
		}
		if (signVerify && values.length > 1) {
			params.addBodyParameter("token", signParams(values));
		}
		for (int i = 0; i < fileList.size(); i++) {
			FileModel model = fileList.get(i);
			String filePath = model.getfilepath();
			File file = new File(filePath);
			params.addFile("file" + i, file, model.getfilename(),
					model.getmimeType(), model.getcharset());
		}

		com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
		downloader.send(HttpRequest.HttpMethod.POST, apiUrl, params,
				new FileUploadCallback(callback));

	}

    /**
     * The token is added whenever at least one pair is given; the result goes through
     * TokenCallback.
     */
    public static void postSigned(String apiUrl, boolean signVerify,
                                      Callback callback, String... values) {
        com.jianzhiku.http.request.RequestParams params = new com.jianzhiku.http.request.RequestParams();
        params.addQueryParameter("comefrom", "com.jianzhiku.jianzhi");
        for (int i = 0; i < values.length; i += 2) {
            params.addBodyParameter(values[i], values[i + 1]);
        }
        if (values.length>1) {
            params.addBodyParameter("token", signParams(values));
        }
        com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
        downloader.send(HttpRequest.HttpMethod.POST, apiUrl, params,
                new TokenCallback(callback));
    }

	/**
	 * Uses the same action, ti and token scheme as postAction. The downloader also gets 10-second
	 * connect and read timeouts before send, which the other senders do not set.
	 */
	public static void postActionTimed(String apiUrl, boolean signVerify,
									   String action, Callback callback, String... values) {
		com.jianzhiku.http.request.RequestParams params = new com.jianzhiku.http.request.RequestParams();
		params.addQueryParameter("comefrom", "com.jianzhiku.jianzhi");
		for (int i = 0; i < values.length; i += 2) {
			params.addBodyParameter(values[i], values[i + 1]);
		}
		params.addBodyParameter("action", action);
		String ti = String.valueOf(new Date().getTime());
		params.addBodyParameter("ti", ti);
		params.addBodyParameter("token", md5Hex(action + ti + "ACTION_SALT_PLACEHOLDER"));
		com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
		downloader.setConnectTimeout(10 * 1000);
		downloader.setReadTimeout(10 * 1000);
		downloader.send(HttpRequest.HttpMethod.POST, apiUrl, params,
				new ActionCallback(callback));

	}

	/**
	 * Hashes the bytes of value in the platform default charset, so the result for non-ASCII text
	 * depends on that charset. Returns 32 uppercase hex digits, high nibble first, or null if
	 * hashing fails.
	 */
	public static String md5Hex(String value) {
		char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] strTemp = value.getBytes();
			MessageDigest mdTemp;
			mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the mask is needed. For example, 0xA5 is
				// -91, which becomes 0xFFFFFFA5; >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 10,
				// which maps to 'A'. The low nibble gives '5'.
				str[k++] = hex[byte0 >>> 4 & 0xf];
				str[k++] = hex[byte0 & 0xf];
			}
			return new String(str);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Uses the fixed action InsertImg, so the token is md5Hex("InsertImg" + ti + salt). Files are
	 * attached as file0, file1 … as in postFiles.
	 */
	public static void insertImage(String apiUrl, boolean signVerify,
			Callback callback, List<FileModel> fileList, String... values) {
		com.jianzhiku.http.request.RequestParams params = new com.jianzhiku.http.request.RequestParams();
		params.addQueryParameter("comefrom", "com.jianzhiku.jianzhi");
		for (int i = 0; i < values.length; i += 2) {
			params.addBodyParameter(values[i], values[i + 1]);
		}
		params.addBodyParameter("action", "InsertImg");
		String ti = String.valueOf(new Date().getTime());
		params.addBodyParameter("ti", ti);
		params.addBodyParameter("token", md5Hex("InsertImg" + ti + "ACTION_SALT_PLACEHOLDER"));
		for (int i = 0; i < fileList.size(); i++) {
			FileModel model = fileList.get(i);
			String filePath = model.getfilepath();
			File file = new File(filePath);
			params.addFile("file" + i, file, model.getfilename(),
					model.getmimeType(), model.getcharset());
		}
		com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
		downloader.send(HttpRequest.HttpMethod.POST, apiUrl, params,
				new InsertImgCallback(callback));
	}

	/*=================================================
	 * 调用处使用的名称
	 */
	public static void request(String apiUrl, boolean signVerify, String action,
			Callback callback, String... values) {
		postActionTimed(apiUrl, signVerify, action, callback, values);
	}

	public static void requestAction(String apiUrl, boolean signVerify, String action,
			Callback callback, String... values) {
		postActionTimed(apiUrl, signVerify, action, callback, values);
	}

	public static void request(String apiUrl, boolean signVerify, Callback callback,
			String[] values) {
		postSigned(apiUrl, signVerify, callback, values);
	}

	public static void requestArray(String apiUrl, String action, Callback callback,
			String[] values) {
		postAction(apiUrl, action, callback, values);
	}

	public static void requestWithFiles(String apiUrl, boolean signVerify,
			Callback callback, List<FileModel> fileList, String... values) {
		postFiles(apiUrl, signVerify, callback, fileList, values);
	}

	/**
	 * Passes no pairs, so the form holds only action, ti, token and the files.
	 */
	public static void uploadFile(String apiUrl, boolean signVerify, Callback callback,
			List<FileModel> fileList) {
		insertImage(apiUrl, signVerify, callback, fileList);
	}

	/**
	 * Sends a POST through postJson and returns its body, or an empty string on failure.
	 */
	public static String httpGet(String apiUrl, JSONObject json) {
		return postJson(apiUrl, json);
	}

	public static String httpGetUrl(String url) throws Exception {
		return httpGet(url);
	}
}
