/*
 * A full-width row that inflates its layout into itself and shows a total price, with a rounded
 * ripple drawn over the content. bindState copies padding, background colour and total text from a
 * BasketTotalShortItem.State onto the view each time it is called.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R

class BasketTotalShortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BasketTotalShortItem.View {

    private val totalPrice: TextView
    private val ripple = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.basket_total_short_item_view, this)
        // The ripple goes in the foreground rather than the background, so the setBackgroundColor
        // call in bindState does not remove it.
        foreground = ripple
        totalPrice = this.findViewById(R.id.basket_total_item_total_price)
    }

    override fun bindState(state: BasketTotalShortItem.State) {
        setPaddingOrSkip(state.dmPadding)
        // backgroundColor is a colour resource id, and it is resolved through the context on each
        // bind.
        setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        totalPrice.setTextOrHide(state.total)
    }
}
