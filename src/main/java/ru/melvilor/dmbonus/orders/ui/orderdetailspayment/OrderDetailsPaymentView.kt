/*
 * Builds a rounded white card that shows a formatted payment description above a list of rows. The
 * constructor inflates the layout into this view and attaches a RecyclerAdapter to the list.
 * bindState swaps in the outlined background, applies the highlight flag, shows the description,
 * and hands the list state to the adapter.
 */
package ru.melvilor.dmbonus.orders.ui.orderdetailspayment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setHighlight
import ru.melvilor.dmbonus.orders.databinding.OrderDetailsPaymentViewBinding
import ru.melvilor.dmbonus.utils.TextFormatter
import ru.melvilor.dmbonus.zoo.R

class OrderDetailsPaymentView(context: Context) : ConstraintLayout(context) {

    private val recyclerAdapter = RecyclerAdapter()

    /**
     * Inflating with this view as root attaches the layout's children to the card, so the binding
     * finds them directly.
     */
    private val binding: OrderDetailsPaymentViewBinding = OrderDetailsPaymentViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.order_details_payment_view, this)
    )

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_16)

        // The list gets its own LinearLayoutManager, and change animations are off, so rebinding
        // an item redraws it in place without a cross-fade.
        binding.orderDetailsList.run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    fun bindState(state: OrderDetailsPayment.State) {
        // Every bind replaces the plain white background set in init with the outlined variant, so
        // a bound card never shows the init background.
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_with_note_outline_rounded_16)
        setHighlight(state.highlighted)
        binding.orderDetailsPaymentDescription.run {
            // The description is made visible on every bind, then filled with the text produced by
            // TextFormatter.format.
            visibility = View.VISIBLE
            setText(TextFormatter.format(state.description))
        }
        // List rows come only from this state; the adapter is created once and reused across
        // binds.
        recyclerAdapter.bindState(state.listState)
    }

}
