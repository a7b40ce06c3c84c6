// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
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
