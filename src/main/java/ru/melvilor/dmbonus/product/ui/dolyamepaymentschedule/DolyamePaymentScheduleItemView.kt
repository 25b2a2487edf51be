/*
 * A FrameLayout row that inflates its layout once when built and, on each bindState call, keeps
 * the state and applies its padding.
 */
package ru.melvilor.dmbonus.product.ui.dolyamepaymentschedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.product.R

class DolyamePaymentScheduleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DolyamePaymentScheduleItem.View {

    private var state: DolyamePaymentScheduleItem.State? = null

    init {
        // Passing this as the root attaches the inflated views directly inside this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_dolyame_payment_schedule_item, this)
        // Full width and content height are the defaults when the view is created in code.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: DolyamePaymentScheduleItem.State) {
        this.state = state
        ViewExt.applyPadding(this, state.dpPadding)
    }

}
