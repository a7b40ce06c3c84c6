/*
 * A progress dialog that cannot be cancelled, showing the fragment_progress layout with an
 * optional message. The message can be given at construction or through setMessage at any time. It
 * is kept in _message and written into tvMessage by onCreate, so a message set before the dialog
 * is first shown still appears.
 */
package com.jalvito.sprt.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.jalvito.sprt.R

class LoadingDialog : Dialog {

    companion object {

        val TAG = LoadingDialog::class.java.canonicalName

        /**
         * Both factories forward to the two-argument constructor; this one passes a null message.
         */
        fun newInstance(context: Context) : LoadingDialog {
            return LoadingDialog(context, null)
        }

        fun newInstance(context: Context, message: String) : LoadingDialog {
            return LoadingDialog(context, message)
        }

    }


    /**
     * --------------------------------------------------------------------------------
     * Variables
     * --------------------------------------------------------------------------------
     */

    var _message : String? = null


    /**
     * --------------------------------------------------------------------------------
     * Construction
     * --------------------------------------------------------------------------------
     */

    constructor(context: Context?) : super(context, R.style.AppTheme_FloatingDialog)

    constructor(context: Context?, message: String?) : super(context, R.style.AppTheme_FloatingDialog) {
        _message = message
    }


    /**
     * --------------------------------------------------------------------------------
     * Lifecycle callbacks
     * --------------------------------------------------------------------------------
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_progress)

        // The back key won't dismiss it, so the caller must call dismiss itself.
        setCancelable(false)

        findViewById<TextView>(R.id.tvMessage).text = _message
    }


    /**
     * --------------------------------------------------------------------------------
     * Methods
     * --------------------------------------------------------------------------------
     */

    fun setMessage(message: String?) {
        // If the view isn't found, for example before onCreate has set the content, the message is
        // only stored, and onCreate applies it later.
        if (findViewById<TextView>(R.id.tvMessage) != null) {
            findViewById<TextView>(R.id.tvMessage).text = message
        }

        _message = message
    }

}
