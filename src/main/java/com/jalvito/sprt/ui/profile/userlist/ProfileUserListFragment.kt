/*
 * Shows a paged, searchable list of the accounts that follow, or are followed by, one profile. The
 * fragment reads the list type and profile id from its arguments, builds the RecyclerView adapter,
 * subscribes to the view model's LiveData and starts the first request. Search submits, debounced
 * text changes, error retries and load-more all go through getProfiles, which calls getFollowers
 * or getFollowings. The observer turns Loading, Success and Error into view visibility. It also
 * sets hasNext from the reported total, and onLoadMore checks hasNext before asking for another
 * page.
 */
package com.jalvito.sprt.ui.profile.userlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.model.UserFollowProfile
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Acts as the adapter's item-click and load-more listener and as the SearchView's query listener,
 * so every user action comes back into this class.
 */
class ProfileUserListFragment : BaseFragment(), BasePaginationListAdapter.OnItemClickListener,
    BasePaginationListAdapter.OnLoadMoreListener,
    androidx.appcompat.widget.SearchView.OnQueryTextListener {

    private lateinit var viewModel: ProfileUserListViewModel

    /**
     * Reset to 0 on each getProfiles call and set from totalCount on Success, where it is compared
     * with the adapter's item count.
     */
    var totalItems: Int = 0

    lateinit var adapter: UserFollowListAdapter

    /**
     * True only after a Success with a non-empty page that leaves the adapter short of the total,
     * e.g. totalCount 45 with 20 items gives true and with 45 items gives false.
     */
    var hasNext: Boolean = false

    var searchQuery: String = ""

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    var searchDelayHandler: Handler = Handler()

    var profileId: Long = 0L

    var listType: ListType = ListType.FOLLOWERS

    companion object {
        const val EXTRA_LIST_TYPE = "extra-list-type"
        const val EXTRA_PROFILE_ID = "extra-profile-id"
        /**
         * Both values go into the arguments Bundle, which Android keeps when it recreates the
         * fragment; onViewCreated reads them back.
         */
        fun newInstance(listType: ListType, profileId: Long): ProfileUserListFragment {
            val searchProfilesFragment = ProfileUserListFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_LIST_TYPE, listType)
            bundle.putSerializable(EXTRA_PROFILE_ID, profileId)
            searchProfilesFragment.arguments = bundle
            return searchProfilesFragment
        }

        enum class ListType {
            FOLLOWING, FOLLOWERS
        }
    }

    /**
     * Created in onAttach with the base class's factory, so the view model exists before
     * onViewCreated registers its observer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ProfileUserListViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).onClick {
            activity?.onBackPressed()
        }

        // Without this key, listType keeps its FOLLOWERS default.
        if (arguments != null && arguments?.containsKey(EXTRA_LIST_TYPE)!!) {
            listType =
                arguments?.getSerializable(EXTRA_LIST_TYPE) as ListType
        }

        if (arguments != null && arguments?.containsKey(EXTRA_PROFILE_ID)!!) {
            // The -1 default cannot apply here because containsKey was checked first; without the
            // key profileId stays 0.
            this.profileId = arguments?.getLong(EXTRA_PROFILE_ID, -1)!!
        }

        when (listType) {
            ListType.FOLLOWING -> view.findViewById<TextView>(R.id.tvTitle)
                .setText(R.string.profile_following)
            ListType.FOLLOWERS -> view.findViewById<TextView>(R.id.tvTitle)
                .setText(R.string.profile_followers)
        }

        // Turns off the pull gesture only; the layout still shows progress through isRefreshing in
        // the observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false

        view.findViewById<RecyclerView>(R.id.rv_profiles).layoutManager =
            LinearLayoutManager(context)
        adapter = UserFollowListAdapter(
            recyclerView = view.findViewById(R.id.rv_profiles)
        )
        adapter.onItemClickListener = this
        adapter.onLoadMoreListener = this

        val dividerItemDecoration =
            DividerItemDecoration(view.findViewById<RecyclerView>(R.id.rv_profiles).context,
                DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        val dividerDrawable: Drawable? = ContextCompat.getDrawable(requireContext(),
            R.drawable.line_divider)
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }

        view.findViewById<RecyclerView>(R.id.rv_profiles).adapter = adapter
        // With no item animator, list changes after setAll appear without item animations.
        view.findViewById<RecyclerView>(R.id.rv_profiles).itemAnimator = null
        view.findViewById<RecyclerView>(R.id.rv_profiles).addItemDecoration(dividerItemDecoration)
        // Registered after adapter is assigned, because LiveData may deliver a stored value at
        // once and the observer uses the lateinit adapter.
        registerMessagesDataObserver()
        view.findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search).setOnQueryTextListener(
            this)
        // The first load uses whatever the SearchView already holds, shows progress and clears
        // earlier pages.
        getProfiles(view.findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search).query.toString(),
            true,
            true)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.trim()?.let {
            getProfiles(it, false, true)
        }
        return true
    }

    /**
     * Each change cancels any pending search and schedules a new one 750 ms later, so only the
     * last edit in a burst sends a request.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchDelayHandler.removeCallbacksAndMessages(null)
        searchDelayHandler.postDelayed(Runnable {
            // Blank text never triggers a fetch, so clearing the box keeps the results already
            // shown.
            if (newText.isNotBlank()) {
                getProfiles(newText.trim(), false, true)
            }
        }, 750)
        return true
    }

    override fun layoutId(): Int {
        return R.layout.fragment_profile_userlist
    }

    /**
     * showProgress and clearPages go to the view model unchanged. Load-more and retry pass
     * clearPages false, and new searches pass true.
     */
    fun getProfiles(searchFor: String, showProgress: Boolean, clearPages: Boolean) {
        totalItems = 0
        searchQuery = searchFor
        val params = QueryParams()
        // An empty term sends no SEARCH_FOR parameter, which requests the unfiltered list.
        if (searchFor.isNotEmpty()) {
            params.addQueryParam(QueryParams.SEARCH_FOR, searchFor)
        } else {
            // Setting the text to empty fires onQueryTextChange, but the blank-text check there
            // stops a second request.
            requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search).apply {
                requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search)
                    .setQuery("", false)
            }
        }
        when (listType) {
            ListType.FOLLOWERS -> {
                viewModel.getFollowers(
                    showProgress,
                    params.queryMap,
                    profileId,
                    clearPages
                )
            }
            ListType.FOLLOWING -> {
                viewModel.getFollowings(
                    showProgress,
                    params.queryMap,
                    profileId,
                    clearPages
                )
            }
        }
    }

    private fun registerMessagesDataObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.userFollowListData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                    requireView().findViewById<CardView>(R.id.searchContainer).visible()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        true
                }
                is Resource.Success -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        false
                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                    requireView().findViewById<View>(R.id.empty_view).gone()
                    requireView().findViewById<CardView>(R.id.searchContainer).visible()
                    requireView().findViewById<RecyclerView>(R.id.rv_profiles).visible()
                    // Removes the loading row that onLoadMore added, on both Success and Error.
                    adapter.removeLoadingView()
                    val list: Array<UserFollowProfile>? = it.data.userFollowList
                    // A missing totalCount counts as 0, which leads to the empty view below if a
                    // list is present.
                    this@ProfileUserListFragment.totalItems = it.data.totalCount ?: 0

                    // A null list returns early, so hasNext and the adapter keep their earlier
                    // state.
                    if (list == null) {
                        return@Observer
                    }

                    // A total of 0 hides the list, shows the empty view and stops paging.
                    if (totalItems == 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_profiles).gone()
                        requireView().findViewById<View>(R.id.empty_view).visible()
                        this.hasNext = false
                    } else if (list.isNotEmpty()) {
                        adapter.isLoading = false
                        adapter.setAll(list.toList())
                        // Compares the adapter's count after setAll with the total, so paging
                        // stops once every reported item is loaded.
                        this@ProfileUserListFragment.hasNext = totalItems != adapter.itemCount
                    } else {
                        // A non-zero total with an empty page also stops paging, so load-more
                        // cannot keep asking for pages that come back empty.
                        this.hasNext = false
                    }
                }
                is Resource.Error -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                        false
                    adapter.removeLoadingView()
                    requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
                    // On error the search bar is hidden, and the error view offers a retry.
                    requireView().findViewById<CardView>(R.id.searchContainer).gone()
                    requireView().findViewById<CustomErrorView>(R.id.error_view)
                        .bindThrowable(it.throwable) {
                            // The retry repeats the current query with progress shown and without
                            // clearing pages.
                            getProfiles(
                                requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search).query.toString(),
                                true,
                                false
                            )
                        }
                }
            }
        })
    }

    override fun onLoadMore() {
        // The loading row is added before the request; the Success and Error branches remove it.
        if (hasNext) {
            // Adds a loading row first; the observer removes it when the response or error
            // arrives.
            adapter.addLoadingView()
            getProfiles(
                requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search).query.toString(),
                false,
                false)
        }
    }

    override fun onItemCLick(position: Int) {
        // Opens the profile screen for the tapped item's user id.
        startActivity(ProfileActivity.newIntent(requireContext(), adapter.getItem(position)!!.userId!!))
    }
}
