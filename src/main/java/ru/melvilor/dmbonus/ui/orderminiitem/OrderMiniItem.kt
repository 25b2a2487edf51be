package ru.melvilor.dmbonus.ui.orderminiitem

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class OrderMiniItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val guid: String,
        val backgroundColor: ColorValue,
        val title: String,
        val orderNumber: String?,
        val status: String,
        val date: String?,
        val orderHint: OrderHint.State?,
        val goodsPreviews: GoodsShortItem.State?,
        val dmPadding: DpRect,
        val click: (id: String, guid: String) -> Unit,
        val storeQRAccess: String? = null,
        val storeContactlessIssue: String? = null,
        val needShowInstorePlusPrompt: Boolean = false,
        val isFamilyOrder: Boolean = false,
        val delayedOrderInfo: NotificationItem.State?,
        val notificationState: NotificationItem.State?,
    ) : RecyclerItem {

        override fun provideId(): String {
            // Identity comes from id alone, while guid is checked as content. Two items with the
            // same id but different guids are therefore one row with changed contents.
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Guid, background color, status, padding, hint, goods previews, the two store fields,
            // title, number, prompt and family flags and the two notifications decide whether
            // contents match. The hint and previews are compared through
            // their own areContentsTheSame.
            return if (other is State) this.guid == other.guid && this.backgroundColor == other.backgroundColor && this.status == other.status && this.dmPadding == other.dmPadding && this.orderHint.compare(other.orderHint) && this.goodsPreviews.compare(other.goodsPreviews) && this.storeQRAccess == other.storeQRAccess && this.storeContactlessIssue == other.storeContactlessIssue &&
                this.title == other.title && this.orderNumber == other.orderNumber && this.needShowInstorePlusPrompt == other.needShowInstorePlusPrompt && this.isFamilyOrder == other.isFamilyOrder &&
                this.delayedOrderInfo == other.delayedOrderInfo && this.notificationState == other.notificationState else false
        }

        // Two missing items count as equal; otherwise both must be present with the same contents.
        private fun RecyclerItem?.compare(other: RecyclerItem?): Boolean {
            return if (this == null) other == null else (other != null && this.areContentsTheSame(other))
        }
    }
}
