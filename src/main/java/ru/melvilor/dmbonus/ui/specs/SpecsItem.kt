/*
 * Defines the state of a size and spec list item and the view contract that renders it; the state
 * reports its id to the recycler adapter.
 */
package ru.melvilor.dmbonus.ui.specs

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.VariantSizes
import ru.melvilor.dmbonus.ui.sizeselectable.SizeSelectable

class SpecsItem {
    data class State(
                     val id: String,
                     var variantsSelectable: List<SizeSelectable.State>,
                     val selectedExtraSize: VariantSizes? = null,
                     val sizeTitle: String? = null,
                     val tableClicked: (() -> Unit)? = null): RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        /**
         * Receives each new state; SpecsItemView keeps it for the table click handler.
         */
        fun bindState(state: State)
    }
}
