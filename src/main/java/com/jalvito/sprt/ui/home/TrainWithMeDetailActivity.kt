/*
 * Shows a swipeable pager of public profiles, starting at a chosen index, with left and right
 * arrows that step through the pages and dim at either end. The companion launcher packs the
 * profile array and start index into intent extras, and onCreate reads them back before it builds
 * the adapter. Tapping a profile in a page opens that profile's screen by its uuid. The action
 * button opens a new chat with the profile on the current page.
 */
package com.jalvito.sprt.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.ui.home.adapters.ProfilesPagerAdapter
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import kotlinx.android.synthetic.main.activity_train_with_me_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class TrainWithMeDetailActivity : AppCompatActivity() {

    private var selectedPosition: Int = 0
    private var trainWithMeProfiles: ArrayList<PublicProfile>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_train_with_me_detail)

        // Extras are force-unwrapped, so starting this activity with no extras at all throws here.
        selectedPosition = intent.extras!!.getInt(SELECTED_POSITION_EXTRA)
        trainWithMeProfiles = intent.extras!!.getParcelableArrayList(PROFILES_EXTRA)

        // The adapter is built from the same list that openChat indexes later, so pager positions
        // and list indices line up.
        profileViewPager.adapter = ProfilesPagerAdapter(this, trainWithMeProfiles) { openProfile(it) }
        profileViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateNavIcons(position)
            }

        })
        // The change is made without animation. updateNavIcons is also called directly below, so
        // the arrows are set correctly even if no page-selected event fires for the first page.
        profileViewPager.setCurrentItem(selectedPosition, false)

        updateNavIcons(selectedPosition)

        ivLeft.onClick {
            Events.clickTrainWithMeLeft()
            // At the first page updateNavIcons has disabled this arrow, so a tap only steps within
            // range.
            profileViewPager.currentItem = profileViewPager.currentItem - 1
        }

        ivRight.onClick {
            Events.clickTrainWithMeRight()
            profileViewPager.currentItem = profileViewPager.currentItem + 1
        }

        ivClose.onClick {
            finish()
        }

        trainWithMeButton.onClick {
            trainWithMeProfiles?.let {
                // Uses the pager's current index into the list, so the chat always goes to the
                // profile on screen.
                openChat(it[profileViewPager.currentItem])
            }
        }
    }

    private fun updateNavIcons(selectedPos: Int) {
        if (selectedPos == 0) {
            ivLeft.alpha = 0.25f
            ivLeft.isEnabled = false
        } else {
            ivLeft.alpha = 1f
            ivLeft.isEnabled = true
        }
        // With 5 profiles the last index is 4, so the right arrow is disabled there. With a null
        // or empty list the last index is -1, no position matches, and the arrow stays enabled.
        if (selectedPos == (trainWithMeProfiles?.size ?: 0) - 1) {
            ivRight.alpha = 0.25f
            ivRight.isEnabled = false
        } else {
            ivRight.alpha = 1f
            ivRight.isEnabled = true
        }
    }

    private fun openProfile(uuid: String) {
        startActivity(ProfileActivity.newIntent(this, uuid))
    }

    private fun openChat(profile: PublicProfile) {
        Events.clickTrainWithMe()

        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("extra-user-id", profile.userId)
        intent.putExtra("extra-profile-picture", profile.profilePictureUrl)
        intent.putExtra("extra-display-name", profile.getName())
        intent.putExtra("extra-init-text", getString(R.string.home_feed_train_with_me_chat_init_text))
        intent.putExtra("extra-is-new-chat", true)
        startActivity(intent)
    }

    companion object {

        const val PROFILES_EXTRA = "PROFILES_EXTRA"
        const val SELECTED_POSITION_EXTRA = "SELECTED_POSITION_EXTRA"

        fun openTrainWithMeDetailActivity(activity: AppCompatActivity, profiles: Array<PublicProfile>, selectedPos: Int) {
            val intent = Intent(activity, TrainWithMeDetailActivity::class.java)
            val extras = Bundle()
            // The array is copied into an ArrayList because that is the form
            // putParcelableArrayList takes and onCreate reads back.
            extras.putParcelableArrayList(PROFILES_EXTRA, ArrayList(profiles.toList()))
            extras.putInt(SELECTED_POSITION_EXTRA, selectedPos)
            intent.putExtras(extras)
            activity.startActivity(intent)
        }

    }
}
