/*
 * Describes a shimmer placeholder as recycler data: State holds its id, its size and background
 * drawable, and optional margins, corner radius and paddings, which View implementations apply
 * when binding.
 */
package ru.melvilor.dmbonus.ui.shimmer

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

sealed class ShimmerItem {
    data class State(
        val id: String,
        val width: Int,
        val height: Int,
        @DrawableRes val backgroundRes: Int,
        val margins: DpRect? = null,
        val corner: Dp? = null,
        val paddings: DpRect? = null,
    ) : RecyclerItem {
        override fun withView(): Class<out Any?>? = null
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
