/*
 * Holds everything needed to draw one order row in a recycler list, with the view contract that
 * renders it; a View receives one complete State through bindState.
 */
package ru.melvilor.dmbonus.ui.myordersitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.utils.BasketPadding

class MyOrdersItem {

    /**
     * Immutable row snapshot; callers may omit the last three fields, leaving familySecondNumber
     * empty and both store fields null.
     */
    data class State(
        val id: String,
        val guid: String?,
        val status: String,
        val statusBackground: Int,
        val title: String,
        val previewsState: GoodsShortItem.State?,
        val delivery: String?,
        val address: String?,
        val currentPrice: String?,
        val payment: OrderPayment?,
        val listState: List<RecyclerItem>,
        val repeatOrderBtnState: BigButtItem.State?,
        val clickAction: (String, String?) -> Unit,
        val dmPadding: BasketPadding,
        val familySecondNumber: String = "",
        val storeQRAccess: String? = null,
        val storeContactlessIssue: String? = null
    ) : RecyclerItem {

        /**
         * The row's identity for the list is the id field alone, so guid plays no part in it.
         */
        override fun provideId(): String {
            return id
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
