package com.belneria.jianzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import belneria.callback.ApiClient;
import belneria.model.usermodel;
import belneria.network.UserApi;
import belneria.ui.MyApplication;

import com.google.gson.Gson;
import com.jianzhiku.http.FileDownloader;

import jianzhi.backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against the replacement backend from stubs/server, which is
 * started once per JVM on 127.0.0.1 and reached through the setting jzk.baseurl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final BackendServer server = startServer();

	static BackendServer startServer() {
		try {
			BackendServer s = BackendServer.start(0);
			System.setProperty("jzk.baseurl", s.baseUrl());
			return s;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds; background work goes on meanwhile. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the app has every answer it asked the backend for and has shown it, as a screen that has loaded. */
	protected static void loaded() {
		waitUntil(FileDownloader::idle);
	}

	/** Logs in through the backend and keeps the user as the app's logged-in user. */
	protected static usermodel logIn(String account, String password) {
		usermodel request = new usermodel();
		request.setuseremail(account);
		request.setpassword(password);
		final String[] reply = new String[1];
		UserApi.login(request, new ApiClient.Callback() {
			public void onSuccess(String content) {
				reply[0] = content;
			}

			public void onError(String message) {
				reply[0] = "";
			}
		});
		waitUntil(() -> reply[0] != null);
		usermodel user = new Gson().fromJson(reply[0], usermodel.class);
		user.setremember(1);
		MyApplication.getInstance().setUser(user);
		return user;
	}

	/** The next activity the app started, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static Intent peekStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
