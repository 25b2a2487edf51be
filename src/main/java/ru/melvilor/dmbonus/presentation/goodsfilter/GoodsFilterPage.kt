/*
 * Declares what the goods filter screen and its view model must provide to each other, and builds
 * the identifier used for a filter screen.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface GoodsFilterPage {

    interface View {
        fun bindRecyclerState(recyclerState: List<RecyclerItem>)
        fun bindRecyclerAction(recyclerAction: RecyclerAction)
    }

    interface ViewModel {
        fun show()
        fun hide()
        fun clearFilter()
    }

    companion object {
        fun getIdFor(baseViewModel: BaseViewModel) : String {
            // For example, a uuid of abc gives abcGoodsFilter.
            return "${baseViewModel.uuid}GoodsFilter"
        }
    }
}
