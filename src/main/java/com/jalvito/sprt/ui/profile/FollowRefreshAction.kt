/*
 * Reloads the profile on every call and ignores the Int it receives.
 */
package com.jalvito.sprt.ui.profile

internal class FollowRefreshAction(
    private val fragment: ProfileFragment
) : (Int?) -> Unit {

    override fun invoke(it: Int?) {
        fragment.getProfile()
    }
}
