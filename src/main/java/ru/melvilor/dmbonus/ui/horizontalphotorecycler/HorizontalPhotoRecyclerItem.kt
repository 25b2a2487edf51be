/*
 * Holds the state for a horizontally scrolling row: an id plus the recycler items shown inside it.
 */
package ru.melvilor.dmbonus.ui.horizontalphotorecycler

import com.melvilor.recycli.adapters.RecyclerItem

class HorizontalPhotoRecyclerItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val photos: List<RecyclerItem>
    ) : RecyclerItem {

        /**
         * Unlike GoodItemThumb32, this returns the id unchanged, with no suffix.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }
}
