/*
 * Shows an order's address with two lines of extra info on a light background; bindState applies
 * the state's padding and binds each of the three texts.
 */
package ru.melvilor.dmbonus.orders.ui.orderaddress

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress.State
import ru.melvilor.dmbonus.zoo.R

class OrderAddressView(context: Context) : FrameLayout(context) {

    /**
     * Inflation must come before the property initializers that look up the child views, because
     * Kotlin runs init blocks and initializers in declaration order.
     */
    init {
        LayoutInflater.from(this.context).inflate(R.layout.order_address_view, this, true)
    }

    private val titleView: TextView = findViewById(R.id.order_address_title)
    private val infoView: TextView = findViewById(R.id.order_address_info)
    private val additionalInfoView: TextView = findViewById(R.id.order_address_additional_info)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindState(state: State) {
        applyDimension(state.dmPadding)
        titleView.bindText(state.address)
        infoView.bindText(state.info)
        additionalInfoView.bindText(state.additionalInfo)
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight5))
    }
}
