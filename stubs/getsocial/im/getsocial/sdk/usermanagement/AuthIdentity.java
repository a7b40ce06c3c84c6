// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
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
