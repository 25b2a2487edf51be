/*
 * Defines the recycler state for one child row and the view contract that binds it. The state's id
 * doubles as the recycler item id, and onClick receives the clicked state itself.
 */
package ru.melvilor.dmbonus.children.ui.childlist

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

class ChildListItem {

    data class State(
        val id: String,
        val name: CharSequence,
        val image: ImageValue,
        val data: Any? = null,
        val birthInfo: CharSequence? = null,
        val onClick: ((State) -> Unit)? = null
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
