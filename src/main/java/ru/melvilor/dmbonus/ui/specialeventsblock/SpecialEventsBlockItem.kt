/*
 * Holds the data for one special-event tile as an immutable State, which a View implementation
 * draws through bindState. State also takes part in visibility tracking as a VisibilityItem, with
 * id as its identity.
 */
package ru.melvilor.dmbonus.ui.specialeventsblock

import android.view.Gravity
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem

class SpecialEventsBlockItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * A null title or percentDiscount means the view hides the matching elements rather than
     * showing them empty.
     */
    data class State(
        val id: String,
        val percentDiscount: Int? = null,
        val title: String?,
        val titleGravity: Int = Gravity.START,
        val imageUrl: String?,
        val imageHeight: Int,
        val imageWidth: Int,
        val height: Int,
        val width: Int,
        val background: Int,
        val onClick: (() -> Unit)? = null,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
