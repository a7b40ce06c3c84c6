// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): works on this one device: invite links
// are built from their LinkParams, the user's name, avatar, properties and identity are kept, no other install reports
// to it (no referral data, no referred users), the invites view opens the share sheet, the activity feed is not shown.
package im.getsocial.sdk.ui;

/** Base of the GetSocial UI builders. The stand-in has no GetSocial views to show: show() answers false (InvitesViewBuilder
 * opens the system share sheet instead). */
public abstract class ViewBuilder<T extends ViewBuilder<T>> {
    protected String windowTitle;
    protected ViewStateListener viewStateListener;

    @SuppressWarnings("unchecked")
    public T setWindowTitle(String title) {
        this.windowTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setViewStateListener(ViewStateListener listener) {
        this.viewStateListener = listener;
        return (T) this;
    }

    public boolean show() {
        return false;
    }
}
