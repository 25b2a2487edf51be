/*
 * Renders the all-discounts row. init inflates the layout, finds the arrow and the counter, and
 * tints the ripples. bindState then pushes the item count into the counter and routes taps on both
 * the row and the arrow to the state's callback.
 */
package ru.melvilor.dmbonus.ui.alldiscounts

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.setRippleColor
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.counter.CounterView

class AllDiscountsItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), AllDiscountsItem.View {

    private val arrow: ImageView
    private val counter: CounterView

    /**
     * Stays false until the first bind, so only the first setCount call gets false and every later
     * call gets true.
     */
    private var wasCountDrawn = false

    init {
        LayoutInflater.from(context).inflate(R.layout.all_discounts_view, this, true)
        arrow = findViewById(R.id.all_discounts_button)
        counter = findViewById(R.id.all_discounts_counter)
        counter.gravity = Gravity.LEFT

        // The same ripple color is applied to the row background and the arrow background; either
        // one is skipped when it is not a RippleDrawable.
        val rippleColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.dmRedRipple)
        setBackgroundResource(R.drawable.background_popular_brand)
        (background as? RippleDrawable)?.setRippleColor(rippleColor)
        (arrow.background as? RippleDrawable)?.setRippleColor(rippleColor)
    }

    override fun bindState(state: AllDiscountsItem.State) {
        counter.setCount(state.itemsCount, wasCountDrawn)
        wasCountDrawn = true
        // Both listeners are set again on each bind, with lambdas that capture this state, so the
        // row and the arrow run the same onClick.
        setClickAction(this) { state.onClick() }
        setClickAction(arrow) { state.onClick() }
    }
}
