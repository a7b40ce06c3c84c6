/*
 * Text label meant to sit above a SeekBar. attachToSeekBar gives it a left margin so the text is
 * centred over the thumb position, clamped between the bar's paddings. onMeasure fills in a width
 * before the first layout so that calculation has a size to work from.
 */
package com.jalvito.sprt.ui.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView

class ThumbTextView : AppCompatTextView {
    private val lp: LinearLayout.LayoutParams

    constructor(context: Context) : super(context) {
        lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun attachToSeekBar(seekBar: SeekBar?) {
        val content = text.toString()
        if (!TextUtils.isEmpty(content) && seekBar != null) {
            val textWidth = paint.measureText(content)
            val contentWidth = width - seekBar.paddingLeft - seekBar.paddingRight
            // Example: with width 500, paddings of 20, text 40 wide and progress 50 of 100,
            // contentWidth is 460. The margin is 460*0.5-20+20 = 230, which lies within 20..440,
            // so 230 is used.
            val maxMargin = (width - textWidth - seekBar.paddingRight).toInt()

            // Center the text over the thumb, clamped to the seek bar's bounds
            var leftMargin = (contentWidth * (seekBar.progress * 1.0 / seekBar.max).toFloat() - textWidth / 2.0).toInt() + seekBar.paddingLeft
            if (leftMargin <= seekBar.paddingLeft) {
                leftMargin = seekBar.paddingLeft
            } else if (leftMargin >= maxMargin) {
                leftMargin = maxMargin
            }

            lp.setMargins(leftMargin, 0, 0, 0)

            // Reassigning layoutParams requests a new layout with the margin.
            layoutParams = lp
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (width == 0) {
            width = View.MeasureSpec.getSize(widthMeasureSpec)
        }
    }
}
