/*
 * Extends the Google Maps SupportMapFragment so that a host can hear when the map is pressed or
 * released. It does this by laying a transparent, full-size TouchableWrapper over the map view in
 * onCreateView. The wrapper is an inner class and reads mListener from its enclosing fragment on
 * each touch, so setListener may be called before or after the view exists. After notifying, the
 * wrapper passes each event to the default FrameLayout dispatch instead of claiming it itself.
 */
package com.jalvito.sprt.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A SupportMapFragment that adds a transparent TouchableWrapper over its view, so that callbacks
 * can be received when the map is touched.
 */
class InsideScrollMapFragment : SupportMapFragment() {

    /**
     * --------------------------------------------------------------------------------
     * Variables
     * --------------------------------------------------------------------------------
     */

    /**
     * Keep track of the OnTouchListener called from the TouchableWrapper.
     */
    private var mListener: OnTouchListener? = null


    /**
     * --------------------------------------------------------------------------------
     * Lifecycle events
     * --------------------------------------------------------------------------------
     */

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        // This is the map's own view. The cast below relies on it being a ViewGroup so that the
        // wrapper can be appended as its last, topmost child.
        val superView = super.onCreateView(layoutInflater, viewGroup, savedInstance)
        // Uses the activity as its context. As an inner class, it holds a reference to this
        // fragment so that it can reach mListener.
        val touchableWrapper = TouchableWrapper(requireActivity())
        // Transparent so that the map stays visible. The -1, -1 layout params are MATCH_PARENT in
        // both directions, so the wrapper covers the whole map.
        touchableWrapper.setBackgroundColor(resources.getColor(android.R.color.transparent))
        (superView as ViewGroup).addView(touchableWrapper, ViewGroup.LayoutParams(-1, -1))

        return superView
    }


    /**
     * --------------------------------------------------------------------------------
     * Methods
     * --------------------------------------------------------------------------------
     */

    fun setListener(listener: OnTouchListener) {
        // Replaces any earlier listener.
        mListener = listener
    }


    /**
     * --------------------------------------------------------------------------------
     * Classes needed for implementation
     * --------------------------------------------------------------------------------
     */

    /**
     * --------------------------------------------------------------------------------
     * TouchableWrapper class
     * --------------------------------------------------------------------------------
     */

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {

        /**
         * Runs ahead of the normal dispatch, so the listener hears about a press even though the
         * wrapper has no children and no click handling of its own.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Down and up both call the same argument-less onTouch, so the listener cannot
                // tell a press from a release; move and cancel events are not reported.
                MotionEvent.ACTION_DOWN -> mListener?.onTouch()
                MotionEvent.ACTION_UP -> mListener?.onTouch()
            }

            return super.dispatchTouchEvent(event)
        }
    }

    /**
     * --------------------------------------------------------------------------------
     * OnTouchListener interface
     * --------------------------------------------------------------------------------
     */

    interface OnTouchListener {

        /**
         * Called when the map is touched.
         */
        fun onTouch()
    }
}
