// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Started by Android with the app (declared in its manifest): keeps the application, which the views start from. */
public final class GetSocialInitProvider extends ContentProvider {
    private static volatile Context application;

    /** The application, or null before the provider has started. */
    public static Context application() {
        return application;
    }

    @Override
    public boolean onCreate() {
        application = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
