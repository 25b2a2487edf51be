/*
 * Renders an UnavailableDeliveryDescriptionItem.State inside a ConstraintLayout built from a view
 * binding. bindState stores the dialog state and click callback in fields, then updates the text,
 * goods preview and dot. The click listeners are registered once in init and read those fields at
 * click time. Rebinding a recycled view therefore swaps the callback without registering new
 * listeners. The description text and the separate click view both pass the same dialog state to
 * the same callback.
 */
package ru.melvilor.dmbonus.ui.unavailabledeliverydescription

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.databinding.ViewUnavailableDeliveryItemBinding
import ru.melvilor.dmbonus.utils.withNonNull2

class UnavailableDeliveryDescriptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), UnavailableDeliveryDescriptionItem.View {

    /**
     * The two-argument inflate attaches the layout's children directly to this view while it is
     * being constructed.
     */
    private val binding = ViewUnavailableDeliveryItemBinding.inflate(getLayoutInflater(), this)

    /**
     * Written only by bindState and read only by the click listeners, so they stay null until the
     * first bind or whenever the bound state leaves them out.
     */
    private var basketGoodsListDialogState: BasketGoodsListDialogState? = null
    private var click: ((BasketGoodsListDialogState) -> Unit)? = null

    init {
        // The row fills the parent's width, and its height follows its content.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setListeners()
    }

    private fun setListeners() {
        // The click callback is invoked only when both the dialog state and the callback are set
        binding.unavailableDeliveryText.setOnClickListener {
            withNonNull2(::notifyDescriptionClicked, basketGoodsListDialogState, click)
        }

        binding.unavailableDeliveryClick.setOnClickListener {
            withNonNull2(::notifyClickActionClicked, basketGoodsListDialogState, click)
        }
    }

    /**
     * Fields are assigned before the views are updated, so a click never sees a callback from an
     * earlier item.
     */
    override fun bindState(state: UnavailableDeliveryDescriptionItem.State) {
        basketGoodsListDialogState = state.basketGoodsListDialogState
        click = state.click

        binding.unavailableDeliveryText.setTextOrHide(state.description)
        binding.unavailableDeliveryGoodsPreview.bindState(state.goodsPreviewState)
        binding.dot.isVisible = state.showDot
    }

    private companion object {
        /**
         * Each handler passes the dialog state captured at the last bind to the callback.
         */
        private fun notifyDescriptionClicked(
            basketGoodsListDialogState: BasketGoodsListDialogState,
            callback: (BasketGoodsListDialogState) -> Unit
        ) {
            callback.invoke(basketGoodsListDialogState)
        }

        private fun notifyClickActionClicked(
            basketGoodsListDialogState: BasketGoodsListDialogState,
            callback: (BasketGoodsListDialogState) -> Unit
        ) {
            callback.invoke(basketGoodsListDialogState)
        }
    }

}
