/*
 * Declares a region pin's contract: a type that is minimized or expanded with title and count
 * text, a recycler-item state keyed by id, and a view that binds that state.
 */
package ru.melvilor.dmbonus.uikit.pin.region

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.pin.PinItem

class PinRegionItem : PinItem {

    sealed interface Type {

        data object Minimized : Type

        data class Expanded(
            val title: String,
            val countText: String
        ) : Type
    }

    data class State(
        val id: String,
        val type: Type
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }

}
