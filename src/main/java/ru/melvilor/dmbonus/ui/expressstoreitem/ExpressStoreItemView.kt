/*
 * Renders one ExpressStoreItem.State as a row showing distance, a title built from store type and
 * title, a list of metro station child views, and a favorite marker. The inflated layout's
 * children are looked up once in init. bindState then sets every part again on each call,
 * including the click listener, so a reused row keeps nothing from its previous state.
 */
package ru.melvilor.dmbonus.ui.expressstoreitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView

class ExpressStoreItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(
    context, attrs, defStyle
), ExpressStoreItem.View {

    private val favoriteShop: android.view.View
    private val distance: TextView
    private val title: TextView
    private val metroContainer: LinearLayout

    init {
        // Rows span the parent's width and take only the height their content needs.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.express_store_item_view, this).run {
            favoriteShop = this.findViewById(R.id.express_store_item_favorite_shop)
            distance = findViewById(R.id.express_store_item_distance)
            title = findViewById(R.id.express_store_item_title)
            metroContainer = findViewById(R.id.express_store_item_metro_container)
        }
    }

    private fun fillMetroContainer(linearLayout: LinearLayout, metro: List<MetroStationItem.State>) {
        // Old station views are cleared first, so rebinding a recycled row does not add to the
        // previous list. An empty list hides the container as GONE, so it leaves no empty gap.
        linearLayout.removeAllViews()
        if (metro.isNotEmpty()) {
            linearLayout.visibility = android.view.View.VISIBLE
            metro.forEach {
                // One new station view is created per entry, in list order, and added to the
                // container before it is bound; station views are not reused between binds.
                MetroStationItemView(linearLayout.context).apply {
                    linearLayout.addView(this)
                    bindState(it)
                }
            }
        } else {
            linearLayout.visibility = android.view.View.GONE
        }
    }

    override fun bindState(state: ExpressStoreItem.State) {
        distance.bindText(state.distance)
        // With a store type the title reads as "type — title", e.g. "A" and "B" give "A — B";
        // if the title is missing only the type is shown. Without a type only the title is shown.
        if (state.storeType != null) {
            title.bindText(state.title?.let { "${state.storeType} — $it" } ?: "${state.storeType}")
        } else {
            title.bindText(state.title)
        }
        fillMetroContainer(metroContainer, state.metro)
        if (state.favorite) {
            favoriteShop.show()
        } else {
            favoriteShop.hide()
        }
        // The listener is replaced on each bind, so a click calls the callback of the state bound
        // most recently.
        setOnClick {
            state.clicked.invoke()
        }
    }
}
