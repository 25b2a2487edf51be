/*
 * Describes one catalog promo-code row as an immutable data-class state. A list adapter can diff
 * this state, and a view renders it through bindState.
 */
package ru.melvilor.dmbonus.ui.catalogpromocodeitem

import androidx.annotation.ColorRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class CatalogPromocodeItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val id: String,
        val dmPadding: DpRect = Colors.defaultPadding,
        val expireDate: String,
        val title: String,
        val badgeImage: Int,
        val isLimited: Boolean,
        val promocode: String,
        @ColorRes
        val backgroundColor: Int? = null,
        val onPromoCodeClicked: (promocode: String, isPersonal: Boolean) -> Unit,
        val isPersonal: Boolean,
        val isViewed: Boolean,
        val onClick: (state: PromoCodeItem.PromoCodeItemState) -> Unit,
        val onView: ((self: State) -> Unit)?,
        override val data: Any?,
    ) : RecyclerItem, PromoCodeItem.PromoCodeItemState {

        /**
         * The prefix keeps this row's key apart from other item types whose raw ids could match.
         * For example, id "42" gives "catalog_promocode_42".
         */
        override fun provideId(): String {
            return "catalog_promocode_$id"
        }

        /**
         * Data-class equality compares every constructor property, including the callback lambdas
         * and data. A state rebuilt with different lambda objects can therefore count as changed
         * content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

    }

}
