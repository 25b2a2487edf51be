/*
 * Defines a list row's state as a RecyclerItem keyed by id, with a callback that receives the
 * row's key when it is clicked.
 */
package ru.melvilor.dmbonus.ui.moreitem

import com.melvilor.recycli.adapters.RecyclerItem

class MoreItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val key: String,
        val title: String,
        var show: Boolean = true,
        val moreClicked: (String) -> Unit
    ) : RecyclerItem {

        /**
         * Data-class equality, so the show flag and the moreClicked lambda both count as content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
