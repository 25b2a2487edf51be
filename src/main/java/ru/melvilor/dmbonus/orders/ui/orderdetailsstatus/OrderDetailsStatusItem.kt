/*
 * Wraps an optional label state and a family-order flag as a single RecyclerItem.
 */
package ru.melvilor.dmbonus.orders.ui.orderdetailsstatus

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class OrderDetailsStatusItem {
 /**
  * The id defaults to a fixed string, so instances built without an explicit id share one
  * provideId value.
  */
 data class State(val id: String = "OrderDetailsStatusItem", val status: LabelItem.State?, val isFamilyOrder: Boolean) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
