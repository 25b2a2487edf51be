/*
 * Defines an express root row, whose State holds its id, an optional icon resource or URL, its
 * text, a click callback and an enabled flag, and serves as a recycler item keyed by that id.
 */
package ru.melvilor.dmbonus.catalog.ui.expressrootitem

import com.melvilor.recycli.adapters.RecyclerItem

class ExpressRootItem {

    interface View {
        var state: State
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val iconDrawable: Int?,
        val iconUrl: String?,
        val text1: String,
        val clicked: () -> Unit,
        val enabled: Boolean = true,
    ): RecyclerItem {
        override fun provideId(): String { return id }
        override fun withView(): Class<out Any>? = null
    }
}
