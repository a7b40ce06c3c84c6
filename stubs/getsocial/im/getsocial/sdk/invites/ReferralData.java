// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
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
