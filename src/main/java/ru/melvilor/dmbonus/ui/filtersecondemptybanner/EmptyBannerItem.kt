/*
 * Holds the immutable state an empty-results banner row is built from, and the contract a view
 * implements to bind it.
 */
package ru.melvilor.dmbonus.ui.filtersecondemptybanner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class EmptyBannerItem {

    data class State(
        val id: String,
        val hasFilters: Boolean,
        val titleStyleRes: Int = R.style.Bold_135B_Black,
        val onFilterClearClick: (() -> Unit)? = null
    ): RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
