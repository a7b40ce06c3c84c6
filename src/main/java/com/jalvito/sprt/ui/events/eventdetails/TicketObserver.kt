/*
 * Reacts to ticket lookups for the shown event by switching the fragment between progress, an
 * error screen and an email draft. Loading restores the main content and shows progress. Success
 * opens an email composer for a refund request. Error replaces the content with the error view,
 * whose retry fetches the ticket again.
 */
package com.jalvito.sprt.ui.events.eventdetails

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Ticket
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import org.jetbrains.anko.email

class TicketObserver(private val fragment: EventDetailsFragment) : Observer<Resource<Ticket>> {
    override fun onChanged(resource: Resource<Ticket>?) {
        // A null resource matches no branch and changes nothing.
        when (resource) {
            is Resource.Success -> {
                fragment.hideGlobalProgress()
                // The body text is filled with the event name, the price as readablePrice plus a
                // space plus the currency symbol (for example "10.00 €"), and the ticket's payment
                // id.
                fragment.requireActivity().email(fragment.getString(R.string.global_sprt_email),
                        fragment.getString(R.string.event_details_refund_mail_subject),
                        fragment.getString(R.string.event_details_refund_mail_text,
                                fragment.event?.name,
                                "${fragment.event?.readablePrice} ${fragment.event?.currency?.symbol}",
                                resource.data.paymentId))
            }
            is Resource.Error -> {
                fragment.hideGlobalProgress()
                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable) {
                    // The retry needs fragment.event to be set, because its id is read with !!.
                    fragment.viewModel.getTicket(fragment.event?.id!!)
                }
                // Hiding the app bar, scroll view and scrim frame leaves the error view as the
                // only visible content; the Loading branch shows them again.
                fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
                fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
                fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
            }
            is Resource.Loading -> {
                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).visible()
                fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visible()
                fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.showGlobalProgress()
            }
        }
    }
}
