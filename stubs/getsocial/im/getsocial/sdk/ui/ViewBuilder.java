// Stand-in for the GetSocial SDK (im.getsocial.sdk, refused by the registry): behaves as an SDK with no
// configured app: nothing is sent, link and user calls report failure, there is never referral data.
package im.getsocial.sdk.ui;

/** Base of the GetSocial UI builders. With no configured app no view can be shown: show() answers false. */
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
