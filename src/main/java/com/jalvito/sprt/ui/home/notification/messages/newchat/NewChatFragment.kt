/*
 * Shows a searchable, paged list of profiles that the user can pick to start a chat, using data
 * from NewChatViewModel. The view model is fetched in onAttach, so it exists before onViewCreated
 * registers the LiveData observer and asks for the first, unfiltered page. Each request goes
 * through getProfiles. The observer's Success branch updates totalItems and hasNext, and
 * onLoadMore uses them to decide whether to ask for the next page. Tapping a row returns the
 * profile's id, email and userName to the calling activity as RESULT_OK and finishes it. The
 * adapter's own callback opens ProfileActivity for a profile instead.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.userName
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.pixplicity.easyprefs.library.Prefs
import org.jetbrains.anko.sdk27.coroutines.onClick

class NewChatFragment : BaseFragment(), BasePaginationListAdapter.OnItemClickListener,
    BasePaginationListAdapter.OnLoadMoreListener, SearchView.OnQueryTextListener {

    lateinit var adapter: PublicProfilesListAdapter

    private lateinit var viewModel: NewChatViewModel

    /**
     * One Handler is shared by every onQueryTextChange call, so each keystroke can cancel the
     * search posted by the one before it.
     */
    var searchDelayHandler: Handler = Handler()
    var searchQuery = ""
    /**
     * The server's totalCount from the last successful response, or 0 when the response has none.
     */
    var totalItems = 0
    /**
     * Only the Success branch sets this; onLoadMore requests another page only while it is true.
     */
    var hasNext = false

    override fun layoutId(): Int = R.layout.fragment_new_chat

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is scoped to this fragment, so it survives view recreation and keeps the
        // rows it has loaded.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(NewChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is registered with the fragment, not the view, as lifecycle owner, and its
        // callbacks call requireView(); removing it here keeps them from running once the view is
        // gone.
        viewModel.profilesData.removeObservers(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivBack).onClick { activity?.onBackPressed() }
        requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.messages_send_message)

        //////////////////////////////////////// initialize and set adapter to ProfilesRecyclerview

        //SwipeRefreshLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false

        requireView().findViewById<RecyclerView>(R.id.rv_profiles).layoutManager =
            LinearLayoutManager(context)
        // The callback does nothing when the profile, its userId or the context is null.
        adapter = PublicProfilesListAdapter(requireView().findViewById(R.id.rv_profiles)) { it ->
            it?.let { profile ->
                profile.userId?.let { userId ->
                    context?.let {
                        startActivity(ProfileActivity.newIntent(it, userId))
                    }
                }
            }
        }
        adapter.onItemClickListener = this
        adapter.onLoadMoreListener = this

        val dividerItemDecoration =
            DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rv_profiles).context, DividerItemDecoration.VERTICAL)
        val lineDivider =
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
        // getDrawable may return null, in which case the decoration keeps its default divider.
        if (lineDivider != null) {
            dividerItemDecoration.setDrawable(lineDivider)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_profiles).adapter = adapter
        // With no animator, rows swap without change animations when setAll replaces the list.
        requireView().findViewById<RecyclerView>(R.id.rv_profiles).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.rv_profiles).addItemDecoration(dividerItemDecoration)

        registerMessagesDataObserver()

        // The observer is registered before the first request, so the request's Loading and result
        // states reach the UI.
        requireView().findViewById<SearchView>(R.id.sv_search).setOnQueryTextListener(this)

        //initial get message-profiles
        getProfiles("", true, true)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // A submitted query searches at once, with no delay and no progress flag, and starts again
        // from the first page.
        getProfiles(query, showProgress = false, clearPages = true)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Clearing every pending post means only the last text typed within 750 ms is searched.
        // For example, typing "a" then "b" quickly posts a search for "a", cancels it, and
        // searches "ab" 750 ms after the second key.
        searchDelayHandler.removeCallbacksAndMessages(null)

        // debounce: search only after typing pauses
        searchDelayHandler.postDelayed({
            getProfiles(newText, showProgress = true, clearPages = true)
        }, 750)
        return true
    }

    /**
     * With an empty searchFor, no SEARCH_FOR parameter is added, so the request is unfiltered.
     * clearPages tells the view model whether to drop the rows it has already loaded.
     */
    internal fun getProfiles(searchFor: String, showProgress: Boolean, clearPages: Boolean) {
        val queryParams = QueryParams()
        searchQuery = searchFor

        if (searchFor.isNotEmpty())
            queryParams.addQueryParam(QueryParams.SEARCH_FOR, searchFor)

        viewModel.getProfiles(showProgress, queryParams.queryMap, clearPages)
    }

    private fun registerMessagesDataObserver() {
        viewModel.profilesData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                    requireView().findViewById<View>(R.id.empty_view).gone()
                    requireView().findViewById<CardView>(R.id.searchContainer).visible()
                    requireView().findViewById<RecyclerView>(R.id.rv_profiles).visible()

                    // This removes the footer row that onLoadMore added before the page was
                    // requested.
                    adapter.removeLoadingView()

                    val profiles = resource.data.profiles
                    totalItems = resource.data.totalCount ?: 0

                    if (profiles != null) {
                        // The view model sends every row loaded since the last reset (clearPages), so
                        // an empty list means this search found nothing: the empty view shows.
                        if (profiles.isEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.rv_profiles).gone()
                            requireView().findViewById<View>(R.id.empty_view).visible()

                            hasNext = false
                        } else if (profiles.isNotEmpty()) {
                            adapter.isLoading = false

                            // the signed-in user is left out of the list
                            val filteredProfiles =
                                profiles.filter { it.userId != Prefs.getString(PrefKeys.USER_ID, "") }

                            // setAll replaces the adapter contents with the full accumulated list.
                            // hasNext is then compared against the unfiltered profiles.size, so
                            // the signed-in user's row still counts as loaded.
                            adapter.setAll(filteredProfiles)
                            // Paging continues while fewer rows have been loaded than the
                            // server's totalCount, e.g. totalCount 45 with 20 rows loaded gives
                            // true.
                            hasNext = (totalItems != profiles.size)
                        } else {
                            hasNext = false
                        }
                    }
                }

                is Resource.Error -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
                    requireView().findViewById<CardView>(R.id.searchContainer).gone()
                    // The retry action reloads using the SearchView's current text and keeps the
                    // pages already loaded.
                    requireView().findViewById<CustomErrorView>(R.id.error_view)
                        .bindThrowable(resource.throwable) {
                            getProfiles(
                                requireView().findViewById<SearchView>(R.id.sv_search).query.toString(),
                                showProgress = false,
                                clearPages = false
                            )
                        }
                }

                is Resource.Loading -> {
                    //onLoading
                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                    // The search box stays visible while loading, so it reappears if an earlier
                    // error hid it.
                    requireView().findViewById<CardView>(R.id.searchContainer).visible()

                    //set swipe refresh loading indicator
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
                }
                else -> {}
            }
        })
    }

    /**
     * The adapter calls this when the user scrolls near the end. The loading row added here is
     * removed by the next Success.
     */
    override fun onLoadMore() {
        if (hasNext) {
            adapter.addLoadingView()
            getProfiles(
                requireView().findViewById<SearchView>(R.id.sv_search).query.toString(),
                showProgress = false,
                clearPages = false
            )
        }
    }

    /**
     * The caller receives the email under EXTRA_USER_NAME and the userName under
     * EXTRA_DISPLAY_NAME. getItem must return a row for the clicked position, or the !! throws.
     */
    override fun onItemCLick(position: Int) {
        val selectedUser = adapter.getItem(position)!!

        val intent = Intent()
        intent.putExtra(EXTRA_USER_ID, selectedUser.userId)
        intent.putExtra(EXTRA_USER_NAME, selectedUser.email)
        intent.putExtra(EXTRA_DISPLAY_NAME, selectedUser.userName)

        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Keys for the result Intent extras that onItemCLick builds.
     */
    companion object {
        const val EXTRA_USER_ID: String = "extra-user-id"
        const val EXTRA_USER_NAME: String = "extra-user-name"
        const val EXTRA_DISPLAY_NAME: String = "extra-display-name"
        const val EXTRA_PROFILE_PICTURE: String = "extra-profile-picture"
    }
}
