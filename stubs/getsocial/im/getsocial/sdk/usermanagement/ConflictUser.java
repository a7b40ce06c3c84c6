// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk.usermanagement;

/** The other user an auth identity already belongs to. */
public final class ConflictUser {
    private final String id;
    private final String displayName;

    public ConflictUser(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
