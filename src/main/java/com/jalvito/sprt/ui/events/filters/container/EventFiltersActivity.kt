/*
 * Hosts the event filter screen in a single container. It reads a filter parameter map and a sport
 * list from the intent extras, builds an EventFiltersFragment from them and adds it unless the
 * fragment manager has already restored one. Later screens are stacked in the same container by
 * pushFragment, and Back pops those before the activity finishes. Activity results go to the
 * fragment stored in `fragment`.
 */
package com.jalvito.sprt.ui.events.filters.container

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.events.filters.EventFiltersFragment
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivityViewModel

class EventFiltersActivity : BaseActivity() {

    private lateinit var viewModel: EventsSearchActivityViewModel
    lateinit var fragment: EventFiltersFragment

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventsSearchActivityViewModel::class.java)

        // Both start empty, so the fragment gets non-null collections when an extra is absent.
        var params = hashMapOf<String, String>()
        var sports = arrayListOf<Sport>()

        if (intent.hasExtra("filters-hash-result")) {
            params = intent.getSerializableExtra("filters-hash-result") as HashMap<String, String>
        }

        if (intent.hasExtra("filters-sportids-result")) {
            sports = intent.getSerializableExtra("filters-sportids-result") as ArrayList<Sport>
        }

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // with its state instead of replacing it with a fresh copy.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container) as? EventFiltersFragment
        fragment = restored ?: EventFiltersFragment.newInstance(params, sports)
        if (restored == null) supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    override fun layoutId() = R.layout.activity_event_filters

    /**
     * Results go to the filter fragment held in `fragment`, even when a pushed fragment is the one
     * on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard stays hidden when returning from another screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Returns true only when a back stack entry exists to pop; false lets onBackPressed fall
     * through and finish the activity.
     */
    fun popFragment(): Boolean {
        var isPop = false
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            isPop = true
        }

        return isPop
    }

    /**
     * Adding to the back stack lets popFragment undo this; the last two animations play when the
     * entry is popped.
     */
    fun pushFragment(fragment: BaseFragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .replace(R.id.fl_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        if (popFragment() == false)
            super.onBackPressed()
    }
}
