// Stand-in for the ShareSDK per-platform account store: filled by a successful Platform.showUser.
package cn.sharesdk.framework;

public class PlatformDb {
    private volatile String userId, token, userName;

    PlatformDb() {
    }

    void set(String userId, String token, String userName) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
