/*
 * Renders an ExpressPromoItem.State. Init fills the parent, inflates the promo layout into this
 * FrameLayout and finds the big button, which bindState then shows or removes by the state's
 * available flag.
 */
package ru.melvilor.dmbonus.ui.expresspromo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

class ExpressPromoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ExpressPromoItem.View {

    private val button: BigButtItemView

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Marks the container clickable so it consumes touches itself.
        isClickable = true

        LayoutInflater.from(context).inflate(R.layout.express_promo_view, this)

        button = findViewById(R.id.express_promo_view_next_button)
    }

    override fun bindState(state: ExpressPromoItem.State) {
        if (state.available) {
            button.visibility = View.VISIBLE
            button.bindState(state.butt)
        } else {
            // GONE takes the button out of layout, but it is still bound with the current state.
            button.visibility = View.GONE
            button.bindState(state.butt)
        }
    }
}
