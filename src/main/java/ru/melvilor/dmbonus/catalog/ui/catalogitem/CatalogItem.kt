/*
 * Defines the bind contract and the recycler state for one root catalog category row, whose click
 * callback receives the row's category.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class CatalogItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val rootCatalogItem: RootCatalogItem,
        val rootClicked: (item: RootCatalogItem) -> Unit,
        val dpRect: DpRect = DpRectPresets.presetRect118,
    ) : RecyclerItem {
        /**
         * A null category alias gives an empty id, so all such items share one id.
         */
        override fun provideId(): String {
            return rootCatalogItem.categoryAlias ?: ""
        }
    }
}
