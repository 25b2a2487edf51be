package ru.melvilor.dmbonus.ui.ordermanagementbuttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderManagementButtonsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderManagementButtonsItem.View {

    private var state: OrderManagementButtonsItem.State? = null

    private val payUponReceiptLinkNew: TextView
    private val cancelOrderLinkNew: TextView
    private val declineInstorePLusDeliveryLinkNew: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_order_management_buttons, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        payUponReceiptLinkNew = view.findViewById(R.id.order_management_buttons_pay_upon_receipt_new)
        cancelOrderLinkNew = view.findViewById(R.id.order_management_buttons_cancel_order_new)
        declineInstorePLusDeliveryLinkNew = view.findViewById(R.id.order_management_buttons_decline_instore_plus_delivery_new)

        payUponReceiptLinkNew.setOnDebouncedClickListener(::onPayUponReceiptClick)
        cancelOrderLinkNew.setOnDebouncedClickListener(::onCancelOrderClick)
        declineInstorePLusDeliveryLinkNew.setOnDebouncedClickListener(::onDeclineInstorePlusDeliveryClick)
    }

    override fun bindState(state: OrderManagementButtonsItem.State) {
        // Kept for the click handlers. They are attached once in init and read whichever state was
        // bound last.
        this.state = state

        // dpPadding applies only when some link is visible. With every link hidden, the item gets
        // the default rect and the configured padding is ignored.
        setPaddingOrSkip(
            if (state.hasContent) {
                state.dpPadding
            } else {
                DpRectPresets.defaultRect
            }
        )

        payUponReceiptLinkNew.isVisible = state.showPayUponReceiptLink
        cancelOrderLinkNew.isVisible = state.showCancelOrderLink
        declineInstorePLusDeliveryLinkNew.isVisible = state.isShowDeclineInstorePlusDelivery
    }

    /**
     * The click is ignored while no state is bound, while either id is null, or when no callback
     * is set.
     */
    internal fun onPayUponReceiptClick(view: View) {
        state?.let { theState ->
            theState.orderGuid?.let { theOrderGuid ->
                theState.orderId?.let { theOrderId ->
                    theState.onPayUponReceiptClicked?.invoke(theOrderGuid, theOrderId)
                }
            }
        }
    }

    private fun onCancelOrderClick(view: View) {
        state?.let { theState ->
            theState.orderGuid?.let { theOrderGuid ->
                theState.orderId?.let { theOrderId ->
                    theState.onCancelOrderClicked?.invoke(theOrderGuid, theOrderId)
                }
            }
        }
    }

    /**
     * The argument order is orderId, then orderGuid, unlike the other two callbacks. Nothing fires
     * unless a state is bound, both ids are non-null and the callback is set.
     */
    private fun onDeclineInstorePlusDeliveryClick(view: View) {
        state?.let { theState ->
            theState.orderId?.let { theOrderId ->
                theState.orderGuid?.let { theOrderGuid ->
                    theState.onDeclineInstorePlusDeliveryClick?.invoke(theOrderId, theOrderGuid, state?.isUseOms ?: false)
                }
            }
        }
    }
}
