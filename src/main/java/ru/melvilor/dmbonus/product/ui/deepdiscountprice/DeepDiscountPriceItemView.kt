/*
 * Builds the card view for deep-discount pricing. The init block inflates the layout into this
 * LinearLayout and sets its size, vertical orientation and rounded background, and then the three
 * child views are looked up once. bindState hands each part of the State to its child view in
 * turn.
 */
package ru.melvilor.dmbonus.product.ui.deepdiscountprice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountPriceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), DeepDiscountPrice.View {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.deep_discount_price_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        background =
            ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_16_grey_baselight3_stroke)
    }

    /**
     * These initializers run after the init block because Kotlin runs initializers in declaration
     * order. If they were placed above it, findViewById would find nothing yet and the non-null
     * assignment would throw.
     */
    private val priceItem: PriceItemView = findViewById(R.id.deep_discount_price)
    private val progressBar: DeepDiscountProgressBarView = findViewById(R.id.deep_discount_price_progress_bar)
    private val button: ButtonItemView = findViewById(R.id.deep_discount_price_button)

    override fun bindState(state: DeepDiscountPrice.State) {
        priceItem.bindState(state.priceItemState)
        // When progressBarState is null, the bar is hidden so a recycled view does not show an
        // earlier item's progress.
        progressBar.visibility = if (state.progressBarState == null) GONE else VISIBLE
        // The bar is bound only when a state exists, so a hidden bar keeps whatever it showed
        // last.
        state.progressBarState?.let { progressBar.bindState(it) }
        button.bindState(state.buttonState)
    }
}
