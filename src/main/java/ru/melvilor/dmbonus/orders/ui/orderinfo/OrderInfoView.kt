/*
 * Holds a full-width panel whose delivery text view is exposed inside the module for other code to
 * fill. Its background comes from a light palette color.
 */
package ru.melvilor.dmbonus.orders.ui.orderinfo

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.zoo.R

class OrderInfoView(context: Context) : ConstraintLayout(context) {

    internal val deliveryView: TextView
    private val orderPaidView: TextView

    init {
        // View.inflate with this view as root attaches the layout and returns this view, so the
        // lookups below search its children.
        val view = inflate(context, R.layout.order_info_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        deliveryView = view.findViewById(R.id.order_info_delivery)
        orderPaidView = view.findViewById(R.id.order_info_orde_paid)

        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight5))
    }

}
