package com.jalvito.sprt.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

/**
 * A Toolbar that lets touches on its empty parts through to the views beneath it, such as the
 * profile's photo pager. Its buttons still get theirs.
 */
class NonTouchableToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle) :
    Toolbar(context, attrs, defStyleAttr) {

    override fun onTouchEvent(ev: MotionEvent) = false
}
