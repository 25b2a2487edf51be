/*
 * Plain data for one list entry wrapping a nested recycler container, plus the View contract that
 * RecentlyViewedProductsItemView implements to render it.
 */
package ru.melvilor.dmbonus.ui.recentlyviewedproducts

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class RecentlyViewedProductsItem {

    /**
     * All fields have defaults; provideId returns id, and a containerBackgroundColor of 0 renders
     * as transparent.
     */
    data class State(
        val id: String = "",

        val productsContainerState: RecyclerContainerItem.State? = null,

        val containerBackgroundColor: Int = 0,

        val contentDmPadding: DpRect = DpRectPresets.defaultPadding,

        val containerDmPadding: DpRect = DpRectPresets.defaultPadding,

        val productsCount: Int = 0,

        ): RecyclerItem {
        override fun provideId() = id
        override fun withView() = null
    }

    interface View {

        fun bindState(state: State)
    }
}
