/*
 * Receives the result of connecting to the chat service with a token. A success forwards the user
 * id to onTokenReady, and a rejected token runs autoLogin again to fetch a new one.
 */
package belneria.util;

import io.rong.imlib.RongIMClient;

class TokenConnectCallback extends RongIMClient.ConnectCallback {

	final TokenResponseHandler owner;

	TokenConnectCallback(TokenResponseHandler handler) {
		super();
		this.owner = handler;
	}

	public void onTokenReady(String userId) {
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
	}

	public void onSuccess(Object userId) {
		onTokenReady((String) userId);
	}

	public void onTokenIncorrect() {
		ChatHelper.autoLogin();
	}
}
