// Stand-in for the Rong IM kit: no chat server. It keeps what the app gives it (providers, listeners,
// message types, input plug-ins, the last private chat asked for) with public getters for tests.
// connect() answers on the main looper: a token "<userid>:<anything>" connects as <userid>; any other
// token answers onError(TOKEN_INCORRECT) (never onTokenIncorrect, whose handler fetches a new token).
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }

    /** Asked for the user's location when a location message is to be sent. */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static volatile Context context;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<Class<? extends MessageContent>>();
    private static volatile UserInfoProvider userInfoProvider;
    private static volatile boolean cacheUserInfo;
    private static volatile ConversationBehaviorListener conversationBehaviorListener;
    private static volatile ConversationListBehaviorListener conversationListBehaviorListener;
    private static volatile LocationProvider locationProvider;
    private static volatile OnReceiveMessageListener onReceiveMessageListener;
    private static volatile String currentUserId;
    private static volatile String lastChatTargetId, lastChatTitle;
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extensionProviders =
            new EnumMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>(Conversation.ConversationType.class);
    private static final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context appContext) {
        // Only stores the context; the real kit's init also sets up its IM client, which this stub
        // does not do.
        context = appContext;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (messageTypes) {
            if (!messageTypes.contains(type)) {
                messageTypes.add(type);
            }
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int colon = token == null ? -1 : token.indexOf(':');
                if (colon <= 0) {
                    currentUserId = null;
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.TOKEN_INCORRECT);
                    }
                    return;
                }
                currentUserId = token.substring(0, colon);
                if (callback != null) {
                    callback.onSuccess(currentUserId);
                }
            }
        });
    }

    /** Opens a private chat; throws IllegalStateException when connect() has not succeeded. */
    public void startPrivateChat(Context from, String targetId, String title) {
        if (currentUserId == null) {
            throw new IllegalStateException("not connected");
        }
        // Only records the target and title for tests; the real kit opens its conversation screen
        // for this chat, and no screen is opened here.
        lastChatTargetId = targetId;
        lastChatTitle = title;
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        synchronized (extensionProviders) {
            extensionProviders.put(type, providers == null ? null : providers.clone());
        }
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info != null) {
            synchronized (userInfoCache) {
                userInfoCache.put(info.getUserId(), info);
            }
        }
    }

    // What the kit was given, for tests.

    public static Context getContext() {
        return context;
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        synchronized (messageTypes) {
            return Collections.unmodifiableList(new ArrayList<Class<? extends MessageContent>>(messageTypes));
        }
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static boolean isCacheUserInfo() {
        return cacheUserInfo;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static OnReceiveMessageListener getOnReceiveMessageListener() {
        return onReceiveMessageListener;
    }

    public static boolean isConnected() {
        return currentUserId != null;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static String getLastChatTargetId() {
        return lastChatTargetId;
    }

    public static String getLastChatTitle() {
        return lastChatTitle;
    }

    public static InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
        synchronized (extensionProviders) {
            InputProvider.ExtendProvider[] providers = extensionProviders.get(type);
            return providers == null ? null : providers.clone();
        }
    }

    public static UserInfo getCachedUserInfo(String userId) {
        synchronized (userInfoCache) {
            return userInfoCache.get(userId);
        }
    }

    /** Forgets everything (tests run in one JVM). */
    public static void reset() {
        context = null;
        synchronized (messageTypes) {
            messageTypes.clear();
        }
        userInfoProvider = null;
        cacheUserInfo = false;
        conversationBehaviorListener = null;
        conversationListBehaviorListener = null;
        locationProvider = null;
        onReceiveMessageListener = null;
        currentUserId = null;
        lastChatTargetId = null;
        lastChatTitle = null;
        synchronized (extensionProviders) {
            extensionProviders.clear();
        }
        synchronized (userInfoCache) {
            userInfoCache.clear();
        }
    }
}
