/*
 * Shows the onboarding screen for the Aok flow, with a back arrow and a floating button that opens
 * AokSelectorActivity. Pressing that button also stores PrefKeys.AOK_ONBOARDING as true. While the
 * screen is in front, onResume clears the light status bar flag and onPause puts it back, and both
 * steps run only on API 23 (M) and above.
 */
package com.jalvito.sprt.ui.home.aok.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity
import com.pixplicity.easyprefs.library.Prefs
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AokOnboardingActivity : BaseActivity() {
    private lateinit var viewModel: AokOnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory comes from BaseActivity, and this screen does not use the view model it
        // gets here.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AokOnboardingViewModel::class.java)
        findViewById<ImageView>(R.id.ivBack).onClick { onBackPressed() }
        findViewById<AppCompatButton>(R.id.bFloatingAction).onClick {
            startActivity<AokSelectorActivity>()
            // The flag is written only from this button, so leaving the screen through ivBack or
            // the system back leaves it unset.
            Prefs.putBoolean(PrefKeys.AOK_ONBOARDING, true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning 0 clears every system UI flag on the decor view, the light status bar
            // included, for as long as this screen is resumed.
            window.decorView.systemUiVisibility = 0
        }
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all decor view flags with just the light status bar flag, and does it
            // before super.onPause.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onPause()
    }

    override fun layoutId(): Int {
        return R.layout.activity_aok_onboarding
    }
}
