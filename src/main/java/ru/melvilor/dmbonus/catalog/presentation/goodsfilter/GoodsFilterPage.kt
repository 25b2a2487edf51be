/*
 * Defines the goods filter screen contract: the view model shows, hides and clears the filter, and
 * the view receives recycler actions and item lists.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.basepresentation.Identifiable

interface GoodsFilterPage {

    interface ViewModel {

        fun show()

        fun hide()

        fun clearFilter()
    }

    interface View {

        fun bindRecyclerAction(recyclerAction: RecyclerAction)

        fun bindRecyclerState(recyclerState: List<RecyclerItem>)
    }

    companion object {
        /**
         * Appends a fixed suffix to the owner's uuid, so each owner gets its own key.
         */
        fun getIdFor(baseViewModel: Identifiable): String = "${baseViewModel.uuid}GoodsFilter"
    }
}
