/*
 * Checks the app's date parsing, count shortening and bounded number-field extensions under
 * Robolectric, which supplies what an EditText needs; each test builds its own values and views,
 * so the tests share no state and can run in any order.
 */
package com.jalvito.sprt.ui.common.extension

import android.app.Application
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateAndTextExtensionsTest {

    @Test
    fun serverDatesAreReadAsUtcAndBadOnesGiveNull() {
        // The string carries no zone, and the expected milliseconds are its instant read as UTC; a
        // string not in this pattern gives null.
        assertEquals(1556704800000L, "2019-05-01T10:00:00".parseDate()!!.time)
        assertNull("yesterday".parseDate())
    }

    @Test
    fun countsAreShortened() {
        assertEquals("999", 999.toShortString())
        // One decimal is kept and a trailing .0 is dropped: 1500 gives 1.5K, 2000 gives 2K, and
        // 2,049,000 (2.049 million) gives 2M.
        assertEquals("1.5K", 1500.toShortString())
        assertEquals("2K", 2000.toShortString())
        assertEquals("2M", 2_049_000.toShortString())
    }

    @Test
    fun aNumberFieldKeepsItsValueWithinBounds() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.minMaxInputFilter(1, 10)
        field.setText("7")
        // Appending 0 would make 70, above the maximum of 10, so the edit is refused; the empty
        // text below is still allowed.
        field.append("0")
        assertEquals("7", field.text.toString())
        field.setText("")
        assertEquals("", field.text.toString())
    }

    @Test
    fun theMinusAndPlusButtonsStepWithinBounds() {
        val context = RuntimeEnvironment.getApplication()
        val field = EditText(context)
        val minus = android.view.View(context)
        val plus = android.view.View(context)
        field.minMaxInputFilter(1, 3, minus, plus)
        // The first tap on the empty field gives 2, two more taps stop at the maximum of 3, and
        // minus at 1 stays at the minimum.
        plus.performClick()
        assertEquals("2", field.text.toString())
        plus.performClick()
        plus.performClick()
        assertEquals("3", field.text.toString())
        field.setText("1")
        minus.performClick()
        assertEquals("1", field.text.toString())
    }
}
