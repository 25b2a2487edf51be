/*
 * Shows an order's title and number from an OrderTitle.State and forwards taps to callbacks held
 * in that state. bindState stores the state before filling the views. The click listeners are set
 * once in init and read whatever state is current at tap time, so taps before the first bind do
 * nothing.
 */
package ru.melvilor.dmbonus.orders.ui.ordertitle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.ext.setVisibleOrGone
import ru.melvilor.dmbonus.orders.databinding.OrderTitleViewBinding
import ru.melvilor.dmbonus.zoo.R

class OrderTitleView(context: Context) : ConstraintLayout(context) {

    private val binding: OrderTitleViewBinding

    var state: OrderTitle.State? = null

    init {
        binding = OrderTitleViewBinding.inflate(layoutInflater, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        listOf(binding.orderNumber, binding.orderCopyButton, binding.orderNumberStroked).forEach {
            // The number label, copy button and stroked label all pass the full, untrimmed number
            // to copyNumberClick; a null number makes the tap a no-op.
            it.setOnClickListener { state?.let { current -> current.orderNumber?.let { number -> current.copyNumberClick(number) } } }
        }
        binding.orderTitle.setOnClickListener { state?.let { current -> current.click?.invoke() } }
    }

    private fun setOrderNumberString(orderNumberString: String?) {
        // For "1234567890" the label is formatted with "123456" and the stroked view gets "7890";
        // a number shorter than six or four characters is used whole.
        binding.orderNumber.setTextOrGone(orderNumberString?.let { context.getString(R.string.order_number).format(it.take(6)) })
        binding.orderNumberStroked.setTextOrGone(orderNumberString?.takeLast(4))
    }

    fun bindState(state: OrderTitle.State) {
        this.state = state

        this.setVisibleOrGone(state.isVisible)

        binding.orderTitle.setTextOrGone(state.orderTitleStr)

        val orderNumber = state.orderNumber
        setOrderNumberString(orderNumber)

        binding.orderCopyButton.visibility = if (orderNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
