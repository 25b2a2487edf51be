/*
 * Declares the contract for the product page: a view model that starts its observers, and a view
 * fed separately with list items, carousel state, toolbar state and list actions.
 */
package ru.melvilor.dmbonus.presentation.productpage

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.imagecarousel.ImageCarouselItem

interface ProductPage {

    companion object {
        /**
         * Appends a fixed suffix to the view model's uuid, e.g. uuid 42 gives 42ProductPage, so
         * each view model instance yields its own id.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String{
            return "${baseViewModel.uuid}ProductPage"
        }
    }

    interface ViewModel {
        fun startObservers()
    }

    interface View {
        fun bindRecyclerState(recyclerState: List<RecyclerItem>)

        fun bindCarouselState(carouselState: ImageCarouselItem.State)

        fun bindToolbarState(toolbarState: DmToolbar.ToolbarState)

        fun bindRecyclerAction(recyclerAction: RecyclerAction)
    }

}
