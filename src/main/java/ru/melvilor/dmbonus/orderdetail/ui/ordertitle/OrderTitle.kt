/*
 * Defines the contract between an order-title row view and its immutable state: State carries
 * display texts, tap callbacks and padding, and is used as a RecyclerItem identified by id.
 */
package ru.melvilor.dmbonus.orderdetail.ui.ordertitle

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class OrderTitle {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val orderNumber: String?,
        val orderTitleStr: String?,
        val date: String,
        val click: (() -> Unit)?,
        val copyNumberClick: (orderNumber: String) -> Unit,
        val dmPadding: DpRect,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? { return null }

    }
}
