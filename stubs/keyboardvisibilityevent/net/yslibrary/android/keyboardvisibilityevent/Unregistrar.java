// Stand-in for KeyboardVisibilityEvent (net.yslibrary.android.keyboardvisibilityevent, refused by the
// registry): tells a listener when the soft keyboard opens or closes, judged from the visible height of
// the activity's window.
package net.yslibrary.android.keyboardvisibilityevent;

public interface Unregistrar {
    void unregister();
}
