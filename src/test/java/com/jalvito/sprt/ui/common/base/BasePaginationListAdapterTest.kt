/*
 * Checks the loading row of BasePaginationListAdapter through a minimal subclass. No loading row
 * is added under an empty list. Otherwise it sits after the items with VIEW_TYPE_LOADING and its
 * own holder, and removing it twice leaves only the items.
 */
package com.jalvito.sprt.ui.common.base

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.jalvito.sprt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is configured, so the app's own Application class isn't created for an
 * adapter test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePaginationListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val adapter = object : BasePaginationListAdapter<String>(recyclerView) {
        override fun getItemLayoutId() = R.layout.item_loading
        override fun getItemViewHolder(view: View) = BaseItemViewHolder<String>(view)
    }

    @Test
    fun theLoadingRowFollowsTheItemsAndGoesAgain() {
        adapter.addLoadingView()
        // With no items, addLoadingView adds nothing and the count stays 0.
        assertEquals("no loading row under an empty list", 0, adapter.itemCount)

        adapter.addAll(listOf("a", "b"))
        adapter.addLoadingView()
        assertEquals(3, adapter.itemCount)
        // Two items plus the loading row give a count of 3, with the loading row at index 2.
        assertEquals(BasePaginationListAdapter.VIEW_TYPE_LOADING, adapter.getItemViewType(2))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), BasePaginationListAdapter.VIEW_TYPE_LOADING)
        assertTrue(holder is BasePaginationListAdapter<*>.LoadingViewHolder)

        adapter.removeLoadingView()
        // The second removal finds no loading row and leaves the items unchanged.
        adapter.removeLoadingView()
        assertEquals(listOf("a", "b"), adapter.items)
    }
}
