package com.jalvito.sprt.ui.home.notification.messages.newchat.container

import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatFragment

/**
 * Hosts NewChatFragment. The fragment sets this activity's result to the picked user and finishes
 * it, so callers start it for result.
 */
class NewChatActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_new_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, NewChatFragment())
                .commit()
        }
    }
}
