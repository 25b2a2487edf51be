/*
 * Describes a promo row: State holds the title, subtitle, end-time text with an optional colour
 * resource, an optional url, paddings, an optional background colour resource and a click callback
 * that takes a String, and View draws it.
 */
package ru.melvilor.dmbonus.product.ui.promoitem

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromoItem {

    data class EndData(
        val text: String,
        @ColorRes val color: Int? = null,
    )

    data class State(
        val id: String,
        val title: String,
        val subtitle: String,
        val endTime: EndData,
        val url: String? = null,
        val paddings: DpRect = DpRectPresets.defaultPadding,
        val onClick: (String) -> Unit,
        @ColorRes val backgroundColor: Int? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
