// Stand-in for KeyboardVisibilityEvent (net.yslibrary.android.keyboardvisibilityevent, refused by the
// registry): tells a listener when the soft keyboard opens or closes, judged from the visible height of
// the activity's window.
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityEvent {
    /** The keyboard counts as open when it hides more than this share of the window. */
    private static final double KEYBOARD_MIN_HEIGHT_RATIO = 0.15;

    private KeyboardVisibilityEvent() {
    }

    private static View rootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getRootView();
    }

    public static boolean isKeyboardVisible(Activity activity) {
        View root = rootView(activity);
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getHeight();
        return screenHeight > 0 && screenHeight - visible.height() > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO;
    }

    /** Calls the listener on every change of the keyboard's visibility; unregister() stops it. */
    public static Unregistrar registerEventListener(final Activity activity, final KeyboardVisibilityEventListener listener) {
        if (activity == null) throw new NullPointerException("Parameter:activity must not be null");
        if (listener == null) throw new NullPointerException("Parameter:listener must not be null");
        final View root = rootView(activity);
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                boolean isOpen = isKeyboardVisible(activity);
                if (isOpen == wasOpened) return;
                wasOpened = isOpen;
                listener.onVisibilityChanged(isOpen);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return new Unregistrar() {
            @Override
            public void unregister() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
    }
}
