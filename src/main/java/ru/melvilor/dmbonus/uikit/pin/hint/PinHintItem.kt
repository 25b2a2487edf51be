/*
 * Holds the text for the pin hint, plus an id for the recycler list, and the View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.uikit.pin.hint

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.pin.PinItem

class PinHintItem : PinItem {
    data class State(
        val id: String,
        val text: String
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
