/*
 * Measures twice: once normally so the pager measures and adds its pages, then with an exact
 * height taken from its children plus vertical padding.
 */
package com.jalvito.sprt.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] whose height wraps its tallest child.
 */
class WrapContentViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var maxHeight = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height; for example,
            // children of 120 and 200 with padding 8 and 8 give 216.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = child.measuredHeight
            if (height > maxHeight)
                maxHeight = height
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight + paddingTop + paddingBottom, View.MeasureSpec.EXACTLY))
    }
}
