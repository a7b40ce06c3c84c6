/*
 * Builds a settings menu from rows that share one item layout, fills each with an emoji or icon
 * and a title, and wires it to another screen, an email chooser, a web page or a logout
 * confirmation. The user's profile arrives as an intent extra, goes to the edit screen, and is
 * replaced when that screen returns OK with a new one, which is then passed back as this screen's
 * own result. Logout and account deletion run in the view model, and the activity observes their
 * LiveData, showing a global progress indicator while Loading and clearing it on success or error.
 */
package com.jalvito.sprt.ui.profile.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.exists
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity
import com.jalvito.sprt.ui.events.myevents.MyEventsActivity
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.jalvito.sprt.ui.profile.share.ShareAppActivity

import kotlinx.android.synthetic.main.activity_profile_settings.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import retrofit2.HttpException

import java.io.Serializable

class ProfileSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the edit screen, matched in onActivityResult to pick out that screen's
         * result from any other.
         */
        const val REQUEST_EDIT_PROFILE = 1542
        /**
         * Key under which the caller passes the profile; if it is absent, profile stays null and
         * the edit screen gets a null extra.
         */
        const val EXTRA_PROFILE = "extra-profile"
    }

    override fun layoutId() = R.layout.activity_profile_settings

    /**
     * Current profile, nullable, replaced only when the edit screen returns a profile with
     * RESULT_OK.
     */
    private var profile: UserProfile? = null

    private lateinit var viewModel: ProfileSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the observers at the end of onCreate are registered and before
        // any row click can call logout().
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileSettingsViewModel::class.java)

        // The nullable cast lets a missing extra give null instead of throwing.
        profile = (intent.getSerializableExtra(EXTRA_PROFILE) as UserProfile?)

        vSettingsClose.onClick { onBackPressed() }

        // Every row inflates the same item layout, so the lookup is scoped to the row view; a
        // lookup by id on the activity would find only the first row's TextView.
        vSettingsEvents.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "👟"
        vSettingsEvents.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.profile_settings_my_events)
        vSettingsEvents.onClick { startActivity<MyEventsActivity>() }

        vSettingsPersonalData.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "👤"
        vSettingsPersonalData.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.profile_settings_edit_account)
        vSettingsPersonalData.onClick {
            // Started for a result so the edited profile comes back through onActivityResult under
            // REQUEST_EDIT_PROFILE.
            startActivityForResult(intentFor<ProfileEditActivity>(
                    ProfileEditActivity.EXTRA_PROFILE to profile as Serializable?), REQUEST_EDIT_PROFILE)
        }

        vSettingsInviteFriends.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "🕺"
        vSettingsInviteFriends.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_invite_friends)
        vSettingsInviteFriends.onClick {
            startActivity<ShareAppActivity>()
        }

        vSettingsTickets.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "🎟"
        vSettingsTickets.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_tickets)
        vSettingsTickets.onClick {
            startActivity<TicketsActivity>()
        }

        vSettingsHelp.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "💬"
        vSettingsHelp.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_help)
        vSettingsHelp.onClick {
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps, with the address
            // taken from resources.
            val emailIntent = Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", getString(R.string.global_sprt_email), null))

            // The chooser is started only when exists returns true for this context; otherwise the
            // tap does nothing.
            if (emailIntent.exists(this@ProfileSettingsActivity)) startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_help)))
        }

        vSettingsTermsConditions.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "📄"
        vSettingsTermsConditions.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_terms_of_use)
        vSettingsTermsConditions.onClick {
            // Same guarded pattern as the email row: when exists returns false, the page is not
            // opened.
            val termsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)))

            if (termsIntent.exists(this@ProfileSettingsActivity)) startActivity(termsIntent)
        }

        vSettingsPrivacyPolicy.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "🔒"
        vSettingsPrivacyPolicy.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_privacy_policy)
        vSettingsPrivacyPolicy.onClick {
            val policyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_url)))

            if (policyIntent.exists(this@ProfileSettingsActivity)) startActivity(policyIntent)
        }

        vSettingsLogout.findViewById<TextView>(R.id.tvSettingItemEmoji).text = "😭"
        vSettingsLogout.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.profile_settings_logout)
        // Logout needs confirmation, and only the positive button starts it; its outcome arrives
        // later through logoutLiveData.
        vSettingsLogout.setOnClickListener {
            MaterialDialog.Builder(this@ProfileSettingsActivity)
                    .title(R.string.log_out_confirmation)
                    .positiveText(R.string.global_yes)
                    .negativeText(R.string.global_no)
                    .positiveColor(resources.getColor(R.color.colorRed))
                    .negativeColor(resources.getColor(R.color.colorAccent))
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // The "start" event is paired with the "complete" or "error" event that
                        // the logoutLiveData observer logs.
                        Events.logout("start")
                        viewModel.logout()
                    }
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
        }

        // The social rows show a drawable in ivSettingItemImage where the other rows show an
        // emoji.
        vSettingsFacebook.findViewById<ImageView>(R.id.ivSettingItemImage).imageResource = R.drawable.ic_settings_facebook
        vSettingsFacebook.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_facebook)
        vSettingsFacebook.onClick {
            val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url)))

            if (facebookIntent.exists(this@ProfileSettingsActivity)) startActivity(facebookIntent)
        }

        vSettingsInstagram.findViewById<ImageView>(R.id.ivSettingItemImage).imageResource = R.drawable.ic_settings_instagram
        vSettingsInstagram.findViewById<TextView>(R.id.tvSettingsItemTitle).text = getString(R.string.settings_instagram)
        vSettingsInstagram.onClick {
            val instagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_url)))

            if (instagramIntent.exists(this@ProfileSettingsActivity)) startActivity(instagramIntent)
        }

        // On success the progress is cleared and control passes to the base activity's logout();
        // on error a short toast is shown and the screen stays open.
        viewModel.deleteAccountLiveData.observe(this, Observer {
            when (it) {
                is Resource.EmptySuccess -> {
                    this@ProfileSettingsActivity.hideGlobalProgress()
                    this@ProfileSettingsActivity.logout()
                }
                is Resource.Error -> {
                    this@ProfileSettingsActivity.hideGlobalProgress()
                    Toast.makeText(this@ProfileSettingsActivity, R.string.profile_settings_cannot_delete, Toast.LENGTH_SHORT).show()
                }
                is Resource.Loading -> {
                    this@ProfileSettingsActivity.showGlobalProgress()
                }
            }
        })

        // Each logout call flows through here as Loading first, then EmptySuccess or Error.
        viewModel.logoutLiveData.observe(this, Observer {
            when (it) {
                is Resource.EmptySuccess -> {
                    this@ProfileSettingsActivity.hideGlobalProgress()
                    Events.logout("complete")
                    this@ProfileSettingsActivity.logout()
                }
                is Resource.Error -> {
                    // For HTTP failures, the reason is the status message followed by the code, so
                    // "Not Found" with 404 gives "Not Found 404"; every other throwable is
                    // reported as "No network".
                    if(it.throwable is HttpException)
                    Events.logout("error", (it.throwable as HttpException).message() + " " + (it.throwable as HttpException).code()) else Events.logout(
                        "error", "No network")
                    this@ProfileSettingsActivity.hideGlobalProgress()
                    // The retry button logs "start" again and repeats the logout call, so a new
                    // Loading and result cycle comes back through this same observer.
                    MaterialDialog.Builder(this)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_connection_error)
                            .positiveText(R.string.global_retry)
                            .negativeText(R.string.global_close)
                            .onPositive { dialog, _ ->
                                dialog.dismiss()
                                Events.logout("start")
                                this@ProfileSettingsActivity.let { viewModel.logout() }
                            }
                            .onNegative { dialog, _ -> dialog.dismiss() }
                            .build().show()
                }
                is Resource.Loading -> {
                    this@ProfileSettingsActivity.showGlobalProgress()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All four checks must pass, so a cancelled edit, another request code or a result without
        // the profile extra leaves profile unchanged and sets no result.
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(ProfileEditActivity.EXTRA_PROFILE)) {
            profile = data.getSerializableExtra(ProfileEditActivity.EXTRA_PROFILE) as UserProfile?
            profile?.locations = profile?.locations
            // Passes on the same result code and the same data intent, so the caller of this
            // screen gets the edited profile under ProfileEditActivity.EXTRA_PROFILE.
            setResult(resultCode, data)
        }
    }
}
