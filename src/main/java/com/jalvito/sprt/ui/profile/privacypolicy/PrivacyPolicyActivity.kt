/*
 * Shows the privacy policy as a local HTML asset in a WebView under a toolbar with an up button.
 * onCreate gets the view model from the injected factory and routes the toolbar's navigation click
 * to back navigation. It then loads the asset whose file name comes from a string resource.
 */
package com.jalvito.sprt.ui.profile.privacypolicy

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.visible
import kotlinx.android.synthetic.main.activity_privacy_policy.*

class PrivacyPolicyActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_privacy_policy
    }

    private lateinit var viewModel: PrivacyPolicyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PrivacyPolicyViewModel::class.java)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // A transparent background lets the layout's own background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.loadUrl("file:///android_asset/" + resources.getString(R.string.asset_privacy_policy))
        webView.visible()
    }
}
