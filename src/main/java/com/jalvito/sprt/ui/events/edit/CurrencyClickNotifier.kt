/*
 * Forwards one currency selection to the adapter's click listener, and does nothing when no
 * listener is set.
 */
package com.jalvito.sprt.ui.events.edit

import java.util.Currency

private class CurrencyClickNotifier internal constructor(
    private val adapter: EventEditFragment.CurrencyAdapter,
    private val currency: Currency
) {

    fun notifyClicked() {
        adapter.onCurrencyClicked?.onCurrencyClicked(currency)
    }
}
