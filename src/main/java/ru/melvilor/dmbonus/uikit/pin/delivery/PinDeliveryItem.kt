/*
 * Describes the delivery pin's display state as a State of an id, an animate flag and one Type,
 * which is passed to any View implementation through bindState.
 */
package ru.melvilor.dmbonus.uikit.pin.delivery

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.pin.PinItem

class PinDeliveryItem : PinItem {
    data class State(
        val id: String,
        val isAnimated: Boolean,
        val type: Type
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }

    /**
     * Sealed, so a when over Type can cover all six phases without an else branch.
     */
    sealed interface Type {

        data object Init : Type

        data object Error : Type

        data object Disabled : Type

        data object Loading : Type

        data object Dragging : Type

        data object LocationSettled : Type
    }
}
