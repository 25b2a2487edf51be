/*
 * Pairs an immutable list-item State (title, background resource, DpRect spacing, click callback)
 * with a View contract that binds it; provideId returns the caller-supplied id.
 */
package ru.melvilor.dmbonus.ui.clickabletitle

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class ClickableTitle {
    data class State(
        val id: String,
        val title: String,
        val background: Int,
        val dpRect: DpRect,
        val click: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
