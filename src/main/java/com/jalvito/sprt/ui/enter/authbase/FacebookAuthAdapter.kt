/*
 * Wraps the Facebook LoginManager for one activity: the constructor registers the given callback
 * with a new CallbackManager, login starts a read-permission login, and the activity must pass its
 * onActivityResult calls to this adapter so the callback is ever invoked.
 */
package com.jalvito.sprt.ui.enter.authbase

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookAuthAdapter(mActivity: Activity, facebookCallback: FacebookCallback<LoginResult>) {

    /**
     * Read permissions requested at every login.
     */
    private val permissions = listOf("email", "public_profile")
    private val callbackManager: CallbackManager
    private val loginManager: LoginManager = LoginManager.getInstance()
    private val mActivity: Activity
    
    init {
        this.mActivity = mActivity
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(this.callbackManager, facebookCallback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
        callbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    fun login() {
        loginManager.logInWithReadPermissions(mActivity, permissions)
    }

    fun logout() {
        loginManager.logOut()
    }
}
