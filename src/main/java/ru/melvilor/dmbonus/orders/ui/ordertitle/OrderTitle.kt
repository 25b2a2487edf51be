/*
 * Describes an order's title row: number, title text, date, an optional click action and a
 * callback for copying the number.
 */
package ru.melvilor.dmbonus.orders.ui.ordertitle

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class OrderTitle {

    data class State(
        val id: String,
        val orderNumber: String?,
        val orderTitleStr: String?,
        val date: String,
        val click: (() -> Unit)?,
        val copyNumberClick: (String) -> Unit,
        val dmPadding: DpRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
