/*
 * Carries one selectable bonus card's checked flag, texts and optional click callback for a list,
 * and uses cardId as the item id.
 */
package ru.melvilor.dmbonus.basket.ui.selectbonuscard

import com.melvilor.recycli.adapters.RecyclerItem

import java.io.Serializable

class SelectBonusCardListItem {
    data class State(
        val checked: Boolean,
        val title: String,
        val bonusCount: String,
        val cardId: String,
        val onClickAction: ((String) -> Unit)?
    ) : RecyclerItem, Serializable {
        override fun provideId(): String = cardId
        override fun withView(): Class<out Any>? = null
    }
}
