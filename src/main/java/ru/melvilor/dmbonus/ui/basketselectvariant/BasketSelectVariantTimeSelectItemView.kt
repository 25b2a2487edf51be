/*
 * Renders a time-selection row inside a FrameLayout. The constructor inflates the layout and wires
 * the help icon, and bindState later stores the state and applies its background, padding and
 * text. The help listener reads the stored state, so bindState must run before the icon is tapped,
 * or reading the lateinit property throws.
 */
package ru.melvilor.dmbonus.ui.basketselectvariant

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setClickListener

class BasketSelectVariantTimeSelectItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), BasketSelectVariantTimeSelectItem.View {

    private val explain: TextView
    private val help: ImageView
    lateinit var state: BasketSelectVariantTimeSelectItem.State

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val root = View.inflate(context, R.layout.basket_select_variant_time_select_view, this)
        explain = root.findViewById(R.id.basket_select_variant_time_select_text)
        help = root.findViewById(R.id.basket_select_variant_time_select_help)
        // The lambda reads the state property at click time, so a tap uses whichever state was
        // bound last.
        help.setClickListener { state.onHelpClicked() }
        clipChildren = false
        clipToPadding = false
    }

    override fun bindState(state: BasketSelectVariantTimeSelectItem.State) {
        this.state = state
        if (state.backgroundColor != null) {
            setBackgroundColor(ContextColors.getColor(context, state.backgroundColor))
        } else {
            background = null
        }
        // Padding is applied only when given; with null, padding from an earlier bind stays in
        // place.
        state.dmPadding?.let {
            this.applyPadding(it)
        }
        explain.text = state.text
    }
}
