/*
 * Describes one promo card row for a recycler list: State carries the id, text, spacing, icon type
 * and click callback, and View is the contract a card implements to render a State.
 */
package ru.melvilor.dmbonus.uikit.promocode.promo_qr_code

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromoQrCodeCardItem {

    data class State(
        /**
         * Unique identifier
         */
        val id: String,
        /**
         * Promo text
         */
        val text: String,
        /**
         * External margins.
         */
        val margins: DpRect? = null,
        /**
         * Internal paddings.
         */
        val paddings: DpRect = DpRectPresets.presetRect068,
        /**
         * Setup item icon type
         * @see IconType
         */
        val iconType: IconType,
        /**
         * Click listener.
         */
        val onViewClick: (()->Unit)? = null
    ) : RecyclerItem {

        /**
         * Returns the id field unchanged as the item's identity for RecyclerItem.
         */
        override fun provideId(): String = id

        /**
         * Returns null, so State names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * isQrStyle decides whether a tap on the icon runs the separate icon action or onViewClick.
     */
    data class IconType(val promoIconRes: Int, val isQrStyle: Boolean)

    interface View {
        fun bindState(state: State)
    }
}
