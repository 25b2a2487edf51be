/*
 * Defines the recycler item for an offline order number, keyed by id with no view class, and the
 * view contract that binds it.
 */
package ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class OfflineOrderNumber {
    data class State(
        val id: String,
        val number: String,
        val numberString: String,
        val click: (number: String) -> Unit,
        val paddings: DpRect? = null,
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }
    interface View {
        fun bindState(state: State)
    }
}
