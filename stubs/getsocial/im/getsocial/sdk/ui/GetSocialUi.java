// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk.ui;

import im.getsocial.sdk.ui.activities.ActivityFeedViewBuilder;
import im.getsocial.sdk.ui.invites.InvitesViewBuilder;

public final class GetSocialUi {
    private GetSocialUi() {
    }

    public static InvitesViewBuilder createInvitesView() {
        return new InvitesViewBuilder();
    }

    public static ActivityFeedViewBuilder createActivityFeedView(String feed) {
        return new ActivityFeedViewBuilder(feed);
    }
}
