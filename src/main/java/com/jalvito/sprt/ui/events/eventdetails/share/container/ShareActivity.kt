/*
 * Hosts the event-sharing screen by reading the Event passed under "extra-event" and placing a
 * ShareEventFragment built from it into the fl_container layout slot. If that extra is absent, the
 * activity closes instead of showing an empty screen.
 */
package com.jalvito.sprt.ui.events.eventdetails.share.container

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragment

class ShareActivity : BaseActivity() {
    private lateinit var viewModel: ShareActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShareActivityViewModel::class.java)

        if (intent.hasExtra("extra-event")) {
            // The extra is cast directly, so it must have been put as a serializable Event.
            val event = intent.getSerializableExtra("extra-event") as Event
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, ShareEventFragment.newInstance(event)).commit()
        } else {
            onBackPressed()
            finish()
        }
    }

    override fun layoutId() = R.layout.activity_share
}
