/*
 * Shows a user's profile: the user whose id arrives in the fragment arguments, or the signed-in
 * user's id from Prefs when none is given. onViewCreated wires up the toolbar menu, the click
 * handlers and the LiveData observers on ProfileViewModel. It then posts a step that sizes the
 * cover container to the measured app bar and only then calls getProfile. followStatus and
 * isUserBlocked are shared state: the block menu item reads isUserBlocked, and unblocking rebuilds
 * the follow button from followStatus. The profile and cover edit screens report back through
 * onActivityResult, matched by REQUEST_PROFILE and REQUEST_COVERS.
 */
package com.jalvito.sprt.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.FragmentProfileBinding
import com.jalvito.sprt.databinding.LayoutProfileBgPhotoItemBinding
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.EnlargedImageActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.clearGreyout
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.greyout
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.userName
import com.jalvito.sprt.ui.common.util.ImagePickerUtil
import com.jalvito.sprt.ui.events.myevents.MyEventsActivity
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.model.FollowStatus
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivity
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivity
import com.jalvito.sprt.ui.profile.share.ShareAppActivity
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment
import com.jalvito.sprt.ui.profile.userlist.container.ProfileUserListActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_profile.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ProfileFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_profile

    /**
     * Assigned in onCreateView, so members that touch it are only usable between onCreateView and
     * onDestroyView.
     */
    lateinit var binding: FragmentProfileBinding
    lateinit var viewModel: ProfileViewModel
    /**
     * Assigned in onCreate. It holds an empty string when the argument exists but maps to null, or
     * when nothing is stored in Prefs.
     */
    lateinit var userId: String
    /**
     * Read when the avatar is tapped and passed to EnlargedImageActivity. Nothing in this class
     * assigns it after its empty start value.
     */
    var imageUrl: String = ""
    /**
     * Last applied follow state. setUserBlocked reuses it to rebuild the button after an unblock,
     * because the blocked layout overwrites the button's text and background.
     */
    var followStatus: FollowStatus = FollowStatus.UNFOLLOWED
    /**
     * Only the first non-zero measurement is kept, since the posted layout step assigns it only
     * while it is still 0. Later posts reuse that height even if the app bar has changed.
     */
    var appBarBottom: Int = 0
    /**
     * Changed only by setUserBlocked. The block menu item reads it to choose between blockUser and
     * unblockUser.
     */
    private var isUserBlocked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onViewCreated, so viewModel exists by the time the
        // observers are registered.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // A flag value of 0 clears the light-status-bar flag while this screen is in front, and
        // onPause sets it back. Both are guarded to API 23+, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window.decorView.systemUiVisibility = 0
        }
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Falls back to the signed-in user's id. Later comparisons of userId with that same pref
        // value are how the fragment decides whether this is the user's own profile.
        userId = if (arguments != null && arguments!!.containsKey(EXTRA_USER_ID)) {
            arguments?.getString(EXTRA_USER_ID) ?: ""
        } else {
            Prefs.getString(PrefKeys.USER_ID, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId(), container, false)
        // binding.root becomes the fragment view, so the synthetic references (toolbar,
        // appBarLayout, vpToolbarBg) resolve against it.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The same listener instance added in onViewCreated is removed here, so the app bar stops
        // calling into this fragment after its view is gone.
        appBarLayout.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.menu.findItem(R.id.menu_settings).setOnMenuItemClickListener {
            // Does nothing until a profile is bound. The result comes back through
            // onActivityResult under REQUEST_PROFILE.
            binding.profile?.let { startActivityForResult(activity?.intentFor<ProfileSettingsActivity>(Pair("extra-profile", it as Serializable)), REQUEST_PROFILE) }
            true
        }
        toolbar.menu.findItem(R.id.menu_messages).setOnMenuItemClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra-user-id", userId)
            intent.putExtra("extra-profile-picture", binding.profile?.profilePictureUrl)
            intent.putExtra("extra-display-name", binding.profile?.userName)
            intent.putExtra("extra-is-new-chat", false)
            context?.startActivity(intent)
            Events.startConversation("profile")
            true
        }
        toolbar.menu.findItem(R.id.menu_add_friends).setOnMenuItemClickListener {
            requireActivity().startActivity<ShareAppActivity>()
            true
        }
        toolbar.menu.findItem(R.id.menu_block_user).setOnMenuItemClickListener {
            // userId is assigned in onCreate, so this check passes whenever the menu exists.
            if (this::userId.isInitialized)
                if (isUserBlocked) {
                    viewModel.unblockUser(userId)
                } else {
                    viewModel.blockUser(userId)
                }
            true
        }
        if (arguments != null && arguments!!.getBoolean(EXTRA_SHOW_BACK, false)) {
            toolbar.navigationIcon = activity?.resources?.getDrawable(R.drawable.ic_back)
            toolbar.setNavigationOnClickListener {
                // Pops this fragment's back stack entry when there is one; otherwise the activity
                // handles back.
                val backStackEntryCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
                if (backStackEntryCount > 0) {
                    activity?.supportFragmentManager?.popBackStack()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each new view.
        registerViewModelObserver()
        registerFollowViewModelObserver()
        registerUnfollowViewModelObserver()
        registerBlockViewModelObserver()
        registerUnblockViewModelObserver()
        registerProfilePictureViewModelObserver()
        // isOtherUser is true when the shown id differs from the signed-in user's id.
        vpToolbarBg.adapter = PhotoPagerAdapter(requireContext(), userId != Prefs.getString(PrefKeys.USER_ID, ""))
        appBarLayout?.addOnOffsetChangedListener(offsetListener)
        binding.layoutTitle.ivPhoto.onClick { EnlargedImageActivity.enlargeImage(activity as AppCompatActivity, binding.layoutTitle.ivPhoto, imageUrl) }
        binding.layoutDetails.btnFollow.onClick(handler = FollowClickAction(this))
        binding.vEmptyBg.setOnClickListener {
            startEditCoversActivity()
        }
        vpToolbarBg.setOnClickListener {
            startEditCoversActivity()
        }
        // The cover views respond to taps only on the user's own profile. startEditCoversActivity
        // repeats the same check.
        if (userId != Prefs.getString(PrefKeys.USER_ID, "")) {
            binding.vEmptyBg.isClickable = false
            vpToolbarBg.isClickable = false
        } else {
            binding.vEmptyBg.isClickable = true
            vpToolbarBg.isClickable = true
        }
        // Loading stays set until the profile observer applies a result.
        binding.state = Resource.Loading()
        // post delays this work until after layout, so appBarLayout top and bottom hold measured
        // values rather than 0.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).post {
            val tv = TypedValue()
            var actionBarHeight = 0
            // Turns the theme's actionBarSize into pixels, for example 56dp at density 3.0 gives
            // 168 px. It is used only when appBarLayout is null.
            if (activity != null && activity?.theme != null && activity!!.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            }
            val top = appBarLayout?.top
            val appBarBuckground = appBarLayout?.bottom
            if (appBarBottom == 0) {
                appBarBottom = appBarBuckground ?: 0
            }

            // The cover container spans the full app bar height, so the photos sit behind the
            // toolbar.
            flToolbarBgContainer?.layoutParams?.height = appBarBottom
            flToolbarBgContainer?.requestLayout()

            binding.vToolbarTopGradient?.layoutParams?.height = top
                    ?: (actionBarHeight + 0)
            binding.vToolbarTopGradient?.requestLayout()
            // The profile request is issued only after the sizing above has been applied.
            getProfile()
        }
        binding.layoutDetails.llFollowersContainer.onClick {
            binding.profile?.userProfileId?.let { requireActivity().startActivity(ProfileUserListActivity.newIntent(requireContext(), ProfileUserListFragment.Companion.ListType.FOLLOWERS, it.toLong())) }
        }
        binding.layoutDetails.llFollowingContainer.onClick {
            binding.profile?.userProfileId?.let { requireActivity().startActivity(ProfileUserListActivity.newIntent(requireContext(), ProfileUserListFragment.Companion.ListType.FOLLOWING, it.toLong())) }
        }
        binding.layoutDetails.llEventsContainer.onClick {
            // MyEventsActivity receives both the user id and the numeric profile id.
            binding.profile?.userProfileId?.let { requireActivity().startActivity<MyEventsActivity>(MyEventsActivity.EXTRA_USER_ID to userId, MyEventsActivity.EXTRA_PROFILE_ID to it.toLong()) }
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
     * Scaling it by vParallax's multiplier moves the covers at the same parallax rate: an offset
     * of -200 with a multiplier of 0.5 gives translationY -100.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (binding.vParallax.layoutParams is CollapsingToolbarLayout.LayoutParams) {
            val ctl = binding.vParallax.layoutParams as CollapsingToolbarLayout.LayoutParams
            val parallaxMult = ctl.parallaxMultiplier
            flToolbarBgContainer.translationY = verticalOffset * parallaxMult
        }
    }

    /**
     * Public so that other code can request a reload of the current userId.
     */
    fun getProfile() {
        viewModel.getProfile(userId)
    }

    private fun registerFollowViewModelObserver() {
        viewModel.followData.observe(viewLifecycleOwner, ProfileFragmentRegisterFollowViewModelObserver(this))
    }

    private fun registerProfilePictureViewModelObserver() {
        viewModel.profilePicture.observe(viewLifecycleOwner, ProfileFragmentRegisterProfilePictureViewModelObserver(this))
    }

    private fun registerViewModelObserver() {
        viewModel.profileData.observe(viewLifecycleOwner, ProfileFragmentRegisterViewModelObserver(this))
    }

    /**
     * Each visible state also records itself in followStatus. CANNOT_BE_FOLLOWED only hides the
     * button and leaves followStatus unchanged, and a null value matches no branch, so nothing
     * changes.
     */
    fun setFollowButtonState(userFollowStatus: FollowStatus?) {
        when (userFollowStatus) {
            FollowStatus.UNFOLLOWED -> {
                binding.layoutDetails.btnFollow.setBackgroundResource(R.drawable.selector_btn_accent_bg)
                binding.layoutDetails.btnFollow.isEnabled = true
                binding.layoutDetails.btnFollow.text = getString(R.string.profile_follow)
                binding.layoutDetails.btnFollow.visible()
                followStatus = FollowStatus.UNFOLLOWED
            }
            FollowStatus.FOLLOWED -> {
                binding.layoutDetails.btnFollow.setBackgroundResource(R.drawable.selector_btn_white_stroke_bg)
                binding.layoutDetails.btnFollow.isEnabled = true
                binding.layoutDetails.btnFollow.text = getString(R.string.profile_unfollow)
                binding.layoutDetails.btnFollow.visible()
                followStatus = FollowStatus.FOLLOWED
            }
            FollowStatus.FOLLOW_REQUEST_SENT -> {
                binding.layoutDetails.btnFollow.setBackgroundResource(R.drawable.selector_btn_accent_bg)
                // A pending request cannot be acted on again, so the button is disabled while the
                // label shows the sent state.
                binding.layoutDetails.btnFollow.isEnabled = false
                binding.layoutDetails.btnFollow.text = getString(R.string.profile_follow_request_sent)
                binding.layoutDetails.btnFollow.visible()
                followStatus = FollowStatus.FOLLOW_REQUEST_SENT
            }
            FollowStatus.CANNOT_BE_FOLLOWED -> {
                binding.layoutDetails.btnFollow.gone()
            }
        }
    }

    fun registerUnfollowViewModelObserver() {
        viewModel.unfollowData.observe(viewLifecycleOwner, ProfileFragmentRegisterUnfollowViewModelObserver(this))
    }

    fun registerBlockViewModelObserver() {
        viewModel.blockUserData.observe(viewLifecycleOwner, BlockViewModelObserver(this))
    }

    fun registerUnblockViewModelObserver() {
        viewModel.unblockUserData.observe(viewLifecycleOwner, ProfileFragmentRegisterUnblockViewModelObserver(this))
    }

    fun startEditCoversActivity() {
        // Only the owner can edit covers. When no profile is bound, both extras are null.
        if (userId == Prefs.getString(PrefKeys.USER_ID, "")) {
            var covers = binding.profile?.backgroundPictureUrls?.toCollection(ArrayList<String>())
            startActivityForResult(activity?.intentFor<ProfileEditCoversActivity>(Pair("extra-profile-id", binding.profile?.userProfileId), Pair("extra-covers", covers)), REQUEST_COVERS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile returned from the settings screen replaces the whole bound profile.
        if (requestCode == REQUEST_PROFILE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(ProfileEditActivity.EXTRA_PROFILE)) {
            val profile = data.getSerializableExtra(ProfileEditActivity.EXTRA_PROFILE) as UserProfile?
            profile?.let { it.locations = it.locations }
            binding.profile = profile
        }else if (requestCode == REQUEST_COVERS && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra-covers")) {
            // The edited cover list replaces the profile's background pictures and is then pushed
            // into the pager.
            var covers = data.getSerializableExtra("extra-covers") as ArrayList<String>
            binding.profile?.backgroundPictureUrls = covers.toTypedArray()
            if (binding.profile?.backgroundPictureUrls != null) {
                val adapter = vpToolbarBg.adapter
                (adapter as PhotoPagerAdapter).pictures = binding.profile?.backgroundPictureUrls!!
                if ((binding.profile?.backgroundPictureUrls?.size ?: 0) > 0) {
                    // The indicator is re-attached and the pager reset to the first page only when
                    // at least one cover remains.
                    circleIndicator.setViewPager(vpToolbarBg)
                    vpToolbarBg.currentItem = 0
                }
            }
        }
    }

    /**
     * A null value counts as not blocked. The menu title always follows the state, but the avatar
     * and button change only on another user's profile.
     */
    fun setUserBlocked(blocked:Boolean?){
        isUserBlocked = blocked ?: false
        toolbar.menu.findItem(R.id.menu_block_user).setTitle(if(isUserBlocked) R.string.unblock_user else R.string.block_user)
        if(userId != Prefs.getString(PrefKeys.USER_ID, "")) {
            if (isUserBlocked) {
                binding.layoutTitle.ivPhoto.greyout()
                binding.layoutDetails.btnFollow.setBackgroundResource(R.drawable.selector_btn_accent_bg)
                binding.layoutDetails.btnFollow.setText(R.string.user_is_blocked)
                binding.layoutDetails.btnFollow.isEnabled = false
                // Also marks the button unclickable through RxView's consumer, on top of disabling
                // it.
                RxView.clickable(binding.layoutDetails.btnFollow).accept(false)
            } else {
                binding.layoutTitle.ivPhoto.clearGreyout()
                RxView.clickable(binding.layoutDetails.btnFollow).accept(true)
                // Rebuilds the follow button from the stored followStatus, since the blocked state
                // had overwritten it.
                setFollowButtonState(followStatus)
            }
        }
    }
    /**
     * Offers camera (type 0) or gallery (type 1) through a dialog. The remove row is hidden right
     * after the dialog is shown.
     */
    private fun takePhoto(){
        val dialog = MaterialDialog.Builder(requireContext())
            .customView(R.layout.dialog_photo, false)
            .backgroundColor(Color.WHITE)
            .show()
        dialog.view.findViewById<LinearLayout>(R.id.vCamera).setOnClickListener {
            pickImage(0)
            dialog.dismiss()
        }
        dialog.view.findViewById<LinearLayout>(R.id.vGallery).setOnClickListener {
            pickImage(1)
            dialog.dismiss()
        }
        dialog.view.findViewById<LinearLayout>(R.id.vRemove).apply {
            gone()
        }
        dialog.view.findViewById<LinearLayout>(R.id.vRemove).setOnClickListener {
            binding.profile?.profilePictureUrl = ""
            dialog.dismiss()
        }
    }
    /**
     * Nothing happens when the picker observable is null. Only RESULT_OK responses are uploaded,
     * and the upload expects a profile to be bound already.
     */
    private fun pickImage(type: Long) {
        val observable = ImagePickerUtil().getPickerObservable(this, type, 0)
        observable?.subscribeBy(
                onNext = { response ->
                    if (response.resultCode() == Activity.RESULT_OK) {
                        viewModel.sendProfilePicture(binding.profile!!, response.data().file)
                    }
                },
                onError = PickImageErrorLogger
        )
    }

    /**
     * Declared inner so that page click handlers can receive the enclosing fragment through
     * this@ProfileFragment.
     */
    inner class PhotoPagerAdapter(private val mContext: Context, val isOtherUser: Boolean) : PagerAdapter() {

        var pictures: Array<String> = arrayOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Each page inflates its own item binding, which shadows the fragment's binding inside
         * this method.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val binding = LayoutProfileBgPhotoItemBinding.inflate(LayoutInflater.from(mContext), collection, false)
            binding.pictureUrl = pictures[position]
            collection.addView(binding.root)
            binding.root.onClick(handler = PhotoPagerInstantiateAction(this@ProfileFragment, this, binding, position))
            return binding.root
        }

        override fun getCount(): Int = pictures.size

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getItemPosition(obj: Any): Int {
            // Returning POSITION_NONE makes ViewPager discard and re-create every page on
            // notifyDataSetChanged, so a replaced pictures array shows up at once.
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page's root view, so that view is also the key object
            // compared here.
            return view == obj
        }
    }

    companion object {

        /**
         * These codes tell the settings result and the covers result apart in onActivityResult.
         */
        val REQUEST_PROFILE = 1541
        val REQUEST_COVERS = 1542
        /**
         * onCreate reads this key to find the user id to show.
         */
        val EXTRA_USER_ID = "extra-profile-id"
        val EXTRA_SHOW_BACK = "extra-show-back"

        /**
         * Stores the user id to show and whether the toolbar displays a back icon that pops the
         * back stack.
         */
        fun newInstance(userId: String, showBack: Boolean): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString(EXTRA_USER_ID, userId)
            fragment.arguments?.putBoolean(EXTRA_SHOW_BACK, showBack)
            return fragment
        }

    }
}
