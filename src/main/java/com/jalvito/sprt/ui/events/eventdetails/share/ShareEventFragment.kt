/*
 * Shows share buttons for Facebook, Messenger, WhatsApp and the system chooser, and can share
 * either one event or the app itself. Each button click is throttled, then fetches a GetSocial
 * invite link and passes it to a callback that builds the share text, launches the channel and
 * logs analytics. The fragment is in event mode only when its arguments hold EXTRA_EVENT. That
 * mode decides the toolbar, the link parameters, the text, the WhatsApp picture attachment and
 * which analytics call is made. onCreate must read the arguments before onViewCreated, because
 * every branch there depends on isEventShare.
 */
package com.jalvito.sprt.ui.events.eventdetails.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.branch.BranchManager
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.util.FileUtil
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.invites.LinkParams

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ShareEventFragment : BaseFragment() {

    @Inject
    lateinit var branchManager: BranchManager

    /**
     * Created in onAttach through the injected viewModelFactory, scoped to this fragment.
     */
    private lateinit var viewModel: ShareEventFragmentViewModel

    /**
     * Set only from the arguments in onCreate, so it stays null in app-share mode.
     */
    var event: Event? = null
    /**
     * True only when the arguments contain EXTRA_EVENT; read by every share path to pick text,
     * link parameters and analytics.
     */
    private var isEventShare: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShareEventFragmentViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // newInstance() without an event supplies an empty Bundle, which skips this branch and
        // leaves the fragment in app-share mode.
        arguments?.let {
            if (it.containsKey(EXTRA_EVENT)) {
                event = arguments?.getSerializable(EXTRA_EVENT) as Event
                isEventShare = true
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only event mode gets a back-navigating titled toolbar; app-share mode hides the whole
        // app bar.
        if (isEventShare) {
            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
            requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.global_share)
        } else {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).gone()
        }

        // throttleFirst drops further taps for CLICK_DELAY (1000) ms after one is accepted, so a
        // double tap requests one invite link, not two.
        RxView.clicks(requireView().findViewById(R.id.btn_facebook))
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    generateShareUrl { shareUrl ->

                        ShareDialog(activity).apply {
                            // When Facebook cannot show link content, nothing is displayed and no
                            // analytics event is logged.
                            if (ShareDialog.canShow(ShareLinkContent::class.java)) {

                                val content = ShareLinkContent.Builder()
                                        .setQuote(shareContent(shareUrl))
                                        .setContentUrl(Uri.parse(shareUrl))
                                        .setShareHashtag(ShareHashtag.Builder().setHashtag(getString(R.string.share_event_sprt_hashtag)).build())
                                        .build()

                                show(content)

                                shareEvents("facebook")
                            }
                        }
                    }
                }

        // The intent is pinned to the Messenger package, so startActivity throws
        // ActivityNotFoundException when it is missing.
        RxView.clicks(requireView().findViewById(R.id.btn_messanger))
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    generateShareUrl { shareUrl ->

                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareContent(shareUrl))
                            type = "text/plain"
                            setPackage("com.facebook.orca")
                        }

                        try {
                            startActivity(sendIntent)
                            // Logged only after startActivity returns, so a failed launch records
                            // no share.
                            shareEvents("messenger")
                        } catch (ex: android.content.ActivityNotFoundException) {
                            Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.global_install_messanger),
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }


        // The same text goes into both EXTRA_TEXT and EXTRA_SUBJECT.
        RxView.clicks(requireView().findViewById(R.id.btn_whatsapp))
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    generateShareUrl { shareUrl ->
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareContent(shareUrl))
                            putExtra(Intent.EXTRA_SUBJECT, shareContent(shareUrl))
                            setPackage("com.whatsapp")

                            // Event shares attach the event picture before launching
                            if (isEventShare) {
                                // In event mode the launch waits for FileUtil to deliver the
                                // picture URI; the read-permission flag lets WhatsApp open that
                                // URI.
                                type = "image/jpeg"
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                FileUtil.getPictureUri(event?.eventPictureUrl) { uri ->
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    launchWhatsappIfExists(this)
                                }
                            } else {
                                type = "text/plain"
                                launchWhatsappIfExists(this)
                            }
                        }
                    }
                }

        // The chooser has no target package, so unlike the other channels no
        // ActivityNotFoundException handling is done and the analytics event is logged right after
        // launch.
        RxView.clicks(requireView().findViewById(R.id.btn_more))
                .throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    generateShareUrl { shareUrl ->
                        Intent().also {
                            it.action = Intent.ACTION_SEND
                            it.putExtra(Intent.EXTRA_TEXT, shareContent(shareUrl))
                            it.type = "text/plain"
                            startActivity(Intent.createChooser(it, resources.getText(R.string.global_share)))

                            shareEvents("more")
                        }
                    }
                }
    }

    /**
     * Used by both WhatsApp paths; analytics are recorded only when startActivity succeeds.
     */
    private fun launchWhatsappIfExists(sendIntent: Intent) {
        try {
            startActivity(sendIntent)
            shareEvents("whatsapp")
        } catch (ex: android.content.ActivityNotFoundException) {
            // The toast is posted through runOnUiThread because this can run from the
            // FileUtil.getPictureUri callback.
            activity?.runOnUiThread {
                Toast.makeText(
                        requireActivity(),
                        getString(R.string.global_install_whatsapp),
                        Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    /**
     * The channel name (for example "whatsapp") goes to shareAnEvent in event mode and to
     * shareTheApp otherwise.
     */
    private fun shareEvents(channel: String) {
        if (isEventShare) {
            Events.shareAnEvent(channel)
        } else {
            Events.shareTheApp(channel)
        }
    }

    /**
     * Asynchronous: linkListener runs later, from the GetSocial success callback, and only with a
     * non-null URL.
     */
    private fun generateShareUrl(linkListener: ((String) -> Unit)) {
        LinkParams().apply {
            // Event mode adds the eventId parameter; app-share mode sends empty parameters.
            if (isEventShare) {
                event?.let {
                    put("eventId", "${it.eventId}")
                }
            }
            GetSocial.createInviteLink(this, object : im.getsocial.sdk.Callback<String> {
                override fun onSuccess(shareUrl: String?) {
                    // Skips the result when the fragment is no longer added, because the listener
                    // calls requireActivity and getString.
                    if (!isAdded) return
                    shareUrl?.let {
                        linkListener(it)
                    }
                }

                override fun onFailure(exception: GetSocialException) {
                    if (!isAdded) return
                    // On failure the listener is never called, so no share is launched and no
                    // analytics event is logged.
                    Toast.makeText(requireActivity(), R.string.global_connection_error_check, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * The URL is passed as the format argument of the string resource for the current mode.
     */
    private fun shareContent(shareUrl: String): String = if (isEventShare) {
        getString(R.string.share_event_app_share_event, shareUrl)
    } else {
        getString(R.string.share_event_app_share_content, shareUrl)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_share_event
    }

    companion object {
        /**
         * Throttle window for the share buttons, in milliseconds.
         */
        const val CLICK_DELAY = 1000L
        /**
         * Arguments key for the Serializable Event; its presence turns on event mode.
         */
        const val EXTRA_EVENT = "extra-event"

        fun newInstance(event: Event): ShareEventFragment {
            return ShareEventFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT, event)
                }
            }
        }

        /**
         * The empty Bundle has no EXTRA_EVENT, so this instance shares the app.
         */
        fun newInstance(): ShareEventFragment {
            return ShareEventFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
