/*
 * Describes one list row that carries its own nested list of photo items under a single id, for a
 * view implementing View to render.
 */
package ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler

import com.melvilor.recycli.adapters.RecyclerItem

object HorizontalPhotoRecyclerItem {

    data class State(
        val id: String,
        val photos: List<RecyclerItem>,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }
}
