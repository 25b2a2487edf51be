/*
 * Describes one prize card for a recycler list. State holds the card's texts, button, image and
 * indicator states, and the click action. The optional button and unavailable text default to
 * null, and the id keys the item in the list.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsPrizeItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val prizeName: DmTextItem.State,
        val buttonState: ButtonItem.State? = null,
        val unavailableState: DmTextItem.State? = null,
        val imagesState: GoodItem.ImagesState,
        val imagesIndicatorState: GoodItem.ImagesIndicatorState,
        val onCardClick: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Returns null, so no view class is given here for this item.
         */
        override fun withView(): Class<out Any>? = null
    }
}
