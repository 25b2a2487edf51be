/*
 * Defines a selectable button's recycler state, carrying an arbitrary payload and a callback, plus
 * the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.selectablebtn

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class SelectableButton {

    class State(
        val id: String,
        val title: String,
        val obj: Any,
        val checked: Boolean,
        val padding: BasketPadding,
        val clickAction: (Any) -> Unit
    ) : RecyclerItem {

        /**
         * Uses the caller-supplied id unchanged.
         */
        override fun provideId(): String = id

    }

    interface View {
        fun bindState(state: State)
    }

}
