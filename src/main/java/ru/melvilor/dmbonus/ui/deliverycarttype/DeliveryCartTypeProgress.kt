/*
 * Declares a single-instance progress item with a fixed id, and the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.deliverycarttype

import com.melvilor.recycli.adapters.RecyclerItem

class DeliveryCartTypeProgress {

    object State : RecyclerItem {
        override fun provideId(): String = State::class.java.name
    }

    interface View {
        fun bindState(state: State)
    }
}
