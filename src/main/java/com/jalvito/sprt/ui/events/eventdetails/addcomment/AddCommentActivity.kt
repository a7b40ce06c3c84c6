/*
 * Lets the user add, reply to or edit an event comment. onCreate reads the event id, action and
 * optional comment from the intent, then sets the title, any prefilled text and the submit button
 * state. submit builds a request for the action and passes it to the view model. The view model's
 * live data then drives the progress display, errors and finishing with RESULT_OK.
 */
package com.jalvito.sprt.ui.events.eventdetails.addcomment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.request.CommentEditRequest
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible

import kotlinx.android.synthetic.main.activity_add_comment.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AddCommentActivity : BaseActivity() {

  companion object {
    const val EXTRA_EVENT_ID = "extra-event-id"
  }

  /**
   * Read as an Int extra and widened to Long; if the extra is absent it is 0.
   */
  var eventId: Long = 0
  var action: String? = null
  private lateinit var viewModel: AddCommentActivityViewModel
  /**
   * The comment being replied to or edited; null when the intent has no comment extra.
   */
  var comment: Comment? = null

  override fun layoutId(): Int = R.layout.activity_add_comment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProviders.of(this, viewModelFactory)
      .get(AddCommentActivityViewModel::class.java)

    ivBack.onClick {
      onBackPressed()
    }

    eventId = intent.getIntExtra(EXTRA_EVENT_ID, 0).toLong()
    action = intent.getStringExtra("action-activity-comments")
    if (intent.hasExtra("action-comment-extra")) {
      comment = intent.getSerializableExtra("action-comment-extra") as Comment
    }

    // Add and reply start with empty text, so the button starts disabled until the text watcher
    // enables it.
    if (action == "action-comment-reply" || action == "action-add-comment") {
      tvTitle.text = getString(R.string.event_comments_add_title)
      bSubmitComment.isEnabled = false
      bSubmitComment.setBackgroundResource(R.drawable.button_accent_disabled)
    } else {
      // Any other action edits an existing comment
      tvTitle.text = getString(R.string.event_comments_edit_title)
      // The text watcher is attached after this, so the prefilled text does not run it and the
      // button keeps its layout state.
      tilComment.editText?.setText(comment?.body)
    }

    tilComment.editText?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Enabled only above four characters: 5 enables it and 4 does not; null text counts as 0.
        bSubmitComment.isEnabled = s?.length ?: 0 > 4
        if (bSubmitComment.isEnabled) {
          bSubmitComment.setBackgroundResource(R.drawable.button_accent_enabled)
        } else {
          bSubmitComment.setBackgroundResource(R.drawable.button_accent_disabled)
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

    bSubmitComment.onClick {
      submit()
    }

    registerViewModelObserver()

    tilComment.editText?.requestFocus()
  }

  fun registerViewModelObserver() {
    viewModel.getLiveData().observe(this, Observer {
      // Loading also hides any error view left from an earlier attempt.
      when (it) {
        is Resource.Loading -> {
          error_view.gone()
          showGlobalProgress()
        }
        is Resource.EmptySuccess -> {
          hideGlobalProgress()
          setResult(Activity.RESULT_OK)
          finish()
        }
        is Resource.Error -> {
          hideGlobalProgress()
          error_view.visible()
          // The button stays disabled until the text changes again; the error view's retry calls
          // submit with the current text.
          bSubmitComment.isEnabled = false
          bSubmitComment.setBackgroundResource(R.drawable.button_accent_disabled)

          error_view.bindThrowable(it.throwable) {
            submit()
          }
        }
      }
    })
  }

  fun submit() {
    val request =
      CommentRequest()
    request.body = tilComment.editText?.text?.toString() ?: ""

    // Any other action sends nothing.
    when (action) {
      "action-add-comment" -> viewModel.addComment(eventId, request)
      "action-comment-reply" -> {
        // Addresses the reply to the passed comment's author; this is null when no comment was
        // passed.
        request.to = comment?.from?.userId
        viewModel.addComment(eventId, request)
      }
      "action-edit-comment" -> {
        val commentEditRequest =
          CommentEditRequest()
        commentEditRequest.body = tilComment.editText?.text?.toString() ?: ""
        // Falls back to comment id 0 when the comment or its id is missing.
        viewModel.editComment(eventId, comment?.commentId?.toLong() ?: 0L, commentEditRequest)
      }
    }
  }

}
