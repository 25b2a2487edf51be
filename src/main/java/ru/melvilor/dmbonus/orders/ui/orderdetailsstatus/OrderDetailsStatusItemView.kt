/*
 * Displays one horizontal row of order status details: an optional status label and a family
 * marker. The constructor inflates the layout, forces full width and horizontal orientation, and
 * applies the default background style. bindState keeps the given state, then toggles each child's
 * visibility from it. A null status hides the label without binding it.
 */
package ru.melvilor.dmbonus.orders.ui.orderdetailsstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.setBackgroundStyle
import ru.melvilor.dmbonus.orders.databinding.OrderDetailsStatusItemViewBinding
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.ViewStyles
import ru.melvilor.dmbonus.zoo.R

class OrderDetailsStatusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: OrderDetailsStatusItemViewBinding = OrderDetailsStatusItemViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.order_details_status_item_view, this)
    )

    /**
     * This is only set by bindState, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: OrderDetailsStatusItem.State

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        setBackgroundStyle(ViewStyles.DEFAULT)
    }

    private fun setStatus(status: LabelItem.State?) {
        binding.myOrderDetailsStatus.run {
            // A null status collapses the label with GONE, so it takes no space in the row.
            if (status == null) {
                visibility = View.GONE
            } else {
                // The label is bound before it is shown, so it never appears with stale content.
                bindState(status)
                visibility = View.VISIBLE
            }
        }
    }

    fun bindState(state: OrderDetailsStatusItem.State) {
        // The latest state is stored first, so it is available to readers while the children are
        // being updated.
        this.state = state
        setStatus(state.status)
        binding.myOrderDetailsFamily.run {
            // GONE rather than INVISIBLE is used, so a hidden family marker frees its space in the
            // row.
            visibility = if (state.familyVisible) View.VISIBLE else View.GONE
        }
    }
}
