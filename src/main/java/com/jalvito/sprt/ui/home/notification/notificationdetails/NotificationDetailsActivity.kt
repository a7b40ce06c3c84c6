/*
 * Shows one notification passed in as a serialized MessageResponse and lets the user accept or
 * refuse a follow request, an event invitation or a request to join an event. onCreate reads the
 * extra and fills in the sender's photo, name and body text. It loads the linked event when there
 * is one, registers four observers on the view model, wires the buttons and finally calls
 * checkStatus. The processData result sets isProcessed, and the statusData observer reads that
 * flag to choose between a final accepted/refused label and live buttons. In every observer an
 * error shows error_view, whose retry runs checkStatus again.
 */
package com.jalvito.sprt.ui.home.notification.notificationdetails

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.service.model.SingleMessage
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.model.NotificationType
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_notification_details.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class NotificationDetailsActivity : BaseActivity() {
    companion object {
        val EXTRA_MESSAGE = "extra-message"
        val EXTRA_EVENT_ID = "extra-evemt-id"
        val EXTRA_MESSAGE_STATUS = "extra-event-status"
    }

    /**
     * Only a processData success writes this flag, and the status observer reads it. If a status
     * result arrives before any processed result, the default false leaves both buttons enabled.
     */
    var isProcessed = false

    lateinit var viewModel: NotificationDetailsViewModel
    var singleMessage: SingleMessage? = null
    var messageResponse: MessageResponse? = null

    override fun layoutId(): Int = R.layout.activity_notification_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationDetailsViewModel::class.java)

        ivBack.onClick {
            onBackPressed()
        }

        // Callers must put a MessageResponse under EXTRA_MESSAGE, because a missing extra makes
        // this non-null cast throw.
        messageResponse = intent.getSerializableExtra(EXTRA_MESSAGE) as MessageResponse
        singleMessage = messageResponse?.singleMessage
        // The event is fetched only for a positive id: an eventId of null or 0 skips the call and
        // leaves tv_event_name as the layout has it.
        if (messageResponse?.eventId != null && (messageResponse?.eventId ?: 0) > 0) {
            viewModel.getEvent(messageResponse?.eventId!!.toLong())
        }

        // The let is not null-safe, so it runs for a null URL too; the isNullOrEmpty check is what
        // skips loading. Picasso shows the placeholder while loading and again if the load fails.
        singleMessage?.from?.profileSmallPictureUrl.let {
            if ( !it.isNullOrEmpty()) {
                Picasso.with(this)
                        .load(it)
                        .placeholder(AppCompatResources.getDrawable(this, R.drawable.ic_profile_placeholder))
                        .error(AppCompatResources.getDrawable(this, R.drawable.ic_profile_placeholder))
                        .into(ivPhoto)
            }
        }

        tv_name.text = String.format("%s", singleMessage?.from?.getName())

        // Any type other than the two named ones, null included, is treated as a join request. The
        // accept, refuse and checkStatus branches follow the same rule.
        when(singleMessage?.notificationType) {
            NotificationType.FOLLOW_REQUEST -> {
                tv_body.text = getString(R.string.notification_details_follow)
            }
            NotificationType.INVITE_TO_EVENT -> {
                tv_body.text = getString(R.string.notification_details_invite)
            }
            else -> {
                tv_body.text = getString(R.string.notification_details_join)
            }
        }

        registerEventDataObserver()
        registerLiveDataObserver()
        registerProcessedDataObserver()
        registerStatusObserver()

        ivPhoto.onClick {
            singleMessage?.from?.userId?.let {
                startActivity(ProfileActivity.newIntent(this@NotificationDetailsActivity, it))
            }
        }

        // Follow requests are answered by the sender's user id alone. Invitations are answered by
        // event id alone, and join requests need both the event id and the sender's id.
        btn_accept.onClick {
            when(singleMessage?.notificationType) {
                NotificationType.FOLLOW_REQUEST -> {
                    viewModel.acceptFollowRequest(singleMessage?.from?.userId.toString())
                }
                NotificationType.INVITE_TO_EVENT -> {
                    // A tap on an invitation or join notification with no eventId throws here,
                    // inside the click handler.
                    viewModel.acceptInvitation(messageResponse?.eventId?.toLong() ?: throw NullPointerException())
                }
                else -> {
                    viewModel.acceptJoinEvent(messageResponse?.eventId?.toLong() ?: throw NullPointerException(), singleMessage?.from?.userId.toString())
                }
            }
        }

        btn_refuse.onClick {
            when(singleMessage?.notificationType) {
                NotificationType.FOLLOW_REQUEST -> {
                    viewModel.refuseFollowRequest(singleMessage?.from?.userId.toString())
                }
                NotificationType.INVITE_TO_EVENT -> {
                    viewModel.refuseInvitation(messageResponse?.eventId?.toLong() ?: throw NullPointerException())
                }
                else -> {
                    viewModel.refuseJoiningEvent(messageResponse?.eventId?.toLong() ?: throw NullPointerException(), singleMessage?.from?.userId.toString())
                }
            }
        }

        checkStatus()
    }

    /**
     * This observer has no Loading branch, so its progress indicator comes from the other
     * observers. A success with data false only reveals the two buttons; a success with true
     * leaves their look to the status observer.
     */
    private fun registerProcessedDataObserver() {
        viewModel.processData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    isProcessed = resource.data

                    if (!isProcessed) {
                        btn_accept.visible()
                        btn_refuse.visible()
                    }
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        checkStatus()
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Picks the status query that matches the notification type. For example, FOLLOW_REQUEST
     * checks by the sender's user id and email. A null type takes the same join-request query as
     * the else branch. An invitation without an eventId sends no query, so no status result
     * arrives.
     */
    fun checkStatus() {
        singleMessage?.notificationType?.let {
            when(singleMessage?.notificationType) {
                NotificationType.FOLLOW_REQUEST -> {
                    viewModel.checkUserStatus(singleMessage?.from?.userId.toString(), singleMessage?.from?.email.toString())
                }
                NotificationType.INVITE_TO_EVENT -> {
                    if (messageResponse?.eventId != null) {
                        viewModel.checkEventInviteStatus(messageResponse?.eventId.toString())
                    }
                }
                else -> {
                    viewModel.checkRequestJoinEventStatus(messageResponse?.eventId.toString(), singleMessage?.from?.userId.toString())
                }
            }
        } ?:  viewModel.checkRequestJoinEventStatus(messageResponse?.eventId.toString(), singleMessage?.from?.userId.toString())
    }

    /**
     * Both buttons are made visible first, then narrowed down. When isProcessed is true, accept is
     * hidden and refuse stays as a non-clickable label. For example, processed with status false
     * leaves only refuse, showing the refused text. When isProcessed is false, both buttons are
     * enabled, and an error disables both until a retry succeeds.
     */
    fun registerStatusObserver() {
        viewModel.statusData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    val status = resource.data

                    btn_accept.visible()
                    btn_refuse.visible()
                    if (isProcessed) {
                        if (status) {
                            btn_accept.isClickable = false
                            btn_accept.gone()
                            btn_refuse.isClickable = false
                            btn_refuse.text = getString(R.string.global_accepted)
                        }
                        else {
                            btn_accept.isClickable = false
                            btn_accept.gone()
                            btn_refuse.isClickable = false
                            btn_refuse.text = getString(R.string.global_refused)
                        }
                    }
                    else {
                        btn_accept.isEnabled = true
                        btn_refuse.isEnabled = true
                    }
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        checkStatus()
                    }

                    btn_accept.isEnabled = false
                    btn_refuse.isEnabled = false
                }

                is Resource.Loading -> {
                    error_view.gone()
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    /**
     * An empty success closes the screen. An error here retries checkStatus rather than repeating
     * the accept or refuse call, so the user must tap again after the status reloads.
     */
    fun registerLiveDataObserver() {
        viewModel.liveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()
                    onBackPressed()
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        checkStatus()
                    }
                }

                is Resource.Loading -> {
                    error_view.gone()
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    /**
     * On success, the event name becomes a link to EventDetailsActivity with the event id passed
     * as a string. Each new success replaces the click listener, so it always opens the most
     * recent event.
     */
    private fun registerEventDataObserver() {
        viewModel.eventData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideGlobalProgress()

                    tv_event_name.text = resource.data.name

                    tv_event_name.setOnClickListener {
                        startActivity(EventDetailsActivity.newIntent(this, resource.data.eventId.toString()))
                    }
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        checkStatus()
                    }
                }

                is Resource.Loading -> {
                    error_view.gone()
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }
}
