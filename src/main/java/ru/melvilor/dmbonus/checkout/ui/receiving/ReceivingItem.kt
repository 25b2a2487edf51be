/*
 * Holds the data behind one receiving row in a RecyclerItem list, along with the View contract
 * that draws it. A State carries the texts, colours, nested child states and click callbacks, and
 * it is handed whole to View.bindState. Row identity comes from id. Whether the content changed is
 * decided by comparing only some of the fields, so the lambdas never take part in diffing.
 */
package ru.melvilor.dmbonus.checkout.ui.receiving

import androidx.annotation.ColorInt
import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ReceivingItem {

    /**
     * Implementations redraw from the full State on each call and receive no partial updates.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     *
     * @param switcherClick (InternalId, state: Boolean, hint: Int?)
     */
    
    data class State(
        val id: String,
        val title: String,
        @ColorInt
        val titleColor: Int,
        val text: String?,
        @ColorInt
        val textColor: Int? = null,
        val switcherText: String?,
        val receivingEnabled: Boolean,
        
        val internalId: InternalId,
        val partitionNumber: Int,
        val goodsPreviewsState: BasketGoodsPreviewItem.State,
        val intervalSelectItemState: SelectItem.State?,
        val paymentTitle: String? = null,
        
        val checkoutChoosePaymentState: CheckoutChoosePayment.State? = null,
        
        val omniBannerState: NotificationItem.State? = null,
        val bannerState: NotificationItem.State? = null,
        
        val paddings: DpRect = DpRectPresets.defaultRect,
        
        val expressHint: ExpressHintText? = null,
        
        val switcherClick: (InternalId, state: Boolean, hint: Int?) -> Unit,
        
        val onPreviewClick: (() -> Unit)? = null,
        val onExpressNotificationClick: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * Identity comes only from id. Content changes are judged separately in
         * areContentsTheSame.
         */
        override fun provideId(): String = id

        /**
         * Null-aware equality for nested items: two nulls match, and a single null fails.
         * Otherwise the check delegates to first's own areContentsTheSame.
         */
        private fun compare(first: RecyclerItem?, second: RecyclerItem?) : Boolean {
            return if (first == null) second == null
            else second != null && first.areContentsTheSame(second)
        }

        /**
         * Fields left out of this check, such as textColor, partitionNumber, both banner states
         * and every callback, do not count as content changes. A change in one of them alone
         * leaves the row treated as unchanged.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return if (other !is State) false else {
                this.internalId == other.internalId &&
                        this.title == other.title &&
                        this.titleColor == other.titleColor &&
                        this.text.toString() == other.text.toString() &&
                        this.switcherText == other.switcherText &&
                        this.receivingEnabled == other.receivingEnabled &&
                        this.paymentTitle == other.paymentTitle &&
                        this.paddings == other.paddings &&
                        this.expressHint == other.expressHint &&
                        compare(this.goodsPreviewsState, other.goodsPreviewsState) &&
                        compare(this.intervalSelectItemState, other.intervalSelectItemState) &&
                        compare(this.checkoutChoosePaymentState, other.checkoutChoosePaymentState)
            }
        }

        override fun withView(): Class<out Any>? = null
        
        /**
         * As a data class it compares by value, so the expressHint check matches equal title and
         * hint pairs.
         */
        data class ExpressHintText(
            val title: String,
            val hint: String
        )
        
    }
}
