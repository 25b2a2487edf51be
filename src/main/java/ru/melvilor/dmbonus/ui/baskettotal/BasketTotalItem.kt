/*
 * Holds everything a basket total row shows: a title, a price with its text style, an optional
 * note and icon, padding, a tag and a click callback. The recycler identifies the row by its id,
 * and a View implementation renders it through bindState.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class BasketTotalItem {
    data class State(
        val id: String,
        val tag: String? = null,
        val titleText: TextValueState,
        val priceText: String,
        val priceTextStyle: Int = R.style.Bold_100B_BaseDark,
        val additionalText: String? = null,
        val padding: DpRect = DpRectPresets.presetRect059,
        val icon: ImageValue? = null,
        val onClick: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The recycler identity comes from id alone.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }
}
