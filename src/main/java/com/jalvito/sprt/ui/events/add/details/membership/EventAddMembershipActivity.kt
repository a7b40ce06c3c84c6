/*
 * Screen that lets the user pick a fitness center membership and returns the choice to its caller.
 * onCreate reads any preselected membership from the launching intent, sets up a two-column grid,
 * registers the observer on membershipData and then starts the load, while the observer switches
 * between progress, error, empty and list views. Save reads the adapter's current selection and
 * finishes with RESULT_OK.
 */
package com.jalvito.sprt.ui.events.add.details.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import kotlinx.android.synthetic.main.activity_event_add_membership.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventAddMembershipActivity : BaseActivity() {

    companion object {

        val EXTRA_MEMBERSHIP_SELECTED = "extra-membership-selected"
        val EXTRA_MEMBERSHIP_UNSELECTED = "extra-membership-unselected"
    }

    private lateinit var viewModel: EventAddMembershipViewModel

    private lateinit var adapter: EventAddMembershipAdapter

    /**
     * Preselection from the launching intent, or null when none was passed; it is handed to the
     * adapter each time a non-empty list arrives.
     */
    private var membershipSelected: FitnessCenter? = null

    override fun layoutId(): Int {
        return R.layout.activity_event_add_membership
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_save) {
            val intent = Intent()

            val membershipSelected = adapter.selectedMembership

            // Exactly one of the two extras is put, so a save with nothing selected still returns
            // an explicit marker instead of an intent without extras.
            if (membershipSelected != null) {
                intent.putExtra(EXTRA_MEMBERSHIP_SELECTED, membershipSelected as Parcelable)
            } else {
                intent.putExtra(EXTRA_MEMBERSHIP_UNSELECTED, true)
            }

            setResult(Activity.RESULT_OK, intent)

            finish()
        }

        // Reached for every item, including after finish, so items such as home still fall through
        // to the base handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Reuses the profile edit menu, whose menu_save item drives the save branch above.
        menuInflater.inflate(R.menu.menu_profile_edit, menu)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventAddMembershipViewModel::class.java]

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_x)

        membershipSelected = intent.getParcelableExtra(EXTRA_MEMBERSHIP_SELECTED)

        recyclerView.layoutManager = GridLayoutManager(this, 2)

        adapter = EventAddMembershipAdapter()
        recyclerView.adapter = adapter

        registerViewModelObserver()

        // Loads with progress shown; the error button and the retry bound to the error view repeat
        // the same call.
        viewModel.getSports(true)

        btnErrorRefresh.onClick {
            viewModel.getSports(true)
        }
    }

    private fun registerViewModelObserver() {
        viewModel.membershipData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> {
                    errorView.gone()
                    showGlobalProgress()
                }
                is Resource.Success -> {
                    hideGlobalProgress()
                    errorView.gone()
                    // An empty list shows the empty view and leaves the adapter unchanged.
                    if (it.data.isEmpty()) {
                        recyclerView.gone()
                        emptyView.visible()
                    } else {
                        recyclerView.visible()
                        emptyView.gone()
                        // The preselected membership is passed along with every non-empty list, so
                        // the adapter gets it again after each reload.
                        adapter.setMemberships(it.data, membershipSelected)
                    }
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    errorView.visible()
                    errorView.bindThrowable(it.throwable) {
                        viewModel.getSports(true)
                    }
                }
                else -> {}
            }
        })
    }
}
