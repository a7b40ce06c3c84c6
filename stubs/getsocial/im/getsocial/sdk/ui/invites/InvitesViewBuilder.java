// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), and its UI views are not shown.
package im.getsocial.sdk.ui.invites;

import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.ui.ViewBuilder;

public final class InvitesViewBuilder extends ViewBuilder<InvitesViewBuilder> {
    private LinkParams linkParams;
    private InviteUiCallback inviteCallback;

    public InvitesViewBuilder setLinkParams(LinkParams linkParams) {
        this.linkParams = linkParams;
        return this;
    }

    public InvitesViewBuilder setInviteCallback(InviteUiCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
        return this;
    }
}
