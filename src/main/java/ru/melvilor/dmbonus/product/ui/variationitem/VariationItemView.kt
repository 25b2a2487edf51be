/*
 * Renders one variation chip from an inflated layout, where the text, its colour, the background
 * and a cross line all follow the bound State. The last bound State is kept so that the debounced
 * click listener, installed once in init, can call that State's callback.
 */
package ru.melvilor.dmbonus.product.ui.variationitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R

class VariationItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(
        context,
        attrs,
        defStyleAttr
), VariationItem.View {

    /**
     * Resolved once per view: dark text is used for enabled variations and the base colour for
     * disabled ones.
     */
    private val colorBlack: Int = ContextCompat.getColor(context, R.color.base_dark)
    private val colorBase: Int = ContextCompat.getColor(context, R.color.base_normal)
    /**
     * Selected and unselected backgrounds are loaded up front and swapped on each bind instead of
     * being looked up again.
     */
    private val bgSelected: Drawable? = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_variation_selected)
    private val bgUnselected: Drawable? = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_variation_unselected)

    /**
     * Null until the first bindState, so a click before binding invokes nothing.
     */
    private var state: VariationItem.State? = null

    private val variationTag: TextView
    private val crossLineView: View

    init {
        LayoutInflater.from(getContext()).inflate(
                ru.melvilor.dmbonus.ui.R.layout.product_variation_item_view,
                this
        )
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        variationTag = findViewById(ru.melvilor.dmbonus.ui.R.id.product_variation_item_view_text)
        crossLineView = findViewById(ru.melvilor.dmbonus.ui.R.id.product_variation_item_view_cross_line)
        setOnDebouncedClickListener {
            state?.variationClicked?.invoke()
        }
    }

    override fun bindState(state: VariationItem.State) {
        this.state = state
        variationTag.setTextColor(if (state.enabled) colorBlack else colorBase)
        variationTag.text = state.title
        background = if (state.selected) bgSelected else bgUnselected
        // The cross line is shown only for disabled variations: enabled = false gives VISIBLE, and
        // anything else gives GONE.
        crossLineView.visibility = if (!state.enabled) VISIBLE else GONE
    }
}
