/*
 * Holds the immutable data for a card with a title, an optional goods preview and an optional
 * button, and the contract a view implements to show it. provideId returns id as the item's
 * identity.
 */
package ru.melvilor.dmbonus.basket.ui.remaininggoodscard

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class RemainingGoodsCardItem {

    data class State(
        val id: String,
        val title: String,
        val goods: List<GoodsPreview>? = null,
        val buttonState: ButtonItem.State? = null,
        val dpPadding: DpRect = DpRectPresets.defaultDpRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
