// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.ui.activities;

import im.getsocial.sdk.ui.ViewBuilder;

public final class ActivityFeedViewBuilder extends ViewBuilder<ActivityFeedViewBuilder> {
    private final String feed;

    public ActivityFeedViewBuilder(String feed) {
        this.feed = feed;
    }
}
