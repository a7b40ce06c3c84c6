package com.jalvito.sprt.ui.events.edit.container

import android.content.Intent
import android.location.Location
import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.edit.EventEditFragment

class EventEditActivity : BaseActivity() {

    lateinit var fragment: EventEditFragment

    companion object {
        val EXTRA_EVENT = "extra-event"
        val EXTRA_LOCATION = "extra-location"
    }

    override fun layoutId() = R.layout.activity_event_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The event extra is required: a missing one is null, and assigning it to a non-null type
        // makes onCreate throw. The location may be null; the fragment then asks for the device
        // location itself.
        val event: Event = intent.getParcelableExtra(EXTRA_EVENT)
        val location: Location? = intent.getParcelableExtra(EXTRA_LOCATION)
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container) as? EventEditFragment
        fragment = restored ?: EventEditFragment.newInstance(event, location);

        // Runs only when no fragment was restored, so after recreation the restored fragment
        // and its edits are kept.
        if (restored == null) supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the fragment; the fragment is set in onCreate before any
        // result can arrive.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
