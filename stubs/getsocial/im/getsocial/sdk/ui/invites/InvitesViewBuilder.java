// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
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
