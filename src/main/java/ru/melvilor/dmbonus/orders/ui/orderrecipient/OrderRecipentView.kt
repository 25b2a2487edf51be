/*
 * Shows a full-width recipient panel on a light background. The name and phone text views are
 * internal, so code elsewhere in the module sets their text.
 */
package ru.melvilor.dmbonus.orders.ui.orderrecipient

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.zoo.R

class OrderRecipentView(context: Context) : FrameLayout(context) {

    internal val nameView: TextView
    internal val phoneView: TextView

    init {
        // With attachToRoot set to true, this frame itself is returned, so the view lookups below
        // find the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.order_recipent_view, this, true)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        nameView = view.findViewById(R.id.order_recipient_name)
        phoneView = view.findViewById(R.id.order_recipient_phone)

        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight5))
    }

}
