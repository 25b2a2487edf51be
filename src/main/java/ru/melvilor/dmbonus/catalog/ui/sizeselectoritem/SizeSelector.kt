/*
 * Defines the size selector contract: a View renders one State, and that State carries optional
 * titles, two visibility flags and a list of size variant states shown as recycler rows.
 */
package ru.melvilor.dmbonus.catalog.ui.sizeselectoritem

import com.melvilor.recycli.adapters.RecyclerItem

class SizeSelector {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val productTitle: String? = null,
        val linearSizeTitle: String? = null,
        val isLinearSizeVisible: Boolean = false,
        val isManufacturerSizeVisible: Boolean = false,
        val items: List<SizeVariant.State> = listOf()
    ): RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
