/*
 * Extensions that underline a TextView's text and bind numeric stepping to it. The stepping
 * overloads add a min/max input filter, then wire optional minus and plus buttons that parse the
 * text as an Int, step it by one within the bounds and write it back. Holding a button repeats its
 * click on its own Handler until the touch ends or is cancelled.
 */
package com.jalvito.sprt.ui.common.extension

import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jalvito.sprt.ui.common.inputfilter.MinMaxInputFilter

fun TextView.underline(): TextView {
    val spannableString = SpannableString(text).apply {
        // One span over the full range, so an empty text gets a zero-length span.
        setSpan(UnderlineSpan(), 0, length, 0)
    }
    text = spannableString
    return this
}

fun TextView.minMaxInputFilter(min: Int, max: Int) = apply {
    // Appends to the existing filters rather than replacing them.
    filters += MinMaxInputFilter(min, max)
}

/**
 * Both buttons act on empty text.
 */
fun TextView.minMaxInputFilter(min: Int, max: Int, btnMinus: View?, btnPlus: View?) =
    minMaxInputFilter(min, max, btnMinus, btnPlus, true, true)

fun TextView.minMaxInputFilter(
    min: Int,
    max: Int,
    btnMinus: View?,
    btnPlus: View?,
    clickMinusOnEmpty: Boolean,
    clickPlusOnEmpty: Boolean
) = apply {
    filters += MinMaxInputFilter(min, max)
    btnMinus?.setOnClickListener {
        try {
            // Empty text jumps to min itself, not min minus one.
            if (text?.length == 0 && clickMinusOnEmpty) {
                text = min.toString()
                if (this@minMaxInputFilter is EditText) setSelection(text.length)
            } else if (text.toString().toInt() - 1 >= min) {
                text = (text.toString().toInt() - 1).toString()
                if (this@minMaxInputFilter is EditText) setSelection(text.length)
            }
        } catch (_: Exception) {
        }
    }
    val handlerMinus = Handler()
    btnMinus?.setOnLongClickListener {
        // Fires once immediately, then after a 100 ms delay repeats every 50 ms until the touch
        // listener clears the handler.
        it.callOnClick()
        val r: Runnable = object : Runnable {
            override fun run() {
                it.callOnClick()
                handlerMinus.postDelayed(this, 50)
            }
        }
        handlerMinus.postDelayed(r, 100)
        return@setOnLongClickListener false
    }
    btnMinus?.setOnTouchListener { _: View?, event: MotionEvent ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            handlerMinus.removeCallbacksAndMessages(null)
        }
        return@setOnTouchListener false
    }
    btnPlus?.setOnClickListener {
        try {
            if (text?.length == 0 && clickPlusOnEmpty) {
                // Plus on empty text starts one above min, so min 1 gives "2".
                text = (min + 1).toString()
                if (this@minMaxInputFilter is EditText) setSelection(text.length)
            } else if (text.toString().toInt() + 1 <= max) {
                text = (text.toString().toInt() + 1).toString()
                if (this@minMaxInputFilter is EditText) setSelection(text.length)
            }
        } catch (_: Exception) {
        }
    }
    val handlerPlus = Handler()
    btnPlus?.setOnLongClickListener {
        it.callOnClick()
        val r: Runnable = object : Runnable {
            override fun run() {
                it.callOnClick()
                handlerPlus.postDelayed(this, 50)
            }
        }
        handlerPlus.postDelayed(r, 100)
        return@setOnLongClickListener false
    }
    btnPlus?.setOnTouchListener { _: View?, event: MotionEvent ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            handlerPlus.removeCallbacksAndMessages(null)
        }
        return@setOnTouchListener false
    }
}
