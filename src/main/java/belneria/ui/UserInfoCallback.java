/*
 * Parses a Leader from the reply, stores its uid, name and head picture in UserInfoCache, then
 * updates RongIM's cached user info with the same values; a reply that doesn't parse or lacks a
 * valid user changes nothing.
 */
package belneria.ui;

import android.net.Uri;

import belneria.callback.ApiClient;
import belneria.db.UserInfoCache;
import belneria.model.Leader;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 聊天用户信息：本地没有时从服务器取(LeaderAction GetOne)，存入UserInfoCache并刷新RongIM的缓存。
 */
class UserInfoCallback implements ApiClient.Callback {
	final MyApplication app;

	UserInfoCallback(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onSuccess(String content) {
		Leader leader;
		try {
			leader = new Gson().fromJson(content, Leader.class);
		} catch (Exception e) {
			// Malformed JSON is dropped silently, just like a missing user.
			return;
		}
		// 找不到用户时服务器返回的是{code,msg}，uid为0
		if (leader == null || leader.getuid() <= 0 || leader.getname() == null) {
			return;
		}
		// A missing head picture is stored and parsed as an empty string.
		String pic = leader.getheadpic() == null ? "" : leader.getheadpic();
		new UserInfoCache(app).saveUserInfo(leader.getuid(), leader.getname(), pic);
		RongIM.getInstance().refreshUserInfoCache(
				new UserInfo(String.valueOf(leader.getuid()), leader.getname(), Uri.parse(pic)));
	}

	@Override
	public void onError(String message) {
	}
}
