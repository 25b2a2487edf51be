/*
 * Renders a BasketOrderInfoFailedCardItem.State as a rounded, outlined card. The constructor sets
 * the layout, background, margins and a debounced click handler once. bindState then stores the
 * latest State and copies its fields into the inflated binding and the child views. The click
 * handler reads the stored State only when it fires, so it reports the ids of the most recently
 * bound order.
 */
package ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.BasketOrderInfoFailedCardItemViewBinding
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketOrderInfoFailedCardItemView : ConstraintLayout, BasketOrderInfoFailedCardItem.View {

    private val binding = BasketOrderInfoFailedCardItemViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until the first bindState call, so clicks before then do nothing.
     */
    private var state: BasketOrderInfoFailedCardItem.State? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The card fills the parent's width and wraps its content's height; MarginLayoutParams let
        // the margins set below take effect.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = ContextCompat.getDrawable(context, R.drawable.background_white_with_note_outline_rounded_16)

        setMarginsOrSkip(DpRectPresets.presetRect100)

        setOnDebouncedClickListener {
            state?.let {
                it.onCardInfoClicked?.invoke(
                    it.orderId,
                    it.orderGuid
                )
            }
        }

    }

    override fun bindState(state: BasketOrderInfoFailedCardItem.State) {
        this.state = state

        setPaddingOrSkip(state.dpPadding)

        with(binding) {

            basketOrderInfoFailedOrderNumber.text = state.orderTitle

            // A null payment leaves this title with no text.
            basketOrderInfoFailedTitle.text = state.payment?.payment

            // With no button state the buttons are set to GONE, so they take no space; otherwise
            // they are shown and bound.
            if (state.orderManagementButtonsState != null) {
                basketOrderInfoFailedButtons.visibility = View.VISIBLE
                basketOrderInfoFailedButtons.bindState(state.orderManagementButtonsState)
            } else {
                basketOrderInfoFailedButtons.visibility = View.GONE
            }

            basketOrderInfoFailedPreview.bindState(state.preview)
        }
    }
}
