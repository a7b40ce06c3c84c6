package com.jalvito.sprt.ui.events.eventdetails

import com.jalvito.sprt.service.model.Event
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The join button sends an event to the payment sheet instead of joining it only when the event is
 * sold in the app.
 */
@RunWith(RobolectricTestRunner::class)
class EventForSaleViaAppTest {

    @Test
    fun `an event is sold in the app only when it is payable and has a positive price`() {
        assertTrue(Event(price = 12.5, isPayable = true).isForSaleViaApp)

        assertFalse(Event(price = 12.5, isPayable = false).isForSaleViaApp)
        assertFalse(Event(price = 0.0, isPayable = true).isForSaleViaApp)
        assertFalse(Event(price = null, isPayable = true).isForSaleViaApp)
    }
}
