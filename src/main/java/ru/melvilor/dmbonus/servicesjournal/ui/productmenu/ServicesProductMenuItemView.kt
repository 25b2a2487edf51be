/*
 * Shows one product menu entry as a full-width row with a single text label taken from the item's
 * name. Each bindState sets the label and installs a new click listener. The listener passes only
 * the wrapped item, not the whole State, to the state's onClick.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.productmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R

class ServicesProductMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesProductMenuItem.View {

    init {
        // Inflation happens in the first init block so the text property below can find its view.
        LayoutInflater.from(context).inflate(R.layout.services_product_menu_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val text = findViewById<TextView>(R.id.services_product_menu_item_view_text)

    override fun bindState(state: ServicesProductMenuItem.State) {
        text.text = state.item.name
        // The listener is replaced on every bind, so a click always reports the item from the
        // latest state.
        setOnClickListener { state.onClick.invoke(state.item) }
    }
}
