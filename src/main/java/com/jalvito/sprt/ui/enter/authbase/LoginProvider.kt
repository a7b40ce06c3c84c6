/*
 * Names the two sign-in providers as strings, used for branching and analytics.
 */
package com.jalvito.sprt.ui.enter.authbase

class LoginProvider {

    companion object {
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
    }
}
