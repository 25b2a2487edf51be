/*
 * Groups the toolbar's immutable State and the View contract that renders it. State is a
 * RecyclerItem keyed by its id. Every field has a default, so callers set only what they need.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.toolbar

import com.melvilor.recycli.adapters.RecyclerItem

class ServicesToolbar {

    data class State(
        val id: String = "",

        val title: String? = null,
        val subtitle: String? = null,
        val onBackClick: (() -> Unit)? = null,
        val onMenuClick: (() -> Unit)? = null,
        val onCloseClick: (() -> Unit)? = null,
        val backgroundColor: Int? = null,
        val controlColor: Int? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
