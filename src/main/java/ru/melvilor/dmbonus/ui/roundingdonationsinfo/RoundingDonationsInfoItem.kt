/*
 * Pairs a recycler state holding two click callbacks with a view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.roundingdonationsinfo

import com.melvilor.recycli.adapters.RecyclerItem

class RoundingDonationsInfoItem {

    data class State(
        val onCloseClecked: () -> Unit,
        val onFondInfoClecked: () -> Unit
    ): RecyclerItem {
        /**
         * Every instance reports the same id, "0".
         */
        override fun provideId(): String = "0"
    }

    interface View {
        fun bindState(state: State)
    }

}
