/*
 * Opens a cancelable dialog that lists currencies in a searchable RecyclerView and writes the
 * picked one back to the edit fragment. Typing filters the list after a 750 ms pause, and each
 * keystroke cancels the filter still waiting to run, while submitting filters at once. The click
 * listener is attached to the adapter after the dialog is already showing. Picking a currency sets
 * the event's currency, updates the price field and the currency text field when they exist in the
 * fragment's view, then closes the dialog.
 */
package com.jalvito.sprt.ui.events.edit

import android.graphics.Color
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.google.android.material.textfield.TextInputEditText

import java.util.Currency
import java.util.Locale

import ru.kolotnev.formattedittext.CurrencyEditText

internal class CurrencyPickerLauncher internal constructor(private val fragment: EventEditFragment) {

    fun launch() {
        val dialog = MaterialDialog.Builder(fragment.requireActivity())
            .customView(R.layout.dialog_currency, false)
            .backgroundColor(Color.WHITE)
            .cancelable(true)
            .show()


        // Resize the dialog window when the soft keyboard opens, so the keyboard does not cover
        // the search box and list.
        dialog.window!!.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        val adapter = fragment.CurrencyAdapter()

        dialog.view.findViewById<RecyclerView>(R.id.rvCurrencies).adapter = adapter
        dialog.view.findViewById<RecyclerView>(R.id.rvCurrencies).layoutManager = LinearLayoutManager(fragment.activity)

        dialog.view.findViewById<SearchView>(R.id.svFilter).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(search: String): Boolean {
                adapter.filter(search)
                // Returning false lets the SearchView go on with its default submit handling after
                // the filter has run.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                fragment.searchQuery = newText
                // Drop every callback still pending on this handler. Only the last change within
                // 750 ms then reaches the filter, and the Runnable reads searchQuery when it
                // fires, not when it was posted.
                fragment.searchDelayHandler.removeCallbacksAndMessages(null)
                fragment.searchDelayHandler.postDelayed({ adapter.filter(fragment.searchQuery) }, 750)
                return true
            }
        })

        adapter.onCurrencyClicked = object : EventEditFragment.OnCurrencyClicked {
            override fun onCurrencyClicked(currencyClicked: Currency) {
                // The event's currency is set before the views are touched, so it is stored even
                // when neither field exists.
                fragment.event.currency = currencyClicked

                if (fragment.requireView().findViewById<CurrencyEditText>(R.id.cetPrice) != null) {
                    // The price field gets a Currency rebuilt from the code, and it formats with
                    // the device's default locale.
                    fragment.requireView().findViewById<CurrencyEditText>(R.id.cetPrice).setCurrency(Currency.getInstance(currencyClicked.currencyCode))
                    fragment.requireView().findViewById<CurrencyEditText>(R.id.cetPrice).setLocale(Locale.getDefault())
                }

                if (fragment.requireView().findViewById<TextInputEditText>(R.id.etCurrency) != null) {
                    // Shows the code and the symbol, for example "EUR (€)"; the symbol comes from
                    // the default locale, so it can differ per device.
                    fragment.requireView().findViewById<TextInputEditText>(R.id.etCurrency)?.setText("${currencyClicked.currencyCode} (${currencyClicked.symbol})")
                }

                // Dismiss only after the event and the fields are updated, which ends the dialog
                // in which the adapter and listener were created.
                dialog.dismiss()
            }
        }
    }
}
