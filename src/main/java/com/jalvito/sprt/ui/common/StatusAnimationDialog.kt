/*
 * Non-cancellable floating dialog that shows a message over a status animation played at half
 * speed. When the animation ends, it dismisses itself and then runs the registered callback. The
 * message comes from the constructor or setMessage and is kept in messageText so onCreate can put
 * it into the view.
 */
package com.jalvito.sprt.ui.common

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.jalvito.sprt.R

import kotlinx.android.synthetic.main.fragment_status_animation.*

class StatusAnimationDialog: Dialog{
    // Only one callback is kept; a later addCallback replaces the earlier one.
    private var animationCallback: (() -> Unit)? = null

    companion object {
        val TAG = LoadingDialog::class.java.canonicalName

        val ANIMATION_SPEED = 0.5f
        fun newInstance(context: Context): StatusAnimationDialog {
            return StatusAnimationDialog(context, null)
        }

        fun newInstance(context: Context, message: String): StatusAnimationDialog {
            return StatusAnimationDialog(context, message)
        }
    }

    private var messageText: String? = null

    constructor(context: Context?) : super(context, R.style.AppTheme_FloatingDialog)

    constructor(context: Context?, message: String?) : super(context, R.style.AppTheme_FloatingDialog) {
        this.messageText = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_status_animation)
        // Back press and outside taps cannot close it, so within this class only the animation end
        // dismisses it.
        setCancelable(false)

        tvMessage.text = messageText

        lavStatusAnimation.speed = ANIMATION_SPEED

        lavStatusAnimation.addAnimatorListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                dismiss()
                animationCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    fun setMessage(message: String?) {
        // The view comes from the layout set in onCreate; the stored messageText covers calls made
        // before then.
        if (tvMessage != null) {
            tvMessage.text = message
        }
        messageText = message
    }

    fun addCallback(callback: (() -> Unit)) {
        animationCallback = callback
    }
}
