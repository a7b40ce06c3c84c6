/*
 * Shows an invite-to-win prize screen: the view model loads the prize, the gift observer stores it
 * and renders it, and then GetSocial referred users are fetched to count qualifying invites. That
 * count and the gift's redeemed flag set userStatus and the look of the single action button. The
 * participant observer also sets userStatus. The button's click handler reads userStatus to open
 * the GetSocial invite UI, ask the view model to make the user a participant, or do nothing. Both
 * observers are registered in onCreate before getInviteWinPrize is called.
 */
package com.jalvito.sprt.ui.home.invitewin

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.Gift
import com.jalvito.sprt.ui.common.EnlargedImageActivity
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.visible
import com.bumptech.glide.Glide
import com.pixplicity.easyprefs.library.Prefs
import im.getsocial.sdk.Callback
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.invites.LinkParams
import im.getsocial.sdk.invites.ReferredUser
import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.invites.InviteUiCallback
import kotlinx.android.synthetic.main.activity_invite_win.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.SimpleDateFormat
import java.util.Calendar

class InviteWinActivity : BaseActivity() {

    private lateinit var viewModel: InviteWinViewModel

    /**
     * Null until the gift LiveData delivers Success; while null, updateViews renders nothing and
     * the image click falls back to an empty URL.
     */
    private var gift: Gift? = null

    enum class UserStatus {
        LINK_SHARING, LIMIT_REACHED, LOTTERY_PARTICIPANT
    }

    /**
     * Starts as LINK_SHARING. The referred-users callback and the participant observer overwrite
     * it, and the action button's click handler reads it.
     */
    var userStatus = UserStatus.LINK_SHARING


    override fun layoutId() = R.layout.activity_invite_win

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(InviteWinViewModel::class.java)

        registerGiftDataObserver()
        registerParticipantDataObserver()

        ivInviteWinClose.onClick {
            finish()
        }


        ivInviteWinGift.onClick {
            val imageUrl = gift?.pictureUrl ?: ""
            EnlargedImageActivity.enlargeImage(this@InviteWinActivity, ivInviteWinGift, imageUrl)
        }

        // Toggles the expandable info block and swaps the label between the show-more and
        // show-less strings to match.
        tvInviteWinMoreLess.onClick {
            if (elInviteWinInfo.isExpanded) {
                elInviteWinInfo.collapse()
                tvInviteWinMoreLess.text = getString(R.string.invite_win_show_more)
            } else {
                elInviteWinInfo.expand()
                tvInviteWinMoreLess.text = getString(R.string.invite_win_show_less)
            }
        }


        bInviteLinkAction.onClick {
            when (userStatus) {
                UserStatus.LINK_SHARING -> {

                    Events.clickInviteWinFriend()

                    val linkParams = LinkParams()
                    // The stored user id travels in the invite link as inviterId, or an empty
                    // string if no id is stored.
                    linkParams["inviterId"] = Prefs.getString(PrefKeys.USER_ID, "")
                    GetSocialUi.createInvitesView()
                        .setLinkParams(linkParams)
                        .setInviteCallback(object : InviteUiCallback {
                            override fun onComplete(channelId: String) {
                                Log.d("GetSocial", "Invitation was sent")
                            }

                            override fun onCancel(channelId: String) {
                                Log.d("GetSocial", "Invite cancelled")
                            }

                            override fun onError(channelId: String, throwable: Throwable) {
                                Log.e("GetSocial", "Invite failed: " + throwable.message)
                            }
                        })
                        .show()

                }
                // The result comes back through participantLiveData, whose observer moves the
                // screen to LOTTERY_PARTICIPANT.
                UserStatus.LIMIT_REACHED -> {
                    viewModel.makeUserParticipant()
                }
                // Users already in the lottery get no action from the button.
                UserStatus.LOTTERY_PARTICIPANT -> {
                }
            }
        }

