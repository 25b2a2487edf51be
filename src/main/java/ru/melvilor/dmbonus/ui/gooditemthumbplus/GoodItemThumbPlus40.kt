/*
 * Pairs a view contract with an immutable State row that holds an id, a count and an optional
 * background tint.
 */
package ru.melvilor.dmbonus.ui.gooditemthumbplus

import com.melvilor.recycli.adapters.RecyclerItem

class GoodItemThumbPlus40 {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val count: Int,
        val backgroundTint: Int?
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
