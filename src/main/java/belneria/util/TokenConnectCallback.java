package belneria.util;

import io.rong.imlib.RongIMClient;

class TokenConnectCallback extends RongIMClient.ConnectCallback {

	final TokenResponseHandler owner;

	TokenConnectCallback(TokenResponseHandler tokenresponsehandler) {
		super();
		this.owner = tokenresponsehandler;
	}

	public void onTokenReady(String res) {
	}

	public void onError(RongIMClient.ErrorCode errorcode) {
	}

	public void onSuccess(Object obj) {
		onTokenReady((String) obj);
	}

	public void onTokenIncorrect() {
		ChatHelper.autoLogin();
	}
}
