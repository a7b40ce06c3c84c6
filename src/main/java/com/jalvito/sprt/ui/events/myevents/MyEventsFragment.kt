/*
 * Shows a user's events as three swipeable pages (joined, created and finished), using the "my
 * events" section kinds when the user id matches the stored signed-in user id and the "profile
 * events" kinds otherwise. onAttach creates the view model and the pager adapter. onCreate reads
 * the arguments and fills the shared fragments list. onViewCreated binds the adapter to the view
 * pager and links the tab labels to page positions. The adapter reads that same list, so it is
 * filled before the view exists, and selecting a page moves a rounded white background onto the
 * matching tab label.
 */
package com.jalvito.sprt.ui.events.myevents

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.fragment_profile_events.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MyEventsFragment : BaseFragment() {

  var POSITION = "POSITION"
  /**
   * Stays -1 when the arguments carry no profile id, and that value is passed unchanged to every
   * section fragment.
   */
  private var profileId = -1L
  private lateinit var userId: String

  companion object {

    val EXTRA_USER_ID = "extra-user-id"
    val EXTRA_PROFILE_ID = "extra-profile-id"

    fun newInstance(
      userId: String,
      profileId: Long
    ): MyEventsFragment {
      // Both ids travel in the arguments bundle, so they are read back in onCreate and are kept
      // when the system recreates the fragment.
      return MyEventsFragment().apply {
        arguments = Bundle().apply {
          putString(EXTRA_USER_ID, userId)
          putLong(EXTRA_PROFILE_ID, profileId)
        }
      }
    }
  }

  private lateinit var viewModel: MyEventsViewModel

  private lateinit var pager: ViewPagerAdapter
  private val fragments = mutableListOf<EventsSectionFragment>()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModel = ViewModelProviders.of(
      this,
      viewModelFactory
    ).get(MyEventsViewModel::class.java)
    val childFragment = childFragmentManager
    // The child fragment manager nests the page fragments inside this fragment's lifecycle rather
    // than the activity's.
    pager = ViewPagerAdapter(childFragment)
  }

  override fun onResume() {
    super.onResume()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requireActivity().window.decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
  }

  override fun layoutId(): Int {
    return R.layout.fragment_profile_events
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(false)
    if (arguments?.containsKey(EXTRA_PROFILE_ID) == true) {
      arguments?.let {
        profileId = it.getLong(EXTRA_PROFILE_ID)
      }
    }
    if (arguments?.containsKey(EXTRA_USER_ID) == true) {
      // A null string stored under the key becomes an empty user id.
      userId = arguments?.getString(EXTRA_USER_ID) ?: ""
    } else {
      // With no user id argument, the stored id is used, so the comparison below always picks the
      // "my events" pages.
      userId = Prefs.getString(PrefKeys.USER_ID, "")
    }
    // Each branch adds three pages in the order joined, created, finished, which matches pager
    // positions 0, 1 and 2 used by the tab labels and onPageSelected.
    if (userId == Prefs.getString(PrefKeys.USER_ID, "")) {
      fragments.add(EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_MY_EVENTS_JOINED,
          profileId, userId))
      fragments.add(
          EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_MY_EVENTS_CREATED, profileId,
              userId))
      fragments.add(
          EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_MY_EVENTS_FINISHED,
              profileId,
              userId))
    } else {
      fragments.add(
          EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_PROFILE_EVENTS_JOINED,
              profileId, userId))
      fragments.add(
          EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_PROFILE_EVENTS_CREATED,
              profileId, userId))
      fragments.add(
          EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_PROFILE_EVENTS_FINISHED,
              profileId, userId))
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().ivBack.onClick { activity?.onBackPressed() }

    if (userId == Prefs.getString(PrefKeys.USER_ID, "")) {
      requireView().tvTitle.text = getString(R.string.profile_settings_my_events)
    } else {
      requireView().tvTitle.text = getString(R.string.profile_events)
    }

    requireView().viewpager.adapter = pager
    requireView().viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {

      }

      // Positions 0, 1 and 2 highlight tvJoined, tvCreated and tvFinished and clear the other two;
      // any other position changes nothing.
      override fun onPageSelected(position: Int) {
        when (position) {
          0 -> {
            requireView().tvJoined.setBackgroundResource(R.drawable.bg_white_rounded)
            requireView().tvCreated.background = null
            requireView().tvFinished.background = null
          }
          1 -> {
            requireView().tvJoined.background = null
            requireView().tvCreated.setBackgroundResource(R.drawable.bg_white_rounded)
            requireView().tvFinished.background = null
          }
          2 -> {
            requireView().tvJoined.background = null
            requireView().tvCreated.background = null
            requireView().tvFinished.setBackgroundResource(R.drawable.bg_white_rounded)
          }
        }
      }
    })

    // With the three pages added in onCreate, the tab row is shown; it is hidden only when the
    // list holds one page or none.
    if (fragments.size > 1) {
      requireView().llTabs.visible()
    } else {
      requireView().llTabs.gone()
    }

    // For the signed-in user's own events the pager opens on the created page at index 1, which
    // also fires onPageSelected to highlight tvCreated.
    if (userId == Prefs.getString(PrefKeys.USER_ID, "")) {
      requireView().viewpager.currentItem = 1
    }
    requireView().tvJoined.onClick { requireView().viewpager.currentItem = 0 }
    requireView().tvCreated.onClick { requireView().viewpager.currentItem = 1 }
    requireView().tvFinished.onClick { requireView().viewpager.currentItem = 2 }
  }

  /**
   * As an inner class it reads the outer fragments list directly, so the page count and order are
   * exactly what onCreate added.
   */
  inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): EventsSectionFragment {
      return fragments[position]
    }

    override fun getCount(): Int {
      return fragments.size
    }
  }
}
