/*
 * Describes one catalog promocode row as an immutable State holding its display data and click
 * callbacks, plus the View contract that renders such a State.
 */
package ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class CatalogPromocodeItem {

    data class State(
        val id: String,
        val dmPadding: BasketPadding = BasketPadding(16.dp, 4.dp, 16.dp, 4.dp),
        val expireDate: String,
        val title: String,
        val badgeImage: Int,
        val isLimited: Boolean,
        val promocode: String,
        val backgroundColor: Int? = null,
        val onPromoCodeClicked: (promocode: String) -> Unit,
        val onClicked: () -> Unit
    ): RecyclerItem {

        /**
         * Prefixing the raw id namespaces it for this item type, e.g. id "42" becomes
         * "catalog_promocode_42".
         */
        override fun provideId() = "catalog_promocode_$id"
    }

    interface View {
        fun bindState(state: State)
    }
}
