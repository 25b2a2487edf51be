/*
 * Describes one selectable courier delivery period row for a recycler list, plus the View contract
 * that renders it. State carries the row's display data, its selection flag and a selection
 * callback, and it builds a stable list id from its date, period and method fields. It also turns
 * the private availability fields into a pluralised goods label and a colour, so views never read
 * those fields directly.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.content.Context
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.BasketPadding

class CourierVariantPeriodItem private constructor() {

    data class State(
        val dateStr: String,
        val courierMethod: String,
        val periodCode: Int,
        val periodTitle: String,
        val periodCodeStr: String = "",
        val selected: Boolean,
        val allowExpress: Boolean,
        val onPeriodSelected: (Boolean) -> Unit,
        val dmPadding: BasketPadding,
        val showOnlyCash: Boolean = false,
        val showOnlyCard: Boolean = false,
        val price: BigDecimal?,
        val isExpress: Boolean,
        val isExpressSuper: Boolean,
        private val allItems: Int,
        private val availableQuantity: Int?,
        private val allItemsAvailable: Boolean,
        private val basketStatus: BasketStatus
    ): RecyclerItem {

        /**
         * The id joins the four fields with no separator, e.g. "Mon" + 3 + "x" + "" gives "Mon3x".
         */
        override fun provideId(): String =
            dateStr + periodCode + courierMethod + periodCodeStr

        /**
         * A null availableQuantity gives null, which the view uses to hide the goods label. With
         * every item available it uses the nominative plural of the count; otherwise the genitive
         * form also gets allItems, e.g. count 2 and total 5.
         */
        fun goods(context: Context): CharSequence? {
            availableQuantity ?: return null
            return if (allItemsAvailable)
                context.resources.getQuantityString(R.plurals.goods_nominative, availableQuantity, availableQuantity)
            else
                context.resources.getQuantityString(R.plurals.goods_genitive, availableQuantity, availableQuantity, allItems)
        }

        /**
         * Uses the full colour when every item is available and the partial colour otherwise,
         * matching the plural form goods() picks.
         */
        fun goodsColor(context: Context): Int =
            ContextCompat.getColor(
                context,
                if (allItemsAvailable) R.color.basket_goods_full else R.color.basket_goods_partial
            )

    }

    interface View {

        fun bindState(state: State)
    }
}
