/*
 * Inflates the payment schedule layout into this FrameLayout, checks by id that four containers
 * and four texts exist, and builds the binding from the root and the four text views. `bindState`
 * keeps the state, applies its padding with `setPaddingOrSkip`, then passes the four period
 * strings to `bindPaymentPeriods`, which writes them into the binding. Since the binding is built
 * only in the constructor, binding cannot happen before construction ends.
 */
package ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.checkout.databinding.DolyamePaymentScheduleBinding
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class DolyamePaymentScheduleItemView : FrameLayout, DolyamePaymentScheduleItem.View {

    /**
     * Last state given to `bindState`; null until the first bind.
     */
    private var state: DolyamePaymentScheduleItem.State? = null
    private val binding: DolyamePaymentScheduleBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // With this view as root, the layout becomes its children, and the lookups below search
        // there.
        getLayoutInflater().inflate(R.layout.view_dolyame_payment_schedule_item, this)
        // Containers are only required to be present in the layout
        val firstPaymentContainer = ViewBindings.findChildViewById(this, R.id.first_payment_container) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.first_payment_container)
            )
        // Each lookup throws NullPointerException with the resource name if the view is absent; a
        // view of another type makes the cast throw ClassCastException.
        val firstPaymentText = ViewBindings.findChildViewById(this, R.id.first_payment_text) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.first_payment_text)
            )
        val fourthPaymentContainer = ViewBindings.findChildViewById(this, R.id.fourth_payment_container) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.fourth_payment_container)
            )
        val fourthPaymentText = ViewBindings.findChildViewById(this, R.id.fourth_payment_text) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.fourth_payment_text)
            )
        val secondPaymentContainer = ViewBindings.findChildViewById(this, R.id.second_payment_container) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.second_payment_container)
            )
        val secondPaymentText = ViewBindings.findChildViewById(this, R.id.second_payment_text) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.second_payment_text)
            )
        val thirdPaymentContainer = ViewBindings.findChildViewById(this, R.id.third_payment_container) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.third_payment_container)
            )
        val thirdPaymentText = ViewBindings.findChildViewById(this, R.id.third_payment_text) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.third_payment_text)
            )

        // The texts go in the order first, fourth, second, third, which has to match the binding
        // constructor's parameters or texts land in the wrong fields; the containers are checked
        // but not passed.
        binding = DolyamePaymentScheduleBinding(
            this,
            firstPaymentText,
            fourthPaymentText,
            secondPaymentText,
            thirdPaymentText
        )

        // Full parent width and content height, replacing any layout params set before.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: DolyamePaymentScheduleItem.State) {
        // Kept before any view changes, so it is updated even if a later step throws.
        this.state = state
        // Padding comes from the state, so each bind can change it; without an explicit value the
        // state uses `presetRect001`.
        setPaddingOrSkip(state.dpPadding)
        bindPaymentPeriods(state.paymentPeriods)
    }

    /**
     * Maps first to titleText, second to periodText, third to amountText and fourth to priceText;
     * for example, `PaymentPeriods("a", "b", "c", "d")` makes titleText show "a" and priceText
     * show "d". The function returns the Unit of `run`.
     */
    private fun bindPaymentPeriods(paymentPeriods: DolyamePaymentScheduleItem.PaymentPeriods) =
        binding.run {
            titleText.text = paymentPeriods.first
            periodText.text = paymentPeriods.second
            amountText.text = paymentPeriods.third
            priceText.text = paymentPeriods.fourth
        }
}
