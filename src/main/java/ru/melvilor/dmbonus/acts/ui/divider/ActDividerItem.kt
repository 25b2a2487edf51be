/*
 * Pairs an immutable divider State, which the recycler adapter identifies by its id and which
 * carries padding defaulting to a preset rectangle, with a View contract that binds it.
 */
package ru.melvilor.dmbonus.acts.ui.divider

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ActDividerItem {

    data class State(
        val id: String,
        val paddings: DpRect = DpRectPresets.defaultRect

    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
