/*
 * Describes a list item made of a single button, keyed by its id, and the contract for a view that
 * renders it.
 */
package ru.melvilor.dmbonus.product.ui.selectsize

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SelectSizeItem {
    data class State(
        val id: String,
        val buttonState: ButtonItem.State,
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
