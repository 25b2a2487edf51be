/*
 * Describes an offer or discount tile for a recycler list: a State holding its id, label, colours,
 * icon URL, click action and visibility-tracking state, and a View contract that renders it.
 */
package ru.melvilor.dmbonus.ui.offersanddiscounts

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class OfferOrDiscountItem {

    data class State(
        val id: String,
        val onClick: () -> Unit,
        val text: String,
        val textColor: ColorValue,
        val backgroundColor: ColorValue,
        val iconUrl: String,
        override val trackableState: TrackableState = TrackableState()
    ) : TrackableRecyclerItemChild {
        override fun provideId(): String = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
