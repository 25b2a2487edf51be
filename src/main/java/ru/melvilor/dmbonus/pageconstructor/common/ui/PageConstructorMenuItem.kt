/*
 * Defines the state a menu row view receives through bindState and exposes it to recycler adapters
 * as a RecyclerItem keyed by its id.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import com.melvilor.recycli.adapters.RecyclerItem

class PageConstructorMenuItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val name: String,
        val textColor: Int,
        val backgroundColor: Int,
        val backgroundResId: Int?,
        val onClick: () -> Unit,
    ) : RecyclerItem {

        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }
}
