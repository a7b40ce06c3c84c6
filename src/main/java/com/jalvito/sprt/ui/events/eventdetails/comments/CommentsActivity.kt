/*
 * Shows an event's comments, lets the user post a new one, and lets the comment's author or the
 * event host edit or remove one. The event and the starting list arrive as intent extras. onCreate
 * wires three view-model LiveData streams to the UI: loading the list drives the swipe spinner,
 * while posting and deleting drive the global progress. A successful post triggers a full reload,
 * and a delete removes one adapter item. Editing is handed off to AddCommentActivity.
 */
package com.jalvito.sprt.ui.events.eventdetails.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsCommentsAdapter
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivity
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pixplicity.easyprefs.library.Prefs

import java.io.Serializable

import org.jetbrains.anko.sdk27.coroutines.onClick

class CommentsActivity : BaseActivity(), EventDetailsCommentsAdapter.ItemClickListener {

    override fun layoutId() = R.layout.activity_comments

    private lateinit var adapter: EventDetailsCommentsAdapter
    private var event: Event? = null
    /**
     * Replaced in onCreate by the intent extra and only used to fill the adapter before the first
     * reload arrives.
     */
    private var comments = arrayListOf<Comment>()

    private lateinit var viewModel: CommentsActivityViewModel

    companion object {
        const val EXTRA_EVENT = "extra-event"
        const val EXTRA_COMMENTS = "extra-comments"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(CommentsActivityViewModel::class.java)

        findViewById<ImageView>(R.id.ivBack).onClick {
            onBackPressed()
        }


        // Callers must put the event as a Parcelable and the comments as a Parcelable list under
        // the companion keys.
        event = intent.getParcelableExtra(EXTRA_EVENT)
        comments = intent.getParcelableArrayListExtra(EXTRA_COMMENTS)

        // LiveData delivers values only once the activity is started, so the observers cannot
        // reach the lateinit adapter before configCommentsView sets it.
        registerCommentsDataObserver()
        registerUpdateCommentDataObserver()
        registerDeleteCommentDataObserver()
        configCommentsView()
        configListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from AddCommentActivity, so edits made
        // there appear. Nothing loads when the event or its id is null.
        event?.id?.let { viewModel.getComments(it.toLong())}
    }

    private fun configCommentsView() {
        (event?.participationStatus == ParticipationStatus.COMPLETED).let {
            if (it) {
                findViewById<LinearLayout>(R.id.llCommentInput).gone()
            }
            adapter = EventDetailsCommentsAdapter(it, false)
            adapter.comments = comments
            adapter.setOnItemCLickListener(this)
            findViewById<RecyclerView>(R.id.rvComments).layoutManager = LinearLayoutManager(App.context)
            findViewById<RecyclerView>(R.id.rvComments).adapter = adapter
            findViewById<RecyclerView>(R.id.rvComments).requestFocus()
        }
    }

    private fun configListeners() {
        findViewById<SwipeRefreshLayout>(R.id.swlRefreshComments).setOnRefreshListener {
            event?.id?.let { viewModel.getComments(it.toLong()) }
        }

        findViewById<ImageView>(R.id.bSendComment).onClick {
            // Only non-empty text is sent. The field is cleared later, when updateCommentData
            // reports EmptySuccess.
            if (!findViewById<EditText>(R.id.etCommentText).text?.toString().isNullOrEmpty()) {
                val commentReq = CommentRequest()
                commentReq.body = findViewById<EditText>(R.id.etCommentText).text?.toString() ?: ""
                event?.id?.let { viewModel.addComment(it.toLong(), commentReq) }
            }
        }
    }

    private fun registerCommentsDataObserver() {
        viewModel.commentsData.observe(this, Observer {
            when (it) {
                is Resource.Success ->  {
                    findViewById<SwipeRefreshLayout>(R.id.swlRefreshComments).isRefreshing = false
                    // Replaces the adapter's list with a copy of the result and redraws the whole
                    // list.
                    adapter.comments = it.data.toMutableList()
                    adapter.notifyDataSetChanged()
                }
                is Resource.Error -> findViewById<SwipeRefreshLayout>(R.id.swlRefreshComments).isRefreshing = false
                is Resource.Loading -> {
                    findViewById<SwipeRefreshLayout>(R.id.swlRefreshComments).isRefreshing = true
                }
            }
        })
    }

    private fun registerUpdateCommentDataObserver() {
        viewModel.updateCommentData.observe(this, Observer {
            when (it) {
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()
                    // The input is cleared only on success, so a failed post keeps the typed text.
                    findViewById<EditText>(R.id.etCommentText).setText(null)
                    event?.id?.let { viewModel.getComments(it.toLong()) }
                }
                is Resource.Error -> hideGlobalProgress()
                is Resource.Loading -> showGlobalProgress()
            }
        })
    }

    private fun registerDeleteCommentDataObserver() {
        viewModel.deleteCommentData.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    // Removes the item named by the success payload instead of reloading the whole
                    // list.
                    adapter.remove(it.data)
                }
                is Resource.Error -> hideGlobalProgress()
                is Resource.Loading -> showGlobalProgress()
            }
        })
    }
    private fun showEditCommentDialog(comment: Comment?, position: Int) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_edit_comment, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        // Edit is offered only to the comment's author; remove is offered to the author or the
        // event host. Both compare against the stored USER_ID, which defaults to an empty string.
        if (comment?.from?.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
            view.findViewById<LinearLayout>(R.id.vEdit).setOnClickListener {
                bottomSheetDialog.dismiss()
                startCommentsActivity(1853, "action-edit-comment", comment)
            }
        } else {
            view.findViewById<LinearLayout>(R.id.vEdit).gone()
        }
        if (comment?.from?.userId == Prefs.getString(PrefKeys.USER_ID, "") ||
            event?.hostedBy?.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
            view.findViewById<LinearLayout>(R.id.vRemove).setOnClickListener {
                bottomSheetDialog.dismiss()
                // Missing event or comment ids fall back to 0.
                viewModel.deleteComment(event?.id?.toLong() ?: 0L, comment?.commentId?.toLong() ?: 0L, position)
            }
        } else {
            view.findViewById<LinearLayout>(R.id.vRemove).gone()
        }
    }

    private fun startCommentsActivity(requestCode: Int, action: String, comment: Comment?) {
        // An event without an id sends 0 as the event id.
        val eventId = event?.id ?: 0
        val addCommentIntent = Intent(App.context, AddCommentActivity::class.java)
        addCommentIntent.putExtra("extra-event-id", eventId)
        addCommentIntent.putExtra("action-activity-comments", action)
        comment?.let { addCommentIntent.putExtra("action-comment-extra", it as Serializable) }
        startActivityForResult(addCommentIntent, requestCode)
    }

    override fun onUserAvatarClick(uuid: String) {
        startActivity(ProfileActivity.newIntent(App.context, uuid))
    }

    override fun onClick(position: Int) {
        val comment: Comment = adapter.getItem(position)
        // The same author-or-host test as in the dialog, so other users' taps do nothing. A host
        // who is not the author sees only the remove option.
        if (comment.from?.userId == Prefs.getString(PrefKeys.USER_ID, "") || event?.hostedBy?.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
            showEditCommentDialog(comment, position)
        }
    }

    override fun onBackPressed() {
        // Always reports RESULT_OK, whether or not anything changed here.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
