/*
 * Describes one order row for a recycler list: State carries everything the row displays plus its
 * click callback, and a View receives it through bindState.
 */
package ru.melvilor.dmbonus.orderslist.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import androidx.compose.ui.unit.DpRect

class OrdersItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * As a data class, equality compares every field, including the clickAction lambda, which
     * usually compares by reference, so two otherwise equal States with different lambdas differ.
     */
    data class State(
        val id: String,
        val orderCode: String,
        val guid: String?,
        val status: LabelItem.State?,
        val title: String,
        val orderNumber: String?,
        val price: DmTextItem.State?,
        val previewsState: BasketGoodsPreviewItem.State,
        val description: String?,
        val listState: List<RecyclerItem>,
        val repeatOrderBtnState: ButtonItem.State?,
        val clickAction: (String, String?) -> Unit,
        val dmPadding: DpRect,
        val isFamilyOrder: Boolean = false,
        val storeQRAccess: String? = null,
        val storeContactlessIssue: String? = null,
        val pickupNotificationState: NotificationItem.State?,
        val isPayed: Boolean,
        val isNeedOutline: Boolean
    ) : RecyclerItem {

        /**
         * Identity rests on id alone, so States sharing an id report the same identity even when
         * other fields differ.
         */
        override fun provideId(): String = id

        /**
         * Returns null instead of a view class.
         */
        override fun withView(): Class<out Any>? = null
    }
}
