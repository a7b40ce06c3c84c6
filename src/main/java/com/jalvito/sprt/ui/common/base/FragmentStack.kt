/*
 * Declares pushing, refreshing and popping BaseFragment screens; popFragment returns a Boolean.
 */
package com.jalvito.sprt.ui.common.base

interface FragmentStack {
    fun pushFragment(fragment: BaseFragment)
    fun refreshFragment()
    fun popFragment() : Boolean
}
