/*
 * A LinearLayout holding one image button that is redrawn entirely from each State it receives, so
 * the icon, the visibility and the click handler always follow the latest bind.
 */
package ru.melvilor.dmbonus.ui.addshoptofilterbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ui.R

class AddShopToFilterButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), AddShopToFilterButton.View {

    /**
     * Inflates the layout into this view and keeps the inner ImageView that shows the icon and
     * takes clicks.
     */
    private val button = LayoutInflater.from(context).inflate(R.layout.add_shop_to_filter_button_view, this, true).findViewById<ImageView>(R.id.add_shop_to_filter)

    override fun bindState(state: AddShopToFilterButton.State) {
        button.setImageResource(if (state.selected) R.drawable.ic_shop_to_filter_added else R.drawable.ic_add_shop_to_filter)
        // GONE rather than INVISIBLE, so a disabled button takes no space.
        visibility = if (state.enabled) VISIBLE else GONE
        // Replaces the listener on every bind, so a click runs the newest state's action with that
        // state's key.
        button.setOnClickListener {
            state.clickAction(state.filterKeyId)
        }
    }
}
