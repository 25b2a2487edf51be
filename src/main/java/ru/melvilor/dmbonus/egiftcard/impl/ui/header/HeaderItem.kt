/*
 * Defines a header row for a recycler list. Its state carries an id, icon, title, a required first
 * description, an optional second description and margins, and a View contract binds that state.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.header

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

class HeaderItem {
    interface View {
        fun bindState(state: State)
    }

    /**
     * header item state
     * @see HeaderItem
     */
    data class State(
        val id: String,
        val icon: ImageValue,
        val title: CharSequence,
        val firstDescription: CharSequence,
        val secondDescription: CharSequence? = null,
        val margins: DpRect,
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }
}
