/*
 * Describes a pager item: its id, its pages as RecyclerItems, which page to select and whether to
 * animate there, and an optional selection callback, plus the View contract that binds it.
 */
package ru.melvilor.dmbonus.uidemo.ui.pager

import com.melvilor.recycli.adapters.RecyclerItem

class PagerContainer {

    data class State(
            val id: String,
            val selectedPage: Int = 0,
            val pages: List<RecyclerItem> = emptyList(),
            val smoothScroll: Boolean = true,
            val onPageSelected: ((Int) -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

    interface View {

        fun bindState(state: State)

    }

}
