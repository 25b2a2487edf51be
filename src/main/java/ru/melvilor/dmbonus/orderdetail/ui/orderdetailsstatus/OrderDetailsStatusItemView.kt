/*
 * Draws the order-status row. Construction inflates the layout into this horizontal LinearLayout,
 * wraps the family icon and status label in a binding, and applies preset padding. Each bindState
 * call then shows or hides the label based on whether the state carries a status, and shows or
 * hides the family icon based on the flag. No part of the state leaks between calls, so the view
 * can be rebound with different states.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailStatusItemBinding
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class OrderDetailsStatusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OrderDetailsStatusItem.View {

    private val binding: OrderDetailStatusItemBinding
    private var state: OrderDetailsStatusItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.order_details_status_item_view, this)
        // The binding is built by hand from child views looked up by id, so it has to run after
        // the inflate above. Those ids must exist in the inflated layout.
        binding = OrderDetailStatusItemBinding(this, findViewById(R.id.myOrderDetailsFamily), findViewById(R.id.myOrderDetailsStatus))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        setPaddingOrSkip(DpRectPresets.presetRect068)
    }

    private fun setStatus(model: LabelItem.State?) {
        // A null status hides the label instead of leaving it unchanged. Without this, a rebound
        // view would keep showing the previous order's label.
        if (model == null) {
            binding.labelView.isVisible = false
            return
        }
        with(binding.labelView) {
            bindState(model)
            // The label is made visible after it is bound, because an earlier null state may have
            // hidden it.
            isVisible = true
        }
    }

    override fun bindState(state: OrderDetailsStatusItem.State) {
        this.state = state
        setStatus(state.status)
        // The icon's visibility is set on every bind, both ways, so a non-family state clears an
        // icon left by an earlier family one.
        binding.iconView.isVisible = state.isFamilyOrder
    }
}
