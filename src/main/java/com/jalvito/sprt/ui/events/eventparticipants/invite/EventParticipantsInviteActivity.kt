/*
 * Lets the user search for profiles to invite to an event, pick some of them, and send invites
 * either to those picked or to everyone, and also share an event link by clipboard, Facebook,
 * WhatsApp or the system chooser. Search input, buttons and list callbacks call into
 * EventParticipantsInviteViewModel, and the screen reacts to its LiveData streams: users, send
 * results, and two loading flags. The action field records which kind of request ran last, so the
 * retry on the error view can repeat it. Share links are GetSocial invite links that carry the
 * event id, and they are only requested when an event is present.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.branch.BranchManager
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.ui.common.ServerErrorUtil
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.FileUtil
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import im.getsocial.sdk.Callback
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.invites.LinkParams
import org.jetbrains.anko.sdk27.coroutines.onClick
import javax.inject.Inject

class EventParticipantsInviteActivity : BaseActivity(), EventParticipantsInviteAdapter.OnLoadMoreListener, EventParticipantsInviteAdapter.ItemClickListener {

    private lateinit var viewModel: EventParticipantsInviteViewModel

    /**
     * Current search text. An empty string means doSearch adds no SEARCH_FOR parameter, so the
     * query runs unfiltered.
     */
    var query: String = ""
    /**
     * Holds QUERY_SEND or SEND_INVITES for the last request. It stays null until one runs, and
     * while null refresh() does nothing.
     */
    var action: Int? = null
    /**
     * Records whether the last send was to everyone, so refresh() resends an empty array rather
     * than the current selection.
     */
    private var inviteAll: Boolean = false

    /**
     * Debounces typing. removeCallbacksAndMessages(null) drops any pending search before a new one
     * is scheduled.
     */
    var searchDelayHandler: Handler = Handler()

    lateinit var adapter: EventParticipantsInviteAdapter

    @Inject
    lateinit var branchManager: BranchManager

    var event: Event? = null

    companion object {
        const val EXTRA_EVENT = "extra-event"

        /**
         * Stored in action. Each value tells refresh() which request to repeat.
         */
        const val QUERY_SEND = 1
        const val SEND_INVITES = 2
    }

    override fun layoutId() = R.layout.activity_event_participants_invite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventParticipantsInviteViewModel::class.java)

        val rvUsers = findViewById<RecyclerView>(R.id.rv_users)
        rvUsers.layoutManager = LinearLayoutManager(this)
        adapter = EventParticipantsInviteAdapter(this, rvUsers)
        rvUsers.adapter = adapter
        adapter.setOnLoadMoreListener(this)

        // The extra may be absent. In that case event is null, and every share option silently
        // does nothing.
        event = intent.getParcelableExtra(EXTRA_EVENT)
        viewModel.event = event

        findViewById<SearchView>(R.id.sv_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                query = s ?: ""

                hideKeyboard()

                findViewById<SearchView>(R.id.sv_search).clearFocus()
                // Cancels any debounced search still pending from typing, so a submit does not
                // trigger a second search 750 ms later.
                searchDelayHandler.removeCallbacksAndMessages(null)
                doSearch(true)

                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                query = newText ?: ""
                searchDelayHandler.removeCallbacksAndMessages(null)
                // If the user types "a", "b", "c" within 750 ms, the handler is cleared each time,
                // so only one search runs, 750 ms after "c".
                searchDelayHandler.postDelayed({
                    doSearch(true)
                }, 750)

                return true
            }
        })

        val button = findViewById<AppCompatButton>(R.id.btn_send_invites)
        // The button stays disabled until onButtonClick sees at least one selected user.
        button.isEnabled = false
        findViewById<AppCompatButton>(R.id.btn_send_invites).background = ContextCompat.getDrawable(this, R.drawable.button_accent_disabled)
        findViewById<AppCompatButton>(R.id.btn_send_invites).onClick {
            action = SEND_INVITES
            inviteAll = false
            // The ids of the selected users, taken from the adapter's selection map.
            val ls = adapter.selectedUsers.values.toTypedArray()
            viewModel.sendInvites(ls)
        }
        findViewById<TextView>(R.id.send_to_all).onClick {
            action = SEND_INVITES
            inviteAll = true
            // An empty array means invite everyone. The send observer shows the invite-all toast
            // when the result data is an empty array.
            viewModel.sendInvites(arrayOf<Long>())
        }

        findViewById<ImageView>(R.id.ivBack).onClick { onBackPressed() }

        initShareLayout()

        // The observers are registered before initData so that the first load and its loading
        // states reach the UI.
        registerUsersObserver()
        registerSendInvitesObserver()
        registerLoadingObserver()
        registerMoreLoadingObserver()

        viewModel.initData()
    }

    private fun initShareLayout() {

        // Copy link share
        findViewById<LinearLayout>(R.id.llCopyLink).onClick {
            // Each click requests a new invite link from GetSocial. Nothing is copied if the
            // request fails or returns null.
            generateShareUrl { sharingLink ->
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(getString(R.string.event_link_clipboard_label), shareContent(sharingLink))
                clipboard.primaryClip = clip

                Events.shareAnEvent("copy_link")
                Toast.makeText(this@EventParticipantsInviteActivity, R.string.event_participants_invite_copied, Toast.LENGTH_SHORT).show()
            }
        }

        // Facebook share
        findViewById<LinearLayout>(R.id.llFacebookShare).onClick {
            generateShareUrl { sharingLink ->
                val shareDialog = ShareDialog(this@EventParticipantsInviteActivity)

                // When the Facebook share dialog cannot show link content, the click does nothing
                // and no analytics event is logged.
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val content = ShareLinkContent.Builder()
                        .setQuote(shareContent(sharingLink))
                        .setContentUrl(Uri.parse(sharingLink))
                        .setShareHashtag(ShareHashtag.Builder().setHashtag(getString(R.string.share_event_sprt_hashtag)).build())

                    shareDialog.show(content.build())
                    Events.shareAnEvent("facebook")
                }
            }
        }

        // WhatsApp share
        findViewById<LinearLayout>(R.id.llWhatsAppShare).onClick {
            generateShareUrl { sharingLink ->
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent(sharingLink))
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent(sharingLink))
                // Restricting the intent to this package makes startActivity throw
                // ActivityNotFoundException when WhatsApp is missing; that exception is caught
                // below.
                sendIntent.setPackage("com.whatsapp")
                // The type is set to image/jpeg because the event picture is attached as
                // EXTRA_STREAM. The read-URI flag lets the receiving app open that URI.
                sendIntent.type = "image/jpeg"
                sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                // The intent is only sent once FileUtil hands back the picture URI. The launch is
                // moved onto the UI thread before the activity starts.
                FileUtil.getPictureUri(event?.eventPictureUrl) { uri ->
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    runOnUiThread {
                        try {
                            startActivity(sendIntent)
                            Events.shareAnEvent("whatsapp")
                        } catch (ex: ActivityNotFoundException) {
                            val toast = Toast.makeText(this@EventParticipantsInviteActivity, getString(R.string.global_install_whatsapp), Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }
        }

        // Show system chooser
        findViewById<LinearLayout>(R.id.llMoreShare).onClick {
            generateShareUrl { sharingLink ->
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent(sharingLink))
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.global_share)))
                Events.shareAnEvent("more")
            }
        }
    }

    /**
     * Requests an invite link for the current event and calls linkListener with it on success. On
     * failure it shows a connection toast instead. With no event, nothing happens.
     */
    internal fun generateShareUrl(linkListener: (String) -> Unit) {
        val event = this.event
        event?.let {
            val linkParams = LinkParams()
            // The event id travels in the link parameters under "eventId".
            linkParams["eventId"] = event.eventId.toString()
            GetSocial.createInviteLink(linkParams, object : Callback<String?> {
                override fun onSuccess(inviteLink: String?) {
                    // A successful but null link is ignored, so the listener is not called.
                    inviteLink?.let { linkListener.invoke(inviteLink) }
                }

                override fun onFailure(exception: GetSocialException?) {
                    val toast = Toast.makeText(this@EventParticipantsInviteActivity, R.string.global_connection_error_check, Toast.LENGTH_SHORT)
                    toast.show()
                }
            })
        }
    }

    /**
     * Builds the share text by inserting the link into the share_event_app_share_event string
     * resource.
     */
    internal fun shareContent(shareLink: String): String = getString(
        R.string.share_event_app_share_event,
        shareLink
    )

    /**
     * The retry action for the error view, which repeats the last request recorded in action.
     */
    internal fun refresh() {
        when (action) {
            // Keeps the loaded pages and asks the view model to show progress, so the retry
            // continues the list instead of restarting it.
            QUERY_SEND -> doSearch(false, true)
            SEND_INVITES -> {
                // Resends the same target as before: everyone (an empty array) or the users
                // currently selected in the adapter.
                val ls = if (inviteAll) arrayOf<Long>() else adapter.selectedUsers.values.toTypedArray()
                viewModel.sendInvites(ls)
            }
        }
    }

    private fun registerMoreLoadingObserver() {
        // Each emission appends a loading row to the list. The users observer removes that row
        // when the page arrives.
        viewModel.moreLoadingLiveData.observe(this, Observer {
            adapter.addLoadingView()
        })
    }


    private fun registerLoadingObserver() {
        viewModel.loadingLiveData.observe(this, Observer {
            // Compared with true so that a null value hides the progress indicator.
            if (it == true) {
                showGlobalProgress()
            } else {
                hideGlobalProgress()
            }
        })
    }

    private fun registerUsersObserver() {
        viewModel.usersLiveData.observe(this, Observer { usersResource ->
            when {
                usersResource is Resource.Success -> {
                    findViewById<CustomErrorView>(R.id.error_view).gone()

                    // Updates the total count on every page, before the new items are added.
                    updateFriendsCount(usersResource.data.totalCount)
                    adapter.removeLoadingView()
                    // Throws if a successful result has no toInvite list.
                    val ls = usersResource.data.toInvite!!
                    // The empty view shows only when this page is empty and nothing was loaded
                    // before. An empty later page leaves the existing list visible.
                    if (ls.isEmpty() && adapter.itemCount == 0) {
                        findViewById<RecyclerView>(R.id.rv_users).gone()
                        findViewById<View>(R.id.empty_view).visible()
                    } else {
                        findViewById<RecyclerView>(R.id.rv_users).visible()
                        findViewById<View>(R.id.empty_view).gone()
                        // Resets the adapter's loading flag so that scrolling can trigger
                        // onLoadMore again.
                        adapter.isLoading = false
                        adapter.addAll(ls.toList())
                        findViewById<SearchView>(R.id.sv_search).clearFocus()
                    }
                }

                usersResource is Resource.Error -> {
                    findViewById<CustomErrorView>(R.id.error_view).visible()
                    findViewById<CustomErrorView>(R.id.error_view).bindThrowable(usersResource.throwable) {
                        refresh()
                    }
                }

                usersResource is Resource.Loading -> {
                    findViewById<CustomErrorView>(R.id.error_view).gone()
                    findViewById<SearchView>(R.id.sv_search).clearFocus()
                }
            }
        })
    }

    internal fun updateFriendsCount(totalCount: Int?) {
        val view = findViewById<TextView>(R.id.friends_count)
        // A null totalCount clears the text instead of formatting a number.
        view?.text = totalCount?.let { getString(R.string.total_friends_count, totalCount) } ?: ""
    }

    private fun registerSendInvitesObserver() {
        viewModel.sendInvitesLiveData.observe(this, Observer { it ->
            when {
                it is Resource.Success<*> -> {
                    // The result data is cast to Array<Long>. An empty array means the invite went
                    // to everyone, which gets its own toast.
                    if ((it.data as Array<Long>).isEmpty()) {
                        val toast = Toast.makeText(this, getString(R.string.invite_all_people_message), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    hideGlobalProgress()
                    // Leaves the screen once the invites succeed.
                    onBackPressed()
                    finish()
                }
                it is Resource.Error -> {
                    hideGlobalProgress()
                    // showServerError returns false when it did not handle the error. Only then
                    // does the inline error view with a retry appear.
                    if (!ServerErrorUtil.showServerError(this, it.throwable)) {
                        findViewById<CustomErrorView>(R.id.error_view).visible()
                        findViewById<CustomErrorView>(R.id.error_view).bindThrowable(it.throwable) {
                            refresh()
                        }
                    }
                }
                it is Resource.Loading -> {
                    findViewById<CustomErrorView>(R.id.error_view).gone()
                    showGlobalProgress()
                }
            }
        })
    }

    /**
     * Records QUERY_SEND, builds the query parameters and asks the view model for profiles. With
     * clearPages the adapter is emptied first, so results start again from the first page.
     */
    fun doSearch(clearPages: Boolean, showProgress: Boolean = false) {
        action = QUERY_SEND
        val queryParams = QueryParams()
        if (query.isNotEmpty()) {
            queryParams.addQueryParam(QueryParams.SEARCH_FOR, query)
        }
        if (clearPages) {
            // Clearing here lets a new query's results replace the old list rather than being
            // appended to it.
            adapter.clear()
        }

        viewModel.getProfilesByQuery(queryParams.queryMap, clearPages, showProgress)
    }


    /**
     * Fetches the next page for the same query without clearing what is already shown.
     */
    override fun onLoadMore() {
        doSearch(false)
    }

    override fun onItemClick(item: EventParticipant?) {
        // Opens the profile only when the item has a user id. A null item or profile is ignored.
        val userId = item?.userProfile?.userId
        userId?.let {
            startActivity(ProfileActivity.newIntent(this, userId))
        }
    }

    /**
     * Runs when a user's selection changes in the adapter. The send button is enabled and styled
     * only while at least one user is selected.
     */
    override fun onButtonClick() {
        val button = findViewById<AppCompatButton>(R.id.btn_send_invites)
        button.isEnabled = adapter.geSelectedUsersMapSize() > 0
        button.background = ContextCompat.getDrawable(this,
            if (button.isEnabled) R.drawable.button_accent_enabled else R.drawable.button_accent_disabled)
    }
}
