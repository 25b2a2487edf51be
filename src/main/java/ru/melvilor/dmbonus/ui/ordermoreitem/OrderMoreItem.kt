/*
 * Pairs the recycler item State for a single "more" row with the View contract that renders it.
 */
package ru.melvilor.dmbonus.ui.ordermoreitem

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class OrderMoreItem {

    data class State(
        val id: String,
        val title: String,
        val moreClicked: () -> Unit,
        val padding: DpRect,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Only title and padding count, so a State that differs just in moreClicked is treated
            // as unchanged.
            return other is State && title == other.title && padding == other.padding
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
