/*
 * Shows an order status title on a background taken from the state's resource, with a marker that
 * appears only for family orders. Child views are found once after inflation, and each bindState
 * call applies padding, background, title and marker visibility.
 */
package ru.melvilor.dmbonus.ui.orderstatusitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderStatusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OrderStatusItem.View {

    private val status: TextView
    private val familyMarker: TextView

    init {
        val layout = inflate(context, R.layout.order_status_item_view, this)
        status = layout.findViewById(R.id.order_status_title)
        familyMarker = layout.findViewById(R.id.order_status_family)
    }

    override fun bindState(state: OrderStatusItem.State) {
        ViewUtils.applyPadding(this, state.dmPadding)
        status.setBackgroundResource(state.background)
        status.setOptional(state.title)
        // GONE rather than INVISIBLE, so a hidden marker takes no layout space.
        familyMarker.visibility = if (state.isFamilyOrder) View.VISIBLE else View.GONE
    }
}
