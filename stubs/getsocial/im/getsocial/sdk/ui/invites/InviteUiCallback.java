// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk.ui.invites;

public interface InviteUiCallback {
    void onComplete(String channelId);

    void onCancel(String channelId);

    void onError(String channelId, Throwable throwable);
}
