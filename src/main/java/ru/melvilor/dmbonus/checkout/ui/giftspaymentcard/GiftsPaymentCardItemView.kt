/*
 * Renders a GiftsPaymentCardItem.State as a full-width card whose height follows its content. The
 * constructor inflates the layout and looks up its views. bindState then copies the gifts text and
 * padding into those views and sets the rounded white background on the inner wrapper.
 */
package ru.melvilor.dmbonus.checkout.ui.giftspaymentcard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class GiftsPaymentCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftsPaymentCardItem.View {

    /**
     * This block must stay above the findViewById properties. Kotlin runs initializers in
     * declaration order, and the looked-up views exist only after inflation.
     */
    init {
        inflate(context, ru.melvilor.dmbonus.zoo.R.layout.view_gifts_payment_card, this)
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    private var state: GiftsPaymentCardItem.State? = null

    private val giftsNumberText = findViewById<TextView>(ru.melvilor.dmbonus.zoo.R.id.gifts_payment_card_gifts_list)
    private val mainWrapper = findViewById<ConstraintLayout>(ru.melvilor.dmbonus.zoo.R.id.gifts_payment_card_main_wrapper)

    override fun bindState(state: GiftsPaymentCardItem.State) {
        this.state = state
        giftsNumberText.text = state.giftsNumberText
        setPaddingOrSkip(state.dpPadding)
        mainWrapper.setBackgroundResource(R.drawable.background_rounded_white_16)
    }

}
