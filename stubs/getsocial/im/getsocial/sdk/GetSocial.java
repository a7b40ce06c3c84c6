// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk;

import im.getsocial.sdk.invites.FetchReferralDataCallback;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.ReferredUser;
import im.getsocial.sdk.usermanagement.AddAuthIdentityCallback;
import im.getsocial.sdk.usermanagement.AuthIdentity;

import java.util.List;

public final class GetSocial {
    /** Error code the SDK gives when the app id is not a configured GetSocial app. */
    public static final int ERROR_SDK_NOT_CONFIGURED = 204;

    private static volatile boolean initialized;

    private GetSocial() {
    }

    static GetSocialException notConfigured() {
        return new GetSocialException(ERROR_SDK_NOT_CONFIGURED, "GetSocial is not configured in this build");
    }

    /** Starts the SDK; the stand-in has no server to register with, so it is ready at once. */
    public static void init(String appId) {
        initialized = true;
    }

    /** Runs the action once the SDK is initialized: at once here. */
    public static void whenInitialized(Runnable action) {
        action.run();
    }

    /** There is never referral data: answers onSuccess(null). */
    public static void getReferralData(FetchReferralDataCallback callback) {
        callback.onSuccess(null);
    }

    public static void clearReferralData() {
    }

    public static void createInviteLink(LinkParams linkParams, Callback<String> callback) {
        callback.onFailure(notConfigured());
    }

    public static void getReferredUsers(Callback<List<ReferredUser>> callback) {
        callback.onFailure(notConfigured());
    }

    public static final class User {
        private User() {
        }

        public static void setDisplayName(String displayName, CompletionCallback callback) {
            callback.onFailure(notConfigured());
        }

        public static void setAvatarUrl(String avatarUrl, CompletionCallback callback) {
            callback.onFailure(notConfigured());
        }

        public static void setPublicProperty(String key, String value, CompletionCallback callback) {
            callback.onFailure(notConfigured());
        }

        public static void addAuthIdentity(AuthIdentity authIdentity, AddAuthIdentityCallback callback) {
            callback.onFailure(notConfigured());
        }

        public static void switchUser(AuthIdentity authIdentity, CompletionCallback callback) {
            callback.onFailure(notConfigured());
        }

        public static void reset(CompletionCallback callback) {
            callback.onFailure(notConfigured());
        }
    }
}
