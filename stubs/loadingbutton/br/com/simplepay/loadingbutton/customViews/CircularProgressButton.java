// Stand-in for loading-button-android's CircularProgressButton (br.com.simplepay.loadingbutton, refused by
// the registry): a button that shows a loading state, then a done state filled with a colour and a picture,
// and reverts to how it was.
package br.com.simplepay.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private CharSequence savedText;
    private Drawable savedBackground;
    private boolean savedEnabled;
    private boolean animating;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loading state: the text is hidden and the button takes no clicks. */
    public void startAnimation() {
        if (!animating) {
            savedText = getText();
            savedBackground = getBackground();
            savedEnabled = isEnabled();
            animating = true;
        }
        setText("…");
        setEnabled(false);
    }

    /** Done state: filled with the colour, showing the picture. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (!animating) startAnimation();
        setBackground(new ColorDrawable(fillColor));
        setText(null);
        if (bitmap != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), bitmap), null, null);
        }
    }

    /** Back to the state before startAnimation. */
    public void revertAnimation() {
        if (!animating) return;
        animating = false;
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setBackground(savedBackground);
        setText(savedText);
        setEnabled(savedEnabled);
    }
}
