/*
 * A FrameLayout that inflates the connection-error layout into itself and fills its header, two
 * message lines, image and button according to the kind of throwable being shown. Every
 * constructor calls init, so the child views exist before any bind call. The two-argument
 * bindThrowable also labels the button and wires it to a callback. The one-argument form only sets
 * texts and image, leaving setAction to attach the click handler. Each click wiring goes through
 * setOnClickListener, so a later call replaces the earlier handler.
 */
package com.jalvito.sprt.ui.common.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.jalvito.sprt.R
import com.jalvito.sprt.service.common.NoConnectivityException

import kotlinx.android.synthetic.main.layout_connection_error.view.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick

import retrofit2.HttpException

class CustomErrorView : FrameLayout {

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):
        super(context, attrs, defStyleAttr, defStyleRes) {
            init()
    }

    private fun init() {
        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets the synthetic lookups such as tvErrorHeader resolve.
        inflate(context, R.layout.layout_connection_error, this)
    }

    /**
     * Three outcomes: HTTP 410 shows the go-back screen and clicks pass 410. Any other HTTP code
     * shows the server error with try-again and passes null. Any non-HTTP throwable shows
     * connectivity or server text with refresh and passes null.
     */
    fun bindThrowable(throwable: Throwable, action: (code: Int?) -> Unit) {
        if(throwable is HttpException) {
            if(throwable.code() == 410) {
                tvErrorHeader.text = context.getString(R.string.global_late)
                tvErrorSubmessage.text = context.getString(R.string.no_event_title)
                logoImageView.imageResource = R.drawable.ic_empty_event
                tvErrorSubmessage2.text = context.getString(R.string.no_event_check)

                btnErrorRefresh.text = context.getString(R.string.global_go_back)
                btnErrorRefresh.onClick {
                    action(410)
                }
            } else {
                tvErrorHeader.text = context.getString(R.string.global_whatchout)
                tvErrorSubmessage.text = context.getString(R.string.global_server_error)
                logoImageView.imageResource = R.drawable.no_server
                tvErrorSubmessage2.text = context.getString(R.string.global_server_error_check)

                btnErrorRefresh.text = context.getString(R.string.global_try_again)
                btnErrorRefresh.onClick {
                    action(null)
                }
            }

        } else  {

            // A throwable that is neither HttpException nor NoConnectivityException, such as a
            // parse failure, reaches else and gets the server-error texts.
            when (throwable) {
                is NoConnectivityException -> {
                    tvErrorHeader.text = context.getString(R.string.global_whoops)
                    tvErrorSubmessage.text = context.getString(R.string.global_connection_error)
                    logoImageView.imageResource = R.drawable.no_connection
                    tvErrorSubmessage2.text = context.getString(R.string.global_connection_error_check)
                }
                else -> {
                    tvErrorHeader.text = context.getString(R.string.global_whatchout)
                    tvErrorSubmessage.text = context.getString(R.string.global_server_error)
                    logoImageView.imageResource = R.drawable.no_server
                    tvErrorSubmessage2.text = context.getString(R.string.global_server_error_check)
                }
            }

            btnErrorRefresh.text = context.getString(R.string.global_refresh)
            btnErrorRefresh.onClick {
                action(null)
            }
        }
    }

    /**
     * Unlike the overload above, every HttpException, including a 410, lands in else here and
     * shows the server-error texts. The button's label and listener are left unchanged.
     */
    fun bindThrowable(throwable: Throwable) {
        when (throwable) {
            is NoConnectivityException -> {
                tvErrorHeader.text = context.getString(R.string.global_whoops)
                tvErrorSubmessage.text = context.getString(R.string.global_connection_error)
                logoImageView.imageResource = R.drawable.no_connection
                tvErrorSubmessage2.text = context.getString(R.string.global_connection_error_check)
            }
            else -> {
                tvErrorHeader.text = context.getString(R.string.global_whatchout)
                tvErrorSubmessage.text = context.getString(R.string.global_server_error)
                logoImageView.imageResource = R.drawable.no_server
                tvErrorSubmessage2.text = context.getString(R.string.global_server_error_check)
            }
        }
    }

    /**
     * The callback takes no code, so callers cannot tell a 410 from other errors through this
     * path.
     */
    fun setAction(action: () -> Unit) {
        btnErrorRefresh.onClick {
            action()
        }
    }

}
