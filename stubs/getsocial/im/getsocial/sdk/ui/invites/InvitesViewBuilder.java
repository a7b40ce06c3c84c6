// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.ui.invites;

import android.content.Context;
import android.content.Intent;
import im.getsocial.sdk.Callback;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialException;
import im.getsocial.sdk.GetSocialInitProvider;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.ui.ViewBuilder;

public final class InvitesViewBuilder extends ViewBuilder<InvitesViewBuilder> {
    /** The one channel here: the system share sheet, where the person picks the app that sends the invite. */
    private static final String CHANNEL_ID = "share";

    private LinkParams linkParams = new LinkParams();
    private InviteUiCallback inviteCallback;

    public InvitesViewBuilder setLinkParams(LinkParams linkParams) {
        this.linkParams = linkParams;
        return this;
    }

    public InvitesViewBuilder setInviteCallback(InviteUiCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
        return this;
    }

    /** Opens the system share sheet (ACTION_SEND, text/plain) with the invite link; reports onComplete, or onError. */
    @Override
    public boolean show() {
        GetSocial.createInviteLink(linkParams, new Callback<String>() {
            @Override
            public void onSuccess(String link) {
                Context application = GetSocialInitProvider.application();
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
                try {
                    if (application == null) throw new IllegalStateException("GetSocialInitProvider has not started");
                    application.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (RuntimeException e) {
                    if (inviteCallback != null) inviteCallback.onError(CHANNEL_ID, e);
                    return;
                }
                if (inviteCallback != null) inviteCallback.onComplete(CHANNEL_ID);
            }

            @Override
            public void onFailure(GetSocialException exception) {
                if (inviteCallback != null) inviteCallback.onError(CHANNEL_ID, exception);
            }
        });
        return true;
    }
}
