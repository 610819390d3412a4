// Stand-in for the ShareSDK platform: a sign-in and share service with no network.
// showUser answers on a background thread from system properties: share.userid, share.token,
// share.nickname (share.cancel=true answers onCancel; no share.userid answers onError).
// share(...) records what was shared in lastShared / lastSharedPlatform and answers onComplete.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** The last params given to share(...) or OnekeyShare.show, for tests. */
    public static volatile ShareParams lastShared;
    /** Name of the platform of the last share(...); null after OnekeyShare.show. */
    public static volatile String lastSharedPlatform;

    public static class ShareParams {
        private String title, titleUrl, text, imageUrl, site, siteUrl, url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSite() {
            return site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getShareType() {
            return shareType;
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and answers the user's profile (the account argument is not needed here). */
    public void showUser(String account) {
        background(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if ("true".equalsIgnoreCase(System.getProperty("share.cancel"))) {
                    if (l != null) {
                        l.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                String userId = System.getProperty("share.userid");
                if (userId == null || userId.length() == 0) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("no account: share.userid is not set"));
                    }
                    return;
                }
                String nickname = System.getProperty("share.nickname", "");
                db.set(userId, System.getProperty("share.token", ""), nickname);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("nickname", nickname);
                res.put("name", nickname);
                // The avatar fields are always empty strings here, and every platform gets the
                // same keys, whereas the real platforms answer with their own profile fields,
                // including a real picture URL.
                res.put("figureurl_qq_2", "");
                res.put("profile_image_url", "");
                HashMap<String, Object> avatar = new HashMap<String, Object>();
                avatar.put("url", "");
                ArrayList<HashMap<String, Object>> avatars = new ArrayList<HashMap<String, Object>>();
                avatars.add(avatar);
                res.put("avatar", avatars);
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    public void share(ShareParams params) {
        lastShared = params;
        lastSharedPlatform = name;
        background(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static void background(Runnable task) {
        Thread t = new Thread(task, "ShareSDK");
        t.setDaemon(true);
        t.start();
    }
}
