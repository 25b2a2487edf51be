/*
 * Holds a social icon tile's icon, background color and click action as a RecyclerItem keyed by
 * id, with a View contract that renders it.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import com.melvilor.recycli.adapters.RecyclerItem

class PageConstructorSocialItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val iconResId: Int,
        val backgroundColor: Int,
        val onItemClick: () -> Unit,
    ) : RecyclerItem {

        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }
}
