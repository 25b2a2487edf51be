/*
 * Defines a metro station list row: a View that binds a State, which is a RecyclerItem keyed by
 * its metroTitle.
 */
package ru.melvilor.dmbonus.ui.metrostationitem

import com.melvilor.recycli.adapters.RecyclerItem

class MetroStationItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val metroTitle: String,
        val color: String,
        val textSize: Float = 14f,
    ) : RecyclerItem {
        override fun provideId() = metroTitle
        override fun withView(): Class<*>? = null
    }
}
