/*
 * Lets a (Int?) -> Unit callback reload the profile. invoke ignores its argument and calls
 * getProfile on the observer's fragment.
 */
package com.jalvito.sprt.ui.profile

class ProfileFragmentRegisterViewModelObserverCallback : (Int?) -> Unit {

    private var observer: ProfileFragmentRegisterViewModelObserver

    constructor(observer: ProfileFragmentRegisterViewModelObserver) {
        this.observer = observer
    }

    override fun invoke(value: Int?) {
        observer.fragment.getProfile()
    }
}
