/*
 * Renders one payment-method block: an optional title, then either an in-store-only notice or two
 * payment options with an optional quick-pay binding checkbox. Construction inflates the layout
 * into this FrameLayout and caches the child views. bind must be called with a
 * PaymentMethodItem.State before the view shows real content. bind also stores that state, so the
 * shared checkbox listener can later forward toggles to the callback of whichever state was bound
 * last.
 */
package ru.melvilor.dmbonus.checkout.ui.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.checkout.ui.paymenttype.PaymentItemView
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.dmbonus.utils.FlagChecker
import ru.melvilor.dmbonus.zoo.R

internal class PaymentMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One listener instance is reused across binds. It reads the state field only when a toggle
     * happens, so it always calls the callback of the most recently bound state.
     */
    private val checkboxStateListener = CheckboxStateListener()

    private val paymentItem1: PaymentItemView
    private val paymentItem2: PaymentItemView
    private val titleView: TextView
    private val title2View: TextView
    private val instoreOnlyView: View
    private val bindQuickPayCheckbox: CheckBoxItemView
    private val topView: ViewGroup

    /**
     * Null until the first bind. While it is null, checkbox toggles are ignored by
     * CheckboxStateListener.
     */
    private var state: PaymentMethodItem.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_payment_method,
            this,
            true
        ).apply {
            // With attachToRoot set to true, inflate returns this view itself, so these params
            // make the whole item fill the parent's width and wrap its content height.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        paymentItem1 = view.findViewById(R.id.payment_method_payment1)
        paymentItem2 = view.findViewById(R.id.payment_method_payment2)
        titleView = view.findViewById(R.id.payment_method_title)
        title2View = view.findViewById(R.id.payment_method_title2)
        instoreOnlyView = view.findViewById(R.id.payment_method_instore_only)
        bindQuickPayCheckbox = view.findViewById(R.id.payment_method_bind_quick_pay_checkbox)
        topView = view.findViewById(R.id.payment_method_top)
    }

    fun bind(state: PaymentMethodItem.State) {
        this.state = state
        with(state) {

            // Outer paddings go on this view, and inner paddings go on the top container, which
            // also receives the background.
            this@PaymentMethodItemView.applyPadding(paddings)
            topView.applyPadding(innerPaddings)

            // The onView callback runs on every bind, including a rebind with the same state.
            onView?.invoke()
            background?.let { topView.setBackgroundResource(it) }

            if (title1 != null) {
                titleView.visibility = VISIBLE
                titleView.text = title1
            } else {
                titleView.visibility = GONE
            }

            // The name is qualified because inside with(state) the bare name bindQuickPayCheckbox
            // resolves to the state's checkbox data, not to this view's checkbox widget.
            val checkboxView = this@PaymentMethodItemView.bindQuickPayCheckbox

            // In-store-only mode hides the second title, both payment options and the checkbox.
            // Only the first title (if set) and the notice remain.
            if (onlyInstorePayment) {
                title2View.visibility = GONE
                paymentItem1.visibility = GONE
                paymentItem2.visibility = GONE
                instoreOnlyView.visibility = VISIBLE
                checkboxView.visibility = GONE

                // When the compact flag is on, the notice is drawn with zero padding and no
                // background.
                if (FlagChecker.isEnabled(FeatureFlag2.INSTORE_ONLY_COMPACT)) {
                    instoreOnlyView.setPadding(0, 0, 0, 0)
                    instoreOnlyView.background = null
                }
            } else {
                instoreOnlyView.visibility = GONE

                if (title2 != null) {
                    title2View.visibility = VISIBLE
                    title2View.text = title2
                } else {
                    title2View.visibility = GONE
                }

                // Each option view gets its own state, and how it reacts to that state is left to
                // PaymentItemView.bindState.
                paymentItem1.bindState(item = paymentState1)
                paymentItem2.bindState(item = paymentState2)

                val quickPay = bindQuickPayCheckbox
                // quickPay is the state's checkbox data, not the widget. The widget is rebound
                // only when that data says it is visible, taking its checked value from the data
                // and routing toggles through the shared listener.
                if (quickPay.isVisible) {
                    checkboxView.bindState(CheckBoxItem.State(
                        id = "bind_quick_pay_checkbox",
                        title = this@PaymentMethodItemView.context.getString(R.string.basket_payment_link_sbp_account_checkbox_text),
                        isChecked = quickPay.isChecked,
                        onChecked = checkboxStateListener
                    ))
                }

                checkboxView.visibility = if (quickPay.isVisible) VISIBLE
                else GONE
            }
        }
    }

    private inner class CheckboxStateListener : Function1<CheckBoxItem.State, Unit> {
        override fun invoke(checkboxState: CheckBoxItem.State) {
            // Forwards the new selection to the bound state's quick-pay callback. Nothing happens
            // if no state is bound, or if the state has no checkbox data or callback.
            state?.bindQuickPayCheckbox?.onCheckedChanged?.invoke(checkboxState.isSelected)
        }
    }
}
