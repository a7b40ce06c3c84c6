/*
 * Shows a paged list of users with a debounced search box, follow and unfollow buttons, and share
 * actions that send an invite link. Search and plain list loads both go through
 * viewModel.getAllUsers, and registerViewModelObserver redraws the adapter from each result and
 * decides through hasNext whether scrolling may fetch another page. Follow and unfollow results
 * update the single row whose index is held in viewModel.itemPosition. Every share button first
 * asks GetSocial for an invite link and acts only once the link comes back.
 */
package com.jalvito.sprt.ui.profile.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.FollowStatus
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import im.getsocial.sdk.Callback
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.invites.LinkParams
import kotlinx.android.synthetic.main.activity_event_participants_invite.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ShareAppActivity : BaseActivity(), DiscoverUsersAdapter.ItemClickListener,
  DiscoverUsersAdapter.OnLoadMoreListener {

  lateinit var adapter: DiscoverUsersAdapter

  /**
   * Server total from the last successful result, compared with the adapter size to stop paging.
   */
  var TOTAL_ITEMS = 0
  /**
   * True while the list reflects a text query, so paging and retry repeat the search instead of
   * the plain list.
   */
  var isSearch = false

  private lateinit var viewModel: ShareAppViewModel
  /**
   * Latest trimmed search text, read when the delayed search runs rather than when it was posted.
   */
  var query = ""
  var searchDelayHandler = Handler()
  var action: Int? = null

  /**
   * Gate for onLoadMore; recomputed on each successful page and cleared by resetData.
   */
  var hasNext = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProviders.of(this, viewModelFactory)[ShareAppViewModel::class.java]

    rv_users.layoutManager = LinearLayoutManager(this)
    adapter = DiscoverUsersAdapter(this, rv_users)
    rv_users.adapter = adapter

    adapter.setOnLoadMoreListener(this)

    sv_search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextChange(newText: String): Boolean {
        query = newText.trim()
        // Dropping the pending runnable debounces typing: each keystroke restarts the 750 ms wait,
        // so typing quickly fires one request after the last key.
        searchDelayHandler.removeCallbacksAndMessages(null)
        searchDelayHandler.postDelayed(
          {
            if (query.isNotEmpty()) {
              isSearch = true
              // Typed searches run without the global progress and replace the pages already
              // shown.
              doSearch(false, true)
            } else {
              isSearch = false
              // Passing false for submit does not fire onQueryTextSubmit, so the plain list is
              // reloaded here after leaving search mode.
              sv_search.setQuery("", false)
              loadData(true, true)
            }
          },
          750L
        )
        return true
      }

      override fun onQueryTextSubmit(search: String): Boolean {
        // Cancels any pending typed search so it cannot run after the submitted one.
        searchDelayHandler.removeCallbacksAndMessages(null)
        query = search
        hideKeyboard()
        sv_search.clearFocus()
        query = query.trim()
        if (query.isNotEmpty()) {
          isSearch = true
          doSearch(true, true)
        } else {
          sv_search.setQuery("", false)
          isSearch = false
          loadData(true, true)
        }
        // Returning false leaves SearchView free to run its own submit handling.
        return false
      }
    })

    // This screen shares its layout with an invite screen, so controls that this screen does not
    // use are hidden.
    btn_send_invites.gone()
    send_to_all.gone()

    tv_header.text = getString(R.string.share_app_invite_friends)
    ivBack.onClick { onBackPressed() }

    initShareLayout()

    viewModel = ViewModelProviders.of(this, viewModelFactory)[ShareAppViewModel::class.java]
    // The observers are attached before the first loadData call, so its Loading and result states
    // reach them.
    registerViewModelObserver()
    registerUnfollowViewModelObserver()
    registerFollowViewModelObserver()
    loadData(true, true)
  }

  private fun initShareLayout() {
    llCopyLink.onClick {
      generateShareUrl { shareUrl ->
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
          ClipData.newPlainText(
            getString(R.string.event_link_clipboard_label), shareContent(shareUrl)
          )
        )
        Events.shareAnEvent("copy_link")
        Toast.makeText(
          this@ShareAppActivity, R.string.event_participants_invite_copied, Toast.LENGTH_SHORT
        ).show()
      }
    }

    llFacebookShare.onClick {
      generateShareUrl { shareUrl ->
        val shareDialog = ShareDialog(this@ShareAppActivity)
        // If the share dialog cannot show link content, nothing happens and no share event is
        // logged.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
          val linkContent = ShareLinkContent.Builder()
            .setQuote(shareContent(shareUrl))
            .setContentUrl(Uri.parse(shareUrl))
            .setShareHashtag(
              ShareHashtag.Builder()
                .setHashtag(getString(R.string.share_event_sprt_hashtag))
                .build()
            ).build()

          shareDialog.show(linkContent)
          Events.shareAnEvent("facebook")
        }
      }
    }

    llWhatsAppShare.onClick {
      generateShareUrl { shareUrl ->
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent(shareUrl))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareContent(shareUrl))
        // Pinned to one target package; when that app is missing, startActivity throws
        // ActivityNotFoundException and the catch below shows an install hint.
        sendIntent.setPackage("com.whatsapp")
        sendIntent.type = "image/jpeg"
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        runOnUiThread {
          try {
            startActivity(sendIntent)
            Events.shareAnEvent("whatsapp")
          } catch (ex: android.content.ActivityNotFoundException) {
            Toast.makeText(
              this@ShareAppActivity, getString(R.string.global_install_whatsapp), Toast.LENGTH_SHORT
            ).show()
          }
        }
      }
    }

    llMoreShare.onClick {
      generateShareUrl { shareUrl ->
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent(shareUrl))
        shareIntent.type = "text/plain"
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.global_share)))
        Events.shareAnEvent("more")
      }
    }
  }

  /**
   * Runs linkListener only on success with a non-null URL; a null URL is silently dropped and a
   * failure shows a connection toast, so no share action runs in either case.
   */
  internal fun generateShareUrl(linkListener: (shareUrl: String) -> Unit) {
    GetSocial.createInviteLink(LinkParams(), object : Callback<String?> {
      override fun onSuccess(shareUrl: String?) {
        shareUrl?.let(linkListener)
      }

      override fun onFailure(exception: GetSocialException?) {
        Toast.makeText(this@ShareAppActivity, R.string.global_connection_error_check, Toast.LENGTH_SHORT)
          .show()
      }
    })
  }

  private fun registerFollowViewModelObserver() {
    viewModel.followData.observe(this, Observer { resource ->
      if (resource is Resource.EmptySuccess) {
        hideGlobalProgress()
        // viewModel.itemPosition must still point at the row the follow request was sent for; a
        // null item leaves the list untouched.
        val item = adapter.getItem(viewModel.itemPosition)
        item?.followStatus = FollowStatus.FOLLOW_REQUEST_SENT
        item?.let {
          adapter.setItem(viewModel.itemPosition, it)
          adapter.notifyItemChanged(viewModel.itemPosition)
        }
      } else if (resource is Resource.Error) {
        hideGlobalProgress()
        error_view.visible()
        // The retry action reloads the whole list from the first page, not just the failed follow.
        error_view.bindThrowable(resource.throwable) { resetData(true) }
      } else if (resource is Resource.Loading) {
        error_view.gone()
        showGlobalProgress()
      }
    })
  }

  private fun registerUnfollowViewModelObserver() {
    viewModel.unfollowData.observe(this, Observer { resource ->
      if (resource is Resource.EmptySuccess) {
        hideGlobalProgress()
        // Same position rule as the follow observer, but the row goes back to UNFOLLOWED.
        val item = adapter.getItem(viewModel.itemPosition)
        item?.followStatus = FollowStatus.UNFOLLOWED
        item?.let {
          adapter.setItem(viewModel.itemPosition, it)
          adapter.notifyItemChanged(viewModel.itemPosition)
        }
      } else if (resource is Resource.Error) {
        hideGlobalProgress()
        error_view.visible()
        error_view.bindThrowable(resource.throwable) { resetData(true) }
      } else if (resource is Resource.Loading) {
        error_view.gone()
        showGlobalProgress()
      }
    })
  }

  fun registerViewModelObserver() {
    viewModel.liveData.observe(this, Observer { resource ->
      if (resource is Resource.Success<PublicProfilesResponse>) {
        hideGlobalProgress()
        error_view.gone()
        updateFriendsCount(resource.data.totalCount)
        // Removes the footer row that onLoadMore added, before sizes are compared below.
        adapter.removeLoadingView()

        // A success is expected to carry non-null profiles and totalCount; either being null
        // throws here.
        val items = resource.data.profiles!!
        // items holds every page so far, so a page loaded by scrolling that added nothing leaves
        // it as long as the list already shown.
        val pageAddedNothing = adapter.isLoading && items.size == adapter.itemCount
        // An empty result only shows the empty view when nothing is on screen yet.
        if (items.size == 0 && adapter.itemCount == 0) {
          rv_users.gone()
          empty_view.visible()
        } else {
          if (items.size == 0 && adapter.itemCount > 0) {
            hasNext = false
          }
          rv_users.visible()
          empty_view.gone()

          TOTAL_ITEMS = resource.data.totalCount!!
          adapter.isLoading = false
          // setAll replaces the rows with the full list of accumulated pages rather than
          // appending.
          adapter.setAll(items.toList())

          // Example: with TOTAL_ITEMS 45 and 45 rows, paging stops; with 20 rows shown and a
          // scroll load returning 20, pageAddedNothing also stops it.
          hasNext = if (pageAddedNothing || TOTAL_ITEMS == adapter.itemCount) false else true
          sv_search.clearFocus()
        }
      } else if (resource is Resource.Error) {
        hideGlobalProgress()
        error_view.visible()
        error_view.bindThrowable(resource.throwable) { resetData(true) }
      } else if (resource is Resource.Loading) {
        error_view.gone()
        showGlobalProgress()
        sv_search.clearFocus()
      }
    })
  }

  internal fun updateFriendsCount(count: Int?) {
    findViewById<TextView>(R.id.friends_count)?.text =
      if (count != null) getString(R.string.total_people_count, count) else ""
  }

  override fun onItemClick(publicProfile: PublicProfile) {
    publicProfile.userId?.let { id -> startActivity(ProfileActivity.newIntent(this, id)) }
  }

  /**
   * Only UNFOLLOWED and FOLLOWED rows send a request; any other status, or a null userId, makes
   * the tap do nothing.
   */
  override fun onButtonClick(publicProfile: PublicProfile, position: Int) {
    val id = publicProfile.userId
    id?.let {
      if (publicProfile.followStatus == FollowStatus.UNFOLLOWED) {
        viewModel.sendFollowRequest(it, position)
      }

      if (publicProfile.followStatus == FollowStatus.FOLLOWED) {
        viewModel.sendUnFollowRequest(it, position)
      }
    }
  }

  override fun onLoadMore() {
    if (hasNext) {
      // The footer row appears before the request and is removed in the success branch of the list
      // observer.
      adapter.addLoadingView()
      if (isSearch && query.isNotBlank()) {
        // clearPages false makes the next page add to the pages already held.
        doSearch(false, false)
      } else {
        loadData(false, false)
      }
    }
  }

  override fun layoutId() = R.layout.activity_event_participants_invite

  fun doSearch(showProgress: Boolean, clearPages: Boolean) {
    val queryParams = QueryParams()
    // SEARCH_FOR carries the trimmed query; loadData sends no parameters and so gets the
    // unfiltered list.
    queryParams.addQueryParam(QueryParams.SEARCH_FOR, query)
    viewModel.getAllUsers(showProgress, queryParams.queryMap, clearPages)
  }

  fun loadData(showProgress: Boolean, clearPages: Boolean) {
    hideKeyboard()
    sv_search.clearFocus()
    val queryParams = QueryParams()
    viewModel.getAllUsers(showProgress, queryParams.queryMap, clearPages)
  }

  internal fun shareContent(shareUrl: String) = getString(R.string.share_event_app_share_content, shareUrl)

  /**
   * Clears rows and paging state, then reloads page one in the current mode; hasNext stays false
   * until that reload's result recomputes it.
   */
  internal fun resetData(showProgress: Boolean) {
    viewModel.liveData.value = Resource.EmptySuccess()
    hasNext = false

    // The synthetic view reference can be null when the layout is not present; then only the
    // adapter is cleared, TOTAL_ITEMS is set to -1 and no request is made.
    if (rv_users != null) {
      TOTAL_ITEMS = 0
      adapter.clear()
      if (isSearch) {
        doSearch(showProgress, true)
      } else {
        loadData(showProgress, true)
      }
    } else {
      TOTAL_ITEMS = -1
      adapter.clear()
    }
  }
}
