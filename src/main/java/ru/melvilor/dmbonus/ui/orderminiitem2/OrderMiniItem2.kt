/*
 * Holds the data model for a compact order card. State carries everything a card shows, and View
 * is what a card implements to receive it. provideId gives a State its identity by id alone.
 * areContentsTheSame decides whether two states differ in what is shown.
 */
package ru.melvilor.dmbonus.ui.orderminiitem2

import androidx.annotation.ColorInt
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.isContentsTheSame
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import androidx.compose.ui.unit.DpRect

class OrderMiniItem2  {

    /**
     * The carousel measurer calls bindState on an offscreen view and then measures it. What
     * bindState sets up therefore decides the height that the measurer reports.
     */
    interface View {

        /**
         * The measurer binds every state of a list into the same view, one after another. Each
         * call must not depend on what the previous state left behind.
         */
        fun bindState(state: State)
    }

    /**
     * The nullable sections can be absent: orderNumber, orderHint, goodsPreviews, date and the
     * three notification states. height defaults to wrap content and trackableState to Default. As
     * a data class, equals and hashCode use every field, including the click lambda by reference,
     * unlike areContentsTheSame.
     */
    data class State(
        val id: String,
        val title: String,
        val orderNumber: String?,
        val height: ViewDimension = ViewDimension.WrapContent,
        @ColorInt val contentBackground: Int,
        @ColorInt val statusBackground: Int,
        val status: LabelItem.State,
        val orderHint: OrderHint.State?,
        val goodsPreviews: GoodsShortItem.State?,
        val dmPadding: DpRect,
        val isFamilyOrder: Boolean = false,
        val click: () -> Unit,
        val storeQRAccess: String? = null,
        val storeContactlessIssue: String? = null,
        val date: String?,
        val delayedOrderInfo: NotificationItem.State?,
        val notificationState: NotificationItem.State?,
        val instorePlusNotification: NotificationItem.State?,
        override val trackableState: TrackableState = TrackableState.Default,
    ) : TrackableRecyclerItemChild {

        /**
         * The id alone is the item's identity, independent of any displayed field.
         */
        override fun provideId() = id
        /**
         * Only the fields listed here count as content. A change limited to isFamilyOrder, click
         * or trackableState compares as unchanged. Nested states go through
         * isContentsTheSame rather than equals.
         */
        override fun areContentsTheSame(other: RecyclerItem) = when (other) {
            is State -> title == other.title
                    && orderNumber == other.orderNumber
                    && height == other.height
                    && contentBackground == other.contentBackground
                    && statusBackground == other.statusBackground
                    && isContentsTheSame(status, other.status)
                    && isContentsTheSame(orderHint, other.orderHint)
                    && isContentsTheSame(goodsPreviews, other.goodsPreviews)
                    && dmPadding == other.dmPadding
                    && storeQRAccess == other.storeQRAccess
                    && storeContactlessIssue == other.storeContactlessIssue
                    && isContentsTheSame(instorePlusNotification, other.instorePlusNotification)
                    && date == other.date
                    && isContentsTheSame(notificationState, other.notificationState)
                    && isContentsTheSame(delayedOrderInfo, other.delayedOrderInfo)
            else -> false
        }
        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * Written by hand, so it replaces the generated data-class toString. The click lambda
         * prints as its object form rather than as a value.
         */
        override fun toString(): String {
            return "State(id=$id, title=$title, orderNumber=$orderNumber," +
                    " height=$height, contentBackground=$contentBackground," +
                    " statusBackground=$statusBackground, status=$status," +
                    " orderHint=$orderHint, goodsPreviews=$goodsPreviews, dmPadding=$dmPadding," +
                    " isFamilyOrder=$isFamilyOrder, click=$click, storeQRAccess=$storeQRAccess," +
                    " storeContactlessIssue=$storeContactlessIssue, date=$date" +
                    ", delayedOrderInfo=$delayedOrderInfo, notificationState=$notificationState" +
                    ", instorePlusNotification=$instorePlusNotification" +
                    ", trackableState=$trackableState)"
        }
    }
}
