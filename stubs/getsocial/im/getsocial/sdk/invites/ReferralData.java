// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.invites;

/** Data of the invite link the app was installed or opened from. The stand-in never produces one. */
public final class ReferralData {
    private final LinkParams linkParams;

    public ReferralData(LinkParams linkParams) {
        this.linkParams = linkParams;
    }

    public LinkParams getLinkParams() {
        return linkParams;
    }

    @Override
    public String toString() {
        return "ReferralData{linkParams=" + linkParams + "}";
    }
}
