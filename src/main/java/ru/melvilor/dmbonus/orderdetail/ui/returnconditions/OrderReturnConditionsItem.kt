/*
 * Describes one return-conditions line, with its text, text style, optional icon and margins, and
 * the view contract that binds it.
 */
package ru.melvilor.dmbonus.orderdetail.ui.returnconditions

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class OrderReturnConditionsItem {

    /**
     * A null iconResId means the line has no icon.
     */
    data class State(
        val id: String,
        val text: String,
        val textAppearanceResId: Int,
        val iconResId: Int?,
        val margins: DpRect
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
