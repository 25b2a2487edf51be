/*
 * Describes one row of a recycler list: State holds the text and styling applied by a view that
 * implements View.bindState.
 */
package ru.melvilor.dmbonus.promocodes.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class PromoCodeQrInfoItem {
    /**
     * Null margins or paddings mean bindState leaves the view's current values; paddings and
     * background have non-null defaults.
     */
    data class State(
        val id: String,
        val text: String,
        val margins: DpRect? = null,
        val paddings: DpRect? = DpRectPresets.presetRect046,
        val background: ColorValue = ColorValue.Res(R.color.base_light4)
    ) : RecyclerItem {
        /**
         * The id given as this item's identity in the list.
         */
        override fun provideId(): String = id

        /**
         * Returning null names no explicit view class for this item.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
