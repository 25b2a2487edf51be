/*
 * Renders one store row in a filter list by inflating a layout into this LinearLayout and sizing
 * itself for a Flexbox layout manager. The constructor wires two debounced clicks that read the
 * most recently bound State, so a click before the first bindState does nothing. bindState keeps
 * that State, then fills the icon, title, favorite mark, add or added icon, metro stations and
 * distance from it.
 */
package ru.melvilor.dmbonus.ui.storefilteritem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class StoreFilterItemView : LinearLayout, StoreFilterItem.View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        // Inflation must happen before the findViewById calls below, because they look up views
        // from this layout.
        LayoutInflater.from(getContext()).inflate(UiR.layout.shops_filter_item_view,this)

        // This replaces any incoming layout params, so the row spans the full width of the flexbox
        // list.
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        icShopType = findViewById(UiR.id.shop_list_ic_map_dm)
        favorite = findViewById(UiR.id.shop_filter_favorite_shop)
        title = findViewById(UiR.id.shop_filter_title)
        distance = findViewById(UiR.id.shop_filter_distance)
        metroContainer = findViewById(UiR.id.shop_filter_metro_container)
        action = findViewById(UiR.id.shop_filter_action)
        // The action icon reports the filter key, while a click anywhere else on the row reports
        // the store. Both read state at click time, not at construction.
        action.setOnDebouncedClickListener { state?.let { it.filterClicked(it.filterKeyId) } }

        setOnDebouncedClickListener { state?.let { it.storeClicked(it.store) } }
    }

    private var state: StoreFilterItem.State? = null

    private val resManager: ResourceProvider = ResourceProvider(context)

    private val icShopType: ImageView
    private val favorite: ImageView
    private val title: TextView
    private val distance: TextView
    private val metroContainer: LinearLayout

    private val action: ImageView

    override fun bindState(state: StoreFilterItem.State) {
        this.state = state
        // A store without a subtype icon falls back to the generic store pin.
        icShopType.setImageResource(state.store.subtype?.icon ?: R.drawable.ic_pin_store)
        title.text = state.store.getFullTitle(resManager, true)

        if(state.store.favorite) favorite.makeVisible() else favorite.makeGone()

        if(state.selected) action.setImageResource(UiR.drawable.ic_shop_filter_added)
        else action.setImageResource(UiR.drawable.ic_shop_filter_add)


        // A null metro list is passed on as an empty list.
        StoreViewUtils.fillMetroContainer(metroContainer, state.store.metro.orEmpty())
        StoreViewUtils.fillDistance(distance,state.store.distance)
    }

}
