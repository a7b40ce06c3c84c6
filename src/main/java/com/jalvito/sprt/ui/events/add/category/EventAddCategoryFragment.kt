/*
 * Lets the user pick one sport as the category, loading sports through EventAddCategoryViewModel
 * and showing them in a three-column grid through EventAddCategoryAdapter. The chosen sport is
 * forwarded to the hosting EventAddActivity. selectedCategory holds the choice across reloads and
 * is put back into the adapter whenever new data arrives. The sportsData observer drives the
 * loading, error, empty and list states. The retry actions and each visible resume request the
 * list again.
 */
package com.jalvito.sprt.ui.events.add.category

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.events.add.EventAddActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventAddCategoryFragment : BaseFragment() {

    private lateinit var viewModel: EventAddCategoryViewModel
    var selectedCategory: Sport? = null

    private var adapter: EventAddCategoryAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created in onAttach so it exists before onViewCreated registers its
        // observer and before onResume asks for sports.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventAddCategoryViewModel::class.java]
    }

    override fun layoutId(): Int {
        return R.layout.fragment_event_add_category
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility change only matters once the fragment is resumed; calling onResume here
        // reloads sports and resends the category when the page becomes visible.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // A page that is resumed but hidden skips the reload and does not push its category to the
        // activity.
        if (!userVisibleHint) {
            return
        }
        viewModel.getSports(true)
        if (activity is EventAddActivity) {
            (activity as EventAddActivity).apply {
                setEventCategory(selectedCategory)
            }
        }
    }

    fun setCategory(category: Sport?) {
        selectedCategory = category
        // The calls are null-safe because setCategory can run before onViewCreated creates the
        // adapter; in that case only selectedCategory is kept, and the observer applies it when
        // data arrives.
        adapter?.selectedSport = selectedCategory
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 3)

        adapter = EventAddCategoryAdapter()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        registerViewModelObserver()

        requireView().findViewById<AppCompatButton>(R.id.btnErrorRefresh).onClick {
            viewModel.getSports(true)
        }
    }

    private fun registerViewModelObserver() {
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and the requireView calls inside it have a view to use.
        viewModel.sportsData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    requireView().findViewById<CustomErrorView>(R.id.errorView).gone()
                    // An empty list hides the grid and shows the empty view; the adapter keeps
                    // whatever rows it had before.
                    if (it.data.isEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).gone()
                        requireView().findViewById<RelativeLayout>(R.id.emptyView).visible()
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visible()
                        requireView().findViewById<RelativeLayout>(R.id.emptyView).gone()
                        adapter?.setSports(it.data, object : EventAddCategoryAdapter.OnCategorySelected {
                            override fun onCategorySelected(category: Sport?) {
                                selectedCategory = category
                                if (activity is EventAddActivity) {
                                    (activity as EventAddActivity).apply {
                                        setEventCategory(category)
                                    }
                                }
                            }
                        })
                        // Restores the earlier choice into the fresh data, so a reload keeps a
                        // sport checked when an equal Sport is in the new list.
                        adapter?.selectedSport = selectedCategory
                        adapter?.notifyDataSetChanged()
                        if (activity is EventAddActivity) {
                            (activity as EventAddActivity).setEventCategory(selectedCategory)
                        }
                    }
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    requireView().findViewById<CustomErrorView>(R.id.errorView).visible()
                    // The error view's retry action requests the list again, the same way
                    // btnErrorRefresh does.
                    requireView().findViewById<CustomErrorView>(R.id.errorView).bindThrowable(it.throwable) {
                        viewModel.getSports(true)
                    }
                }
                is Resource.Loading -> {
                    requireView().findViewById<CustomErrorView>(R.id.errorView).gone()
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }
}
