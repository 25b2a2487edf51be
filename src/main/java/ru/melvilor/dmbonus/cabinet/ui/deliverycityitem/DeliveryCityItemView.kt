/*
 * Displays one delivery city row. It inflates a layout that holds a name TextView and overlays a
 * ripple foreground. Each bind sets the highlighted city label and a debounced click callback.
 */
package ru.melvilor.dmbonus.cabinet.ui.deliverycityitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener

class DeliveryCityItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DeliveryCityItem.View {

    private val name: TextView

    private val rippleDrawable = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)

    init {
        // Inflates the layout as a child of this FrameLayout, so the findViewById call below can
        // resolve city_name.
        inflate(context, ru.melvilor.dmbonus.zoo.R.layout.delivery_city_item_view, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        name = findViewById(ru.melvilor.dmbonus.zoo.R.id.city_name)

        // Using the ripple as the foreground draws it over the inflated content.
        foreground = rippleDrawable
    }

    override fun bindState(state: DeliveryCityItem.State) {
        name.text = state.humanReadable()

        // Replaced on every bind, so a recycled view calls the latest state's onClick with that
        // state's region.
        setOnDebouncedClickListener { state.onClick(state.region) }
    }
}
