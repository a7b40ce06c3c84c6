/*
 * Wraps an inflated progress layout in a FrameLayout so that callers can resize it and observe
 * animations run on this view. The child is inflated in the field initializer and added in init.
 * After that, setSize edits the child's layout params in place. The two animation callbacks pass
 * events to the last listener given to setAnimationListener, or to no one when it is null.
 */
package androidx.core.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.jalvito.sprt.R

class CustomLoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above init, so it is already inflated when init adds it. Inflating against this
     * view with attachToRoot false gives it FrameLayout layout params without attaching it, which
     * is why setSize can read layoutParams directly.
     */
    private var progressContainer: View = LayoutInflater.from(context).inflate(R.layout.layout_progress_swipe, this as ViewGroup, false)
    private var listener: Animation.AnimationListener? = null

    fun setAnimationListener(listener: Animation.AnimationListener?) {
        this.listener = listener
    }

    /**
     * View calls this when an animation on this view starts; the listener receives this view's
     * current animation.
     */
    override fun onAnimationStart() {
        super.onAnimationStart()
        if (listener != null) {
            listener!!.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        if (listener != null) {
            listener!!.onAnimationEnd(animation)
        }
    }

    /**
     * Size 100 gives a 100 by 100 child with padding 10 on every side; the fraction is truncated,
     * so size 15 gives padding 1.
     */
    fun setSize(size: Int) {
        val layoutParams = progressContainer.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        progressContainer.layoutParams = layoutParams
        progressContainer.setPadding((size * .1).toInt(), (size * .1).toInt(), (size * .1).toInt(), (size * .1).toInt())
        requestLayout()
    }

    init {
        clipToPadding = false
        clipChildren = false
        val frameLayoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        frameLayoutParams.gravity = Gravity.CENTER
        addView(progressContainer)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setElevation(progressContainer, 2f)
        }
    }
}
