/*
 * Bundles the data for one product-menu row in a recycler list, together with the contract that
 * the view rendering that row implements.
 */
package ru.melvilor.dmbonus.ui.services.productmenu

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.services.ServicesProductMenuItemData

class ServicesProductMenuItem {
    data class State(
        val id: String,
        val item: ServicesProductMenuItemData,
        val onClick: (item: ServicesProductMenuItemData) -> Unit,
    ) : RecyclerItem {
        /**
         * The caller-supplied id is returned unchanged, so rows are told apart only by it.
         */
        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
