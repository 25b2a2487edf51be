/*
 * Defines the data for one selector row in a recycler list: State holds three variants, the
 * current selection, an enabled flag and a callback, and View receives State through bindState.
 */
package ru.melvilor.dmbonus.ui.input

import com.melvilor.recycli.adapters.RecyclerItem

class InputSelectorItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val first: InputVariant,
        val second: InputVariant,
        val third: InputVariant,
        val enabled: Boolean,
        val selected: InputVariant,
        val onSelectionChanged: (InputVariant) -> Unit
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
