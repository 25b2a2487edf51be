/*
 * Defines an error row for a recycler list. It holds an immutable state with an id, an image and a
 * caption, and a View contract that receives that state through bindState.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState

class ErrorItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * errors item state
     * @see ErrorItem
     */
    data class State(
        val id: String,
        val imageValue: ImageValue,
        val caption: TextValueState
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }
}
