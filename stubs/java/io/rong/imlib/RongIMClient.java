// Stand-in for the Rong IM client library: only the connect callback and its error codes are used.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode { TOKEN_INCORRECT }

    private RongIMClient() {
    }

    /** Answer of RongIM.connect, delivered on the main thread. onSuccess receives the user id (a String). */
    public abstract static class ConnectCallback {
        public ConnectCallback() {
        }

        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }
}
