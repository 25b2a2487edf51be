/*
 * Pairs an immutable recycler row state, which carries a title, an optional payload and a click
 * callback, with the View contract that renders it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup

import com.melvilor.recycli.adapters.RecyclerItem

class ZooCharityPickUpItem {

    data class State(
        val id: String,
        val title: String,
        val data: Any? = null,
        val onClick: ((ZooCharityPickUpItem.State) -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * Recycler identity comes from id alone.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: ZooCharityPickUpItem.State)
    }

}
