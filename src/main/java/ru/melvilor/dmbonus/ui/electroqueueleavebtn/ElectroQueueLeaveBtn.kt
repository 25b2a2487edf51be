/*
 * Pairs the state of a leave-queue button, a recycler item keyed by its id, with the view contract
 * that renders it.
 */
package ru.melvilor.dmbonus.ui.electroqueueleavebtn

import com.melvilor.recycli.adapters.RecyclerItem

class ElectroQueueLeaveBtn {

    data class State(
        val id: String,
        val visible: Boolean,
        val progress: Boolean,
        val click: () -> Unit
    ): RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
