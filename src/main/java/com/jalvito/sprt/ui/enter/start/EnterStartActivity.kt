/*
 * Welcome screen: shows the terms-and-policy text with both URLs formatted into it as tappable
 * links, and routes to sign-in or registration, logging an analytics event before each navigation.
 */
package com.jalvito.sprt.ui.enter.start

import android.os.Bundle
import android.text.method.LinkMovementMethod

import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.toHtml
import com.jalvito.sprt.ui.enter.register.RegisterActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivity

import kotlinx.android.synthetic.main.activity_enter_start.*

import org.jetbrains.anko.startActivity

class EnterStartActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_enter_start

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both URL strings are substituted into the format string before the HTML conversion, so
        // the links in the resulting text point at them.
        tvTerms.text = getString(
            R.string.welcome_terms_and_policy,
            getString(R.string.terms_url),
            getString(R.string.policy_url)
        ).toHtml(false)
        // Without LinkMovementMethod the HTML links render but do not respond to taps.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        btnLogin.setOnClickListener {
            Events.welcomeLoginPressed()
            startActivity<SignInActivity>()
        }
        btnRegister.setOnClickListener {
            Events.welcomeRegisterPressed()
            startActivity<RegisterActivity>()
        }
    }
}
