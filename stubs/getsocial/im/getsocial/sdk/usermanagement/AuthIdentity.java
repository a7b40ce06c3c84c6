// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.usermanagement;

public final class AuthIdentity {
    private final String providerId;
    private final String providerUserId;
    private final String accessToken;

    private AuthIdentity(String providerId, String providerUserId, String accessToken) {
        this.providerId = providerId;
        this.providerUserId = providerUserId;
        this.accessToken = accessToken;
    }

    public static AuthIdentity createCustomIdentity(String providerId, String userId, String accessToken) {
        return new AuthIdentity(providerId, userId, accessToken);
    }
}
