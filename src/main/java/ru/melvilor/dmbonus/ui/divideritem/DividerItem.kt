/*
 * Defines the data and binding contract for a divider row in a recycler list.
 */
package ru.melvilor.dmbonus.ui.divideritem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class DividerItem() {

    /**
     * provideId returns id, and color is a color resource id rather than an ARGB value.
     */
    data class State(
        val id: String,
        val padding: DpRect,
        val color: Int = R.color.base100_10
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
