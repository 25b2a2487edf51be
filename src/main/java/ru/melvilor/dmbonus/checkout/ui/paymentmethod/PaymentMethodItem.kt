/*
 * Models a payment method block for a list. It holds two titled payment options, layout values, an
 * in-store-only flag and an optional quick-pay binding checkbox. The list uses provideId for
 * identity and areContentsTheSame to decide whether an item with the same id needs redrawing. For
 * the two options, that check relies on each PaymentItem.State's own comparison rather than on
 * equality.
 */
package ru.melvilor.dmbonus.checkout.ui.paymentmethod

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.checkout.ui.paymenttype.PaymentItem
import androidx.compose.ui.unit.DpRect

class PaymentMethodItem {
    /**
     * The defaults give a hidden, unchecked checkbox with no change handler.
     */
    data class BindQuickPayCheckbox(
        val isVisible: Boolean = false,
        val isChecked: Boolean = false,
        val onCheckedChanged: ((Boolean) -> Unit)? = null
    )

    data class State(
            val id: String = "payment_method",
            val title1: String?,
            val title2: String?,
            val paymentState1: PaymentItem.State,
            val paymentState2: PaymentItem.State,
            val background: Int?,
            val paddings: DpRect?,
            val innerPaddings: DpRect?,
            val onView: (() -> Unit)?,
            val onlyInstorePayment: Boolean,
            val bindQuickPayCheckbox: BindQuickPayCheckbox,
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * The titles, background, paddings, the two payment states, onlyInstorePayment and the
         * quick-pay checkbox's visibility and check are compared. A change to onView alone leaves
         * the item reported as unchanged.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Neither id nor the checkbox's onCheckedChanged handler is compared, so a new handler
            // alone also leaves the item unchanged. Any item that is not a State counts as
            // different.
            if (other is State) {
                return title1 == other.title1 &&
                        title2 == other.title2 &&
                        background == other.background &&
                        paddings == other.paddings &&
                        innerPaddings == other.innerPaddings &&
                        paymentState1.areContentsTheSame(other.paymentState1) &&
                        paymentState2.areContentsTheSame(other.paymentState2) &&
                        onlyInstorePayment == other.onlyInstorePayment &&
                        bindQuickPayCheckbox.isVisible == other.bindQuickPayCheckbox.isVisible &&
                        bindQuickPayCheckbox.isChecked == other.bindQuickPayCheckbox.isChecked
            } else {
                return false
            }
        }
    }
}
