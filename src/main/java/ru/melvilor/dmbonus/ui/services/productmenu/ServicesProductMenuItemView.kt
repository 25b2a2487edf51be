/*
 * Renders one product-menu row. The view inflates its layout into itself when it is built, and
 * each bindState call shows the item's name and sends taps back through the state's callback.
 */
package ru.melvilor.dmbonus.ui.services.productmenu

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
        LayoutInflater.from(context).inflate(R.layout.services_product_menu_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This is declared after the init block because Kotlin runs initializers in order, so the
     * lookup only finds the text view once the layout has been inflated.
     */
    private val text: TextView = findViewById(R.id.services_product_menu_item_view_text)

    override fun bindState(state: ServicesProductMenuItem.State) {
        text.text = state.item.name

        // This replaces the listener from any earlier bind, so a reused view calls back with the
        // item it now shows.
        setOnClickListener { state.onClick(state.item) }
    }
}
