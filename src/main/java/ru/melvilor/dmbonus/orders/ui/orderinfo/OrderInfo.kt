/*
 * Describes one order-information list row: an id plus optional delivery and order-info text, with
 * padding that falls back to Dimens2.defaultPadding.
 */
package ru.melvilor.dmbonus.orders.ui.orderinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class OrderInfo {

    data class State(
        val id: String,
        val delivery: String?,
        val orderInfo: String?,
        val padding: DpRect = Dimens2.defaultPadding
    ) : RecyclerItem {

        /**
         * The row's identity is only the caller-supplied id; the delivery and orderInfo text play
         * no part in it.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
