/*
 * Builds the payment-schedule row view. It inflates its own layout once in the constructor. Each
 * bindState call then stores the State and applies that State's padding to the row.
 */
package ru.melvilor.dmbonus.ui.dolyamepaymentschedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.melvilor.dmbonus.ext.applyDpPadding
import ru.melvilor.dmbonus.ui.R

class DolyamePaymentScheduleItemView : FrameLayout, DolyamePaymentScheduleItem.View {

    private var state: DolyamePaymentScheduleItem.State? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_dolyame_payment_schedule_item, this)

        // Rows span the parent's width and size their height to the inflated content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: DolyamePaymentScheduleItem.State) {
        this.state = state

        applyDpPadding(state.dpPadding)
    }
}
