/*
 * Defines the state model and the binding contract for the compact order item. State holds
 * everything shown for one order, plus its click action and visibility-tracking state. It also
 * implements the list item contract. The id serves as its identity, and areContentsTheSame tells
 * the list whether the shown content changed. View is the contract for anything that renders a
 * State.
 */
package ru.melvilor.dmbonus.mainpage.ui.orderminiitem2

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.areContentsEqual
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class OrderMiniItem2 {

    /**
     * Only height, isFamilyOrder, storeQRAccess, storeContactlessIssue and trackableState have
     * defaults. Every other field must be passed, although many of them accept null.
     */
    data class State(
        val id: String,
        val title: String,
        val orderNumber: String?,
        val height: ViewDimension = ViewDimension.WrapContent,
        val contentBackground: Int,
        val backgroundColor: ColorValue,
        val status: LabelItem.State,
        val orderHint: OrderHint.State?,
        val goodsPreviews: GoodsShortItem.State?,
        val dmPadding: DpRect,
        val isFamilyOrder: Boolean = false,
        val click: ()->Unit,
        val storeQRAccess: String? = null,
        val storeContactlessIssue: String? = null,
        val date: String?,
        val delayedOrderInfo: NotificationItem.State?,
        val notificationState: NotificationItem.State?,
        val instorePlusNotification: NotificationItem.State?,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {
        /**
         * Identity rests on id alone, while the content comparison below ignores id.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
        /**
         * id, isFamilyOrder, click and trackableState are not compared, so a
         * change limited to those fields counts as the same content. Nullable nested states go
         * through areContentsEqual; the other fields use plain equality. Any other item type is
         * never the same.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            if (other is State) {
                // For example, two states that differ only in their click lambda compare as the
                // same. A change in date alone makes them differ.
                title == other.title
                        && orderNumber == other.orderNumber
                        && height == other.height
                        && contentBackground == other.contentBackground
                        && backgroundColor == other.backgroundColor
                        && status.areContentsEqual(other.status)
                        && orderHint.areContentsEqual(other.orderHint)
                        && goodsPreviews.areContentsEqual(other.goodsPreviews)
                        && dmPadding == other.dmPadding
                        && storeQRAccess == other.storeQRAccess
                        && storeContactlessIssue == other.storeContactlessIssue
                        && instorePlusNotification.areContentsEqual(other.instorePlusNotification)
                        && date == other.date
                        && notificationState.areContentsEqual(other.notificationState)
                        && delayedOrderInfo.areContentsEqual(other.delayedOrderInfo)
            }
            else false
    }

    /**
     * bindState receives a whole State each time rather than a set of changes. The measurer relies
     * on this when it binds states one after another into the same view.
     */
    interface View {
        fun bindState(state: State)
    }
}
