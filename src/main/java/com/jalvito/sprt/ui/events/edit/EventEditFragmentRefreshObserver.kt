/*
 * Re-sends the fragment's event on each call and ignores the integer value.
 */
package com.jalvito.sprt.ui.events.edit

class EventEditFragmentRefreshObserver(private val fragment: EventEditFragment) : (Int?) -> Unit {
    override fun invoke(int: Int?) {
        fragment.sendEvent()
    }
}
