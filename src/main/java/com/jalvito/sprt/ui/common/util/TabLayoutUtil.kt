/*
 * Enables or disables all tabs of a Material TabLayout, or returns one tab view, by reaching the
 * tabs through the layout's first child ViewGroup. Both public methods quietly do nothing, or
 * return null, when that container cannot be found.
 */
package com.jalvito.sprt.ui.common.util

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class TabLayoutUtil {
    companion object {

        fun enableTabs(tabLayout: TabLayout, enable: Boolean) {
            val root = getTabViewGroup(tabLayout)
            if (root != null) {
                val tabsCount = root.childCount
                // Each child of the container is taken as one tab view.
                for (i in 0 until tabsCount) {
                    val tabView = root.getChildAt(i)
                    tabView?.isEnabled = enable
                }
            }
        }

        fun getTabView(tabLayout: TabLayout, position: Int): View? {
            val root = getTabViewGroup(tabLayout)
            // Returns null when position is at or past the child count, for example position 3
            // with three tabs.
            if (root != null && root.childCount > position) {
                return root.getChildAt(position)
            }
            return null
        }

        /**
         * Gives null when the layout is null, has no children, or its first child is not a
         * ViewGroup.
         */
        private fun getTabViewGroup(tabLayout: TabLayout?): ViewGroup? = tabLayout?.let {
            if (it.childCount > 0) {
                val child = it.getChildAt(0)
                if (child != null && child is ViewGroup) {
                    return@let child
                }
            }
            null
        }
    }
}
