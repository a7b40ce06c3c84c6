/*
 * Adapts a Kotlin function to NestedScrollView's scroll listener interface and passes every scroll
 * change to it with the same arguments.
 */
package com.jalvito.sprt.ui.events.eventdetails

import androidx.core.widget.NestedScrollView

internal class NestedScrollChangeListener(private val f: (NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        f.invoke(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

}
