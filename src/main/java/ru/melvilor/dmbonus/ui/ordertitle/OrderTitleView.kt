/*
 * Renders an order header inside a ConstraintLayout that inflates its layout into itself. On bind
 * it applies padding, fills the number and date texts, and wires two taps. A tap on the number
 * hands the raw orderNumber to copyNumberClick. A tap on the title calls the optional click
 * callback.
 */
package ru.melvilor.dmbonus.ui.ordertitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.applyPadding

class OrderTitleView : ConstraintLayout, OrderTitle.View {

    private val orderTitle: TextView
    private val number: TextView
    private val date: TextView

    /**
     * All three constructors repeat the inflate-and-find steps because each non-initialized val
     * must be assigned in every constructor.
     */
    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.order_title_view,
            this,
            true
        )
        orderTitle = view.findViewById(R.id.order_title_order)
        number = view.findViewById(R.id.order_title_number)
        date = view.findViewById(R.id.order_title_date)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.order_title_view,
            this,
            true
        )
        orderTitle = view.findViewById(R.id.order_title_order)
        number = view.findViewById(R.id.order_title_number)
        date = view.findViewById(R.id.order_title_date)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.order_title_view,
            this,
            true
        )
        orderTitle = view.findViewById(R.id.order_title_order)
        number = view.findViewById(R.id.order_title_number)
        date = view.findViewById(R.id.order_title_date)
    }

    /**
     * Every bind replaces both listeners, so a recycled view always calls the callbacks of the
     * state it was bound with last.
     */
    override fun bindState(state: OrderTitle.State) {
        applyPadding(state.dmPadding)
        number.setOptional(state.orderNumberString)
        date.setOptional(state.date)
        number.setOnClickListener { invokeCopyNumberCallback(state, it) }
        orderTitle.setOnClickListener { invokeClickCallback(state, it) }
    }

    /**
     * When click is null, a tap on the title does nothing, but the title still becomes clickable
     * once a listener is set.
     */
    private fun invokeClickCallback(state: OrderTitle.State, v: View) {
        state.click?.invoke()
    }

    /**
     * This passes orderNumber rather than the display text orderNumberString, so the copy callback
     * receives the bare number.
     */
    private fun invokeCopyNumberCallback(state: OrderTitle.State, v: View) {
        state.copyNumberClick.invoke(state.orderNumber)
    }

}
