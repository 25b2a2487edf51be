/*
 * Defines the contract for the order info list row: a State that is a RecyclerItem identified by
 * its id, and a View that binds it.
 */
package ru.melvilor.dmbonus.ui.orderinfo

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.BasketPadding

class OrderInfo {

    data class State(
        val id: String,
        val delivery: String?,
        val orderPrice: String? = null,
        val padding: BasketPadding
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)

    }

}
