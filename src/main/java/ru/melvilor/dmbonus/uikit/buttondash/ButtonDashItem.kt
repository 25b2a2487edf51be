/*
 * Describes a list item by its id, text, icon, padding and optional click handler. State is the
 * RecyclerItem keyed by id, and View receives it through bindState.
 */
package ru.melvilor.dmbonus.uikit.buttondash

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.defaultDpRect

class ButtonDashItem {

    data class State(
        val id: String,
        val text: String,
        val icon: ImageValue,
        val padding: DpRect = defaultDpRect,
        val onClick: (() -> Unit)? = null
    ): RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
