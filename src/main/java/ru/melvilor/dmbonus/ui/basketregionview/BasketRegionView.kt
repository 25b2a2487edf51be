/*
 * Renders a basket region row as a full-width frame that inflates its own layout, shows the
 * state's name and passes clicks to the state's callback. Each bindState call rebinds both the
 * text and the click handler.
 */
package ru.melvilor.dmbonus.ui.basketregionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R

class BasketRegionView : FrameLayout, BasketRegion.View {

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * This initializer runs after whichever super constructor is chosen and before that
     * constructor's body, so every constructor path inflates the layout into this frame exactly
     * once.
     */
    private val name: TextView = LayoutInflater.from(context)
        .inflate(R.layout.basket_region_view, this, true)
        .findViewById(R.id.basket_region_name)


    override fun bindState(state: BasketRegion.State) {
        (name).setTextOrHide(state.name)
        // The listener sits on the whole frame, not just the text, and a new one is set on each
        // bind so it captures the current state's callback.
        setOnDebouncedClickListener {
            state.click()
        }
    }
}