        // Called after both observers are registered in onCreate.
        viewModel.getInviteWinPrize()
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun updateViews() {
        gift?.let {
            rlInviteWinContent.visible()
            tvInviteWinTitle.text = it.title
            tvInviteWinDescription.text = it.description
            Glide.with(this).load(it.pictureUrl).into(ivInviteWinGift)
            // The section shows when either moreInfo or moreInfoUrl is non-empty.
            setMoreInfoViewVisibility(!TextUtils.isEmpty(it.moreInfo) || !TextUtils.isEmpty(it.moreInfoUrl))
            tvInviteWinInfo.text = "${it.moreInfo}\n\n${it.moreInfoUrl}"
            // Placeholder count shown until the referred-users callback replaces it; it stays if
            // that call fails.
            tvInviteCount.text = "0/${it.maxCount}"

            val callback = object : Callback<List<ReferredUser>> {
                override fun onSuccess(referredUsers: List<ReferredUser>) {
                    // Count referred users installed within the last week before the gift expires
                    var inviteCount = 0

                    for (user in referredUsers) {
                        // Only users that are not reinstalls and carry a public userId property
                        // can count.
                        if (!user.isReinstall && user.hasPublicProperty("userId")) {

                            // The cutoff is the gift's expiration time minus one week. It is
                            // parsed with the device's default time zone and recomputed for each
                            // user.
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            val oldTime = sdf.parse(it.expirationDate)
                            val c = Calendar.getInstance()
                            c.time = oldTime
                            c.add(Calendar.WEEK_OF_YEAR, -1)

                            // installationDate is in seconds, so it is scaled to milliseconds. An
                            // install counts if it is strictly after the cutoff, and installs
                            // after expiration count as well.
                            if (c.timeInMillis < user.installationDate * 1000) {
                                inviteCount++
                            }
                        }
                    }

                    // The action button is made visible only here, once referred users have
                    // arrived.
                    bInviteLinkAction.visible()

                    // A redeemed gift takes priority, so the invite count does not matter once the
                    // user is a participant.
                    if (it.wasRedeemed) {
                        userStatus = UserStatus.LOTTERY_PARTICIPANT
                        bInviteLinkAction.text = getString(R.string.invite_win_good_luck, "\uD83C\uDF40")
                        bInviteLinkAction.setBackgroundResource(R.drawable.btn_invite_win_black)
                    } else if (inviteCount >= it.maxCount) {
                        userStatus = UserStatus.LIMIT_REACHED
                        bInviteLinkAction.text = getString(R.string.invite_win_want_win, "\uD83C\uDFB0")
                        bInviteLinkAction.setBackgroundResource(R.drawable.btn_invite_win_purple)
                    } else {
                        userStatus = UserStatus.LINK_SHARING
                        bInviteLinkAction.setText(R.string.invite_win_invite_friends)
                        bInviteLinkAction.setBackgroundResource(R.drawable.btn_invite_win_green)
                    }

                    // The status is decided before clamping. The label is capped only for display:
                    // maxCount 5 with 7 qualifying invites shows "5/5".
                    inviteCount = if (inviteCount > it.maxCount) it.maxCount else inviteCount

                    tvInviteCount.text = "${inviteCount}/${it.maxCount}"
                }

                // On failure, userStatus and the button stay as they were.
                override fun onFailure(exception: GetSocialException) {
                    println("Failed to retrieve ReferredUsers, error: " + exception.message)
                }
            }

            GetSocial.getReferredUsers(callback)
        }
    }

    private fun registerGiftDataObserver() {
        viewModel.giftLiveData.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    // gift must be assigned before updateViews runs, because updateViews reads the
                    // field.
                    gift = it.data
                    updateViews()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    private fun registerParticipantDataObserver() {
        viewModel.participantLiveData.observe(this, Observer {
            when (it) {
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()

                    userStatus = UserStatus.LOTTERY_PARTICIPANT
                    bInviteLinkAction.text = getString(R.string.invite_win_good_luck, "\uD83C\uDF40")
                    bInviteLinkAction.setBackgroundResource(R.drawable.btn_invite_win_black)

                    showSuccessAnimation()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    /**
     * The container, its text and the more/less toggle are always shown or hidden together.
     */
    private fun setMoreInfoViewVisibility(visible: Boolean) {
        elInviteWinInfo.visibility = if (visible) View.VISIBLE else View.GONE
        tvInviteWinInfo.visibility = if (visible) View.VISIBLE else View.GONE
        tvInviteWinMoreLess.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
