package ru.melvilor.dmbonus.ui.fittinglink

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Groups the list data for the fitting link row (State) with the binding contract (View) that its
 * view implements.
 */
class FittingLinkItem {

    data class State(
        val id: String = "FittingLinkItem",
        val fittingClick: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality also compares fittingClick, and lambdas compare by identity, so
            // a State built with a new lambda counts as changed.
            return this == other
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
