// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk;

import im.getsocial.sdk.invites.FetchReferralDataCallback;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.ReferredUser;
import im.getsocial.sdk.usermanagement.AddAuthIdentityCallback;
import im.getsocial.sdk.usermanagement.AuthIdentity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GetSocial {
    private static volatile String appId = "";

    private GetSocial() {
    }

    /** Starts the SDK; the stand-in has no server to register with, so it is ready at once. */
    public static void init(String appId) {
        GetSocial.appId = appId;
    }

    /** Runs the action once the SDK is initialized: at once here. */
    public static void whenInitialized(Runnable action) {
        action.run();
    }

    /** The app was not opened from an invite link of another install: answers onSuccess(null). */
    public static void getReferralData(FetchReferralDataCallback callback) {
        callback.onSuccess(null);
    }

    public static void clearReferralData() {
    }

    /** The invite link of this app: its id, then the params as a query, e.g. https://gsc.im/APP?eventId=3. */
    public static void createInviteLink(LinkParams linkParams, Callback<String> callback) {
        StringBuilder link = new StringBuilder("https://gsc.im/").append(encode(appId));
        char separator = '?';
        for (Map.Entry<String, Object> param : new TreeMap<>(linkParams).entrySet()) {
            link.append(separator).append(encode(param.getKey())).append('=').append(encode(String.valueOf(param.getValue())));
            separator = '&';
        }
        callback.onSuccess(link.toString());
    }

    /** Users who installed from this user's links; no other install reports here, so none. */
    public static void getReferredUsers(Callback<List<ReferredUser>> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current user of this install: what the app sets is kept. */
    public static final class User {
        private static String displayName, avatarUrl;
        private static final Map<String, String> publicProperties = new TreeMap<>();
        private static final List<AuthIdentity> authIdentities = new ArrayList<>();

        private User() {
        }

        public static void setDisplayName(String displayName, CompletionCallback callback) {
            User.displayName = displayName;
            callback.onSuccess();
        }

        public static void setAvatarUrl(String avatarUrl, CompletionCallback callback) {
            User.avatarUrl = avatarUrl;
            callback.onSuccess();
        }

        public static void setPublicProperty(String key, String value, CompletionCallback callback) {
            publicProperties.put(key, value);
            callback.onSuccess();
        }

        /** No other user here holds the identity, so it is added without conflict. */
        public static void addAuthIdentity(AuthIdentity authIdentity, AddAuthIdentityCallback callback) {
            authIdentities.add(authIdentity);
            callback.onComplete();
        }

        public static void switchUser(AuthIdentity authIdentity, CompletionCallback callback) {
            clear();
            authIdentities.add(authIdentity);
            callback.onSuccess();
        }

        /** Starts over as a new anonymous user. */
        public static void reset(CompletionCallback callback) {
            clear();
            callback.onSuccess();
        }

        private static void clear() {
            displayName = null;
            avatarUrl = null;
            publicProperties.clear();
            authIdentities.clear();
        }
    }
}
