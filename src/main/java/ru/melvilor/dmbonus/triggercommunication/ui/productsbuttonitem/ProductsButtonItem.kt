/*
 * Pairs a button item's recycler state with the view contract that renders it; the state's id
 * serves as its recycler identity, and its click callback is optional.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem

import com.melvilor.recycli.adapters.RecyclerItem

internal class ProductsButtonItem {

    data class State(
        val id: String,
        val text: String,
        val onClicked: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    internal interface View {

        fun bindState(state: State)
    }
}
