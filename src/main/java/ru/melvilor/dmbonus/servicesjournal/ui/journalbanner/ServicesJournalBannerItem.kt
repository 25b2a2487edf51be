/*
 * Describes one banner entry. State carries the image and link addresses, the image height, a
 * click handler, optional margins and visibility-tracking state, and View is what a renderer
 * implements to receive that State.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalbanner

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class ServicesJournalBannerItem {

    data class State(
        val id: String,
        val imageUrl: String,
        val url: String,
        val heightPx: Int,
        val onClick: (ServicesJournalBannerItem.State) -> Unit,
        val margins: DpRect? = null,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: ServicesJournalBannerItem.State)

    }

}
