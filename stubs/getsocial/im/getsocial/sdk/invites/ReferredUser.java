// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.invites;

import java.util.Map;

/** A user who installed the app from the current user's invite. */
public final class ReferredUser {
    private final long installationDate;
    private final boolean reinstall;
    private final Map<String, String> publicProperties;

    public ReferredUser(long installationDate, boolean reinstall, Map<String, String> publicProperties) {
        this.installationDate = installationDate;
        this.reinstall = reinstall;
        this.publicProperties = publicProperties;
    }

    /** Seconds since the epoch. */
    public long getInstallationDate() {
        return installationDate;
    }

    public boolean isReinstall() {
        return reinstall;
    }

    public boolean hasPublicProperty(String key) {
        return publicProperties.containsKey(key);
    }
}
