/*
 * Shows one delivery-city row with a rounded ripple. Each bind replaces the name text and the
 * click listener.
 */
package ru.melvilor.dmbonus.ui.deliverycityitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R

class DeliveryCityItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), DeliveryCityItem.View {
    private val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)

    private val name: TextView

    init {
        inflate(context, R.layout.delivery_city_item_view, this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        name = findViewById(R.id.city_name)

        // The ripple is drawn over the content as the touch feedback.
        foreground = rippleDrawable
    }

    override fun bindState(state: DeliveryCityItem.State) {
        name.text = state.humanReadable()

        // The listener is set again on every bind so that it captures the current state. The view
        // keeps no state field of its own.
        onClick {
            state.onClick(state.region)
        }
    }

}
