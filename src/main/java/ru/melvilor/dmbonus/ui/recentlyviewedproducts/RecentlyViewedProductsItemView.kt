/*
 * Renders a RecentlyViewedProductsItem.State on screen. Construction inflates the layout into this
 * view and caches a wrapper and a nested container. Each bindState call then restyles the wrapper
 * and hands the nested state down.
 */
package ru.melvilor.dmbonus.ui.recentlyviewedproducts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView

class RecentlyViewedProductsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), RecentlyViewedProductsItem.View {

    private var state: RecentlyViewedProductsItem.State? = null

    private val mainWrapper: LinearLayoutCompat
    private val productsContainer: RecyclerContainerItemView

    /**
     * The layout is inflated into this view first, so the findViewById lookups below can find both
     * children; the view fills its parent's width and wraps its height.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_recently_viewed_products_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mainWrapper = findViewById(R.id.recently_viewed_products_main_wrapper)
        productsContainer = findViewById(R.id.recently_viewed_products_recycler_container)
    }


    /**
     * A background value of 0 means no colour and gives transparent, and any other value is
     * resolved as a colour resource; a null productsContainerState leaves the nested container as
     * it was last bound.
     */
    override fun bindState(state: RecentlyViewedProductsItem.State) {
        this.state = state
        with(mainWrapper) {
            setPaddingOrSkip(state.contentDmPadding)
            setBackgroundColor(
                if (state.containerBackgroundColor != 0) ContextCompat.getColor(context, state.containerBackgroundColor)
                else Color.TRANSPARENT
            )
        }
        state.productsContainerState?.let { productsContainer.bindState(it) }
    }
}
