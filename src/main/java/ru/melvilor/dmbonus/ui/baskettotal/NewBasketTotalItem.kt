/*
 * Describes one basket total row: State holds its texts, text style resources, optional note and
 * icon, and padding, and a View implementation draws it through bindState.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class NewBasketTotalItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val titleText: String,
        val titleStyle: Int = R.style.Regular_100_Black,
        val priceText: String,
        val priceTextStyle: Int = R.style.Bold_100B_Black,
        val additionalText: String? = null,
        val iconRes: Int? = null,
        val padding: DpRect = Dimens2.defaultPadding
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Returns null, so this item names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null

    }

}
