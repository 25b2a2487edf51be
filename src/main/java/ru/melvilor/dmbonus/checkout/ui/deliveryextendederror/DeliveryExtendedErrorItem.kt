/*
 * Holds the state and view contract for a list item that shows a description above a nested list
 * of goods previews; the view receives `State` through `bindState`.
 */
package ru.melvilor.dmbonus.checkout.ui.deliveryextendederror

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress

class DeliveryExtendedErrorItem {

    data class State(val id: String, val description: String, val goodsPreviewList: List<GoodsPreviewItemExpress.State>) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        /**
         * Returning null means the item names no view class itself.
         */
        override fun withView(): Class<*>? {
            return null
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
