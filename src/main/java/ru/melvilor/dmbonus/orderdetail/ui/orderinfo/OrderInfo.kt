/*
 * Describes one order-info row for a recycler list: State holds its id, optional delivery and
 * order texts and a padding rect, and View binds a State.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderinfo

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class OrderInfo {
    data class State(
        val id: String,
        val delivery: String?,
        val orderInfo: String? = null,
        val padding: DpRect
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
