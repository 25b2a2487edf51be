/*
 * Models a promocoins widget card: State bundles header, description and count texts, an image,
 * optional tint, margins and an optional click callback, and a View renders it through bindState.
 */
package ru.melvilor.dmbonus.promocoins.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsWidgetCardItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val headerState: CompoundIconTextItem.State,
        val descriptionState: DmTextItem.State,
        val countState: DmTextItem.State,
        val image: ImageValue,
        val backgroundTint: Int?,
        val margins: DpRect,
        val onClick: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The recycler identifies each item by the string id it was built with.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }
}
