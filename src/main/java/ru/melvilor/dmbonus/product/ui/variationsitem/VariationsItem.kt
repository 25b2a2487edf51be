/*
 * Pairs a recycler item state, which carries the list of selectable variation states and reports
 * its id as identity, with the view contract that renders it.
 */
package ru.melvilor.dmbonus.product.ui.variationsitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItem

class VariationsItem {

    data class State(
        val id: String,
        var variantsSelectable: List<VariationItem.State>
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
