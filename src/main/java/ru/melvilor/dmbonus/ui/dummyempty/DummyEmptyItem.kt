/*
 * Describes a blank spacer item for a recycler list with a fixed width and height in pixels,
 * identified by the id string the caller supplies.
 */
package ru.melvilor.dmbonus.ui.dummyempty

import com.melvilor.recycli.adapters.RecyclerItem

class DummyEmptyItem {

    data class State(
        val id: String,
        val width: Int,
        val height: Int
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? {
            return null
        }

        override fun provideId(): String {
            return id
        }

    }

    interface View {

        fun bindState(state: State)

    }

}
