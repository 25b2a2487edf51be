/*
 * Contract for a recycler cell that shows a count: the view binds a State, and the State's id
 * identifies the item.
 */
package ru.melvilor.dmbonus.ui.gooditemthumbplus

import com.melvilor.recycli.adapters.RecyclerItem

class GoodItemThumbPlus32 {

    interface View {

        fun bindState(state: State)
    }

    data class State(val id: String, val count: Int) : RecyclerItem {

        override fun provideId(): String = id
    }
}
