/*
 * Shows a GetSocial activity feed. onCreate reads the feed id and window title from the launching
 * intent, onResume builds and shows the feed view with them, and closing that view finishes this
 * activity.
 */
package com.jalvito.sprt.ui.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.R

import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.ViewStateListener

class ActivityFeedActivity : AppCompatActivity(), ViewStateListener {

    companion object {
        const val ACTIVITY_FEED_ID = "ACTIVITY_FEED_ID"
        const val ACTIVITY_FEED_TITLE = "ACTIVITY_FEED_TITLE"
    }

    private lateinit var activityFeedId: String
    private lateinit var activityFeedTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed)

        activityFeedId = intent.getStringExtra(ACTIVITY_FEED_ID)
        activityFeedTitle = intent.getStringExtra(ACTIVITY_FEED_TITLE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a fresh feed view is built each time, using the fields onCreate
        // set.
        val activityFeedView = GetSocialUi.createActivityFeedView(activityFeedId)
        activityFeedView.setWindowTitle(activityFeedTitle)
                        .setViewStateListener(this)
                        .show()
    }

    override fun onOpen() {}

    override fun onClose() {
        finish()
    }
}
