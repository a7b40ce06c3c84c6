/*
 * Lets the user pick sports from a three-column grid and returns the choice to the caller. Intent
 * extras set the preselected sports, the title, single selection, whether a pick is required and
 * whether the "any" switch row is shown. The view model's sportsData moves the screen between
 * loading, error, empty and list states. The switch and the adapter keep each other in step:
 * turning the switch on clears the adapter, and the adapter callback turns the switch on whenever
 * it reports 0. Save returns the selected list and an all-selected flag with RESULT_OK.
 */
package com.jalvito.sprt.ui.profile.edit.sports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import kotlinx.android.synthetic.main.activity_profile_edit_sports.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.Serializable
import java.util.ArrayList

class ProfileEditSportsActivity : BaseActivity() {

    companion object {
        val EXTRA_SPORTS_SELECTED = "extra-sports-selected"
        val EXTRA_IS_ALL_SELECTED = "extra-is-all-selected"
        val EXTRA_SINGLE_SELECTION = "extra-single-selection"
        val EXTRA_SELECTION_REQUIRED = "extra-selection-required"
        val EXTRA_ANY_SWITCH = "extra-any-switch"
        val EXTRA_TITLE = "extra-title"
    }

    private lateinit var viewModel: ProfileEditSportsViewModel

    private lateinit var adapter: ProfileEditSportsAdapter

    private lateinit var sportsSelected: ArrayList<Sport>

    private var singleSelection: Boolean = false
    private var selectionRequired: Boolean = false

    private var title: String = ""

    override fun layoutId(): Int = R.layout.activity_profile_edit_sports

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProfileEditSportsViewModel::class.java)

        ivBack.onClick {
            onBackPressed()
        }

        ivSave.onClick {
            // Save does nothing while the selection is empty and selectionRequired is true;
            // otherwise it returns the result and closes.
            if (adapter.getSelectedSports().size != 0 || !selectionRequired) {
                val intent = Intent()
                intent.putExtra(EXTRA_SPORTS_SELECTED, adapter.getSelectedSports() as Serializable)
                // For example, 12 selected out of 12 items gives true, and 11 out of 12 gives
                // false.
                intent.putExtra(EXTRA_IS_ALL_SELECTED, adapter.getSelectedSports().size == adapter.itemCount)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // Without this extra there is no preselection, so the switch starts checked.
        sportsSelected = if (intent.hasExtra(EXTRA_SPORTS_SELECTED))
            intent.getSerializableExtra(EXTRA_SPORTS_SELECTED) as ArrayList<Sport>
        else
            ArrayList()


        flAnyActivity.visible(intent.getBooleanExtra(EXTRA_ANY_SWITCH, false))

        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.title = title


        singleSelection = intent.getBooleanExtra(EXTRA_SINGLE_SELECTION, false)

        selectionRequired = intent.getBooleanExtra(EXTRA_SELECTION_REQUIRED, false)

        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The callback's value decides the switch state, so the switch is unchecked whenever the
        // adapter reports anything but 0.
        adapter = ProfileEditSportsAdapter(singleSelection, selectionRequired) {
            swAnyActivity.isChecked = (it == 0)
        }
        recyclerView.adapter = adapter
        registerViewModelObserver()

        viewModel.getSports(true)

        // The initial state is set before the listener is attached, so it does not trigger
        // clearSelected.
        swAnyActivity.isChecked = sportsSelected.size == 0
        swAnyActivity.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                adapter.clearSelected()
        }
    }

    private fun registerViewModelObserver() {
        viewModel.sportsData.observe(this, Observer {

            if (it is Resource.Success) {

                hideGlobalProgress()

                errorView.gone()

                if (it.data.isEmpty()) {
                    recyclerView.gone()
                    emptyView.visible()
                } else {
                    recyclerView.visible()
                    emptyView.gone()

                    // Each time data arrives, the preselection from the intent is passed again,
                    // not the user's current picks.
                    this.adapter.setSports(it.data, sportsSelected)
                }

            } else if (it is Resource.Error) {
                hideGlobalProgress()

                errorView.visible()

                // Retry sends the same request as the first load, which emits Loading and shows
                // the progress again.
                errorView.bindThrowable(it.throwable) {
                    viewModel.getSports(true)
                }
            } else if (it is Resource.Loading) {
                errorView.gone()

                showGlobalProgress()
            }

        })
    }
}
