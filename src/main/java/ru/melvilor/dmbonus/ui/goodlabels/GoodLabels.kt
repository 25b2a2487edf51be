/*
 * Describes which labels a goods item shows. Each of the four labels has its own visibility flag,
 * and three of them also carry a margin rect. Every field except id has a default: hidden, a
 * preset margin or a null title.
 */
package ru.melvilor.dmbonus.ui.goodlabels

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.DpRectPresets

class GoodLabels {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Only id is required, so State(id) on its own hides every label.
     */
    data class State(
        val id: String,
        val isNew: Boolean = false,
        val newMargin: DpRect = DpRectPresets.defaultRect,
        val isPromoCount: Boolean = false,
        val promoCountTitle: String? = null,
        val isExclusive: Boolean = false,
        val exclusiveMargin: DpRect = DpRectPresets.defaultRect,
        val isPromo: Boolean = false,
        val promoMargin: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
