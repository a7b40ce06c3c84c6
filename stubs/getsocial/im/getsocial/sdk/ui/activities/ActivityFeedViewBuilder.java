// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk.ui.activities;

import im.getsocial.sdk.ui.ViewBuilder;

public final class ActivityFeedViewBuilder extends ViewBuilder<ActivityFeedViewBuilder> {
    private final String feed;

    public ActivityFeedViewBuilder(String feed) {
        this.feed = feed;
    }
}
