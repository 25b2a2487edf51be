/*
 * Defines a list item's data (an id returned as its provideId, a text and a modifier) together
 * with the View contract that receives it through bindState.
 */
package ru.melvilor.dmbonus.uidemo.ui.modifier

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class UiDemoViewModifierItem {

    data class State(
            val id: String,
            val text: String,
            val modifier: Modifier
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

    interface View {

        fun bindState(state: State)

    }

}
