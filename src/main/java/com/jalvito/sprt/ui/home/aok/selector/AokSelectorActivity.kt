/*
 * Screen with two sections that expand and collapse, plus two buttons that both open
 * AokEventsActivity. The two buttons pass different integer arguments to newIntent.
 * configureExpansion links each arrow image to its ExpandableLayout, so tapping the arrow switches
 * the section and swaps the arrow icon. The back arrow calls onBackPressed, and the view model is
 * only fetched from the factory.
 */
package com.jalvito.sprt.ui.home.aok.selector

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivity
import net.cachapa.expandablelayout.ExpandableLayout
import org.jetbrains.anko.sdk27.coroutines.onClick

class AokSelectorActivity : BaseActivity() {
    private lateinit var viewModel: AokSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AokSelectorViewModel::class.java)
        findViewById<ImageView>(R.id.ivBack).onClick { onBackPressed() }
        configureExpansion(
            findViewById<ImageView>(R.id.imAokSelectorExpandPlaces),
            findViewById(R.id.elAokSelectorItemPlaces)
        )
        configureExpansion(
            findViewById<ImageView>(R.id.imAokSelectorExpandDeals),
            findViewById(R.id.elAokSelectorItemDeals)
        )
        findViewById<AppCompatButton>(R.id.bBewegungsorte).onClick {
            // bBewegungsorte passes 0 and bBewegungsangebote passes 1, and AokEventsActivity reads
            // the value.
            startActivity(AokEventsActivity.newIntent(this@AokSelectorActivity, 0))
        }

        findViewById<AppCompatButton>(R.id.bBewegungsangebote).onClick {
            startActivity(AokEventsActivity.newIntent(this@AokSelectorActivity, 1))
        }
    }

    /**
     * The branch depends on the layout's current isExpanded state, so the icon stays in step even
     * if the layout starts expanded.
     */
    private fun configureExpansion(image: ImageView, layout: ExpandableLayout) {
        image.onClick {
            if (layout.isExpanded) {
                image.setImageResource(R.drawable.ic_expand)
                // Passing true animates the change, and the icon is swapped before the animation
                // starts.
                layout.collapse(true)
            } else {
                image.setImageResource(R.drawable.ic_collapse)
                layout.expand(true)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_aok_selector
    }
}
