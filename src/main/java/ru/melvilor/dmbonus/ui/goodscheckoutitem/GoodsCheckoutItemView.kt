/*
 * Shows one product row in checkout, either as a shimmering loading placeholder or as the
 * product's image, name, prices and basket controls. bindState is the single entry point: it
 * applies padding and background, switches to bindGoods or bindShimmer, and only then stores the
 * state. Click handlers and onAttachedToWindow read that stored state. Every basket tap (the
 * standalone plus button, the counter's plus and minus, and a tap on the count) goes to callbacks
 * carried in the Goods state, and only while its loading status is IDLE, so taps during a pending
 * basket operation are dropped.
 */
package ru.melvilor.dmbonus.ui.goodscheckoutitem

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.facebook.shimmer.ShimmerFrameLayout

import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class GoodsCheckoutItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
        GoodsCheckoutItem.View {

    /**
     * Null until the first bindState. While it is null or a Shimmer, every handler does nothing.
     */
    var state: GoodsCheckoutItem.State? = null
        private set

    /**
     * One shimmer configuration, built once per view and shared by all five placeholder frames:
     * fully opaque base, half-transparent highlight, no pause between sweeps.
     */
    private val shimmer = com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(BASE_ALPHA)
            .setHighlightAlpha(HIGHLIGHT_ALPHA)
            .setRepeatDelay(REPEAT_DELAY)
            .build()

    // The layout has to be inflated before the child views below are looked up.
    init {
        inflate(context, ru.melvilor.dmbonus.ui.R.layout.goods_checkout_view, this)
        // Overrides any layout params from attrs, so the row fills its parent's width and is as
        // tall as its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val thumb: ImageView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_thumb)
    private val name: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_name)
    private val total: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_total)
    private val totalOld: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_total_old)
    private val counterView: CounterItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_preview_counter_view)
    private val addToCartPlus: ButtonIconItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_checkout_plus)

    /**
     * bindGoods hides all of these frames and bindShimmer shows all of them.
     */
    private val shimmingViews: List<ShimmerFrameLayout> = listOf(
            findViewById(ru.melvilor.dmbonus.ui.R.id.goods_shimmer_image),
            findViewById(ru.melvilor.dmbonus.ui.R.id.goods_shimmer_name_1),
            findViewById(ru.melvilor.dmbonus.ui.R.id.goods_shimmer_name_2),
            findViewById(ru.melvilor.dmbonus.ui.R.id.goods_shimmer_total),
            findViewById(ru.melvilor.dmbonus.ui.R.id.goods_shimmer_button)
    )

    init {
        // The standalone plus button calls the same buyClickedPlus callback as the counter's plus.
        addToCartPlus.setOnClickListener {
            (state as? GoodsCheckoutItem.State.Goods)?.
                    takeIf { it.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE }?.let {
                    it.buyClickedPlus(it.goods)
            }
        }
    }

    /**
     * Makes the thumb and name visible again because bindShimmer hid them. Visibility of the
     * prices and basket controls is left to setAddToCart.
     */
    private fun bindGoods(state: GoodsCheckoutItem.State.Goods) {
        shimmingViews.forEach { it.makeGone() }
        thumb.visibility = View.VISIBLE
        name.visibility = View.VISIBLE

        val goodsPreview = state.goodsPreview
        thumb.load(goodsPreview.imageUrl)
        name.text = goodsPreview.name
        total.text = goodsPreview.total.toFormattedString()
        totalOld.text = goodsPreview.totalOld.toFormattedString()
        // Adding the flag with "or" keeps the strike-through stable when the row is rebound many
        // times.
        totalOld.paintFlags = totalOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (goodsPreview.hasDiscount) {
            total.setTextColor(ContextCompat.getColor(total.context, R.color.focus_normal))
        } else {
            total.setTextColor(ContextCompat.getColor(total.context, R.color.base_dark))
        }

        setAddToCart(state)
    }

    /**
     * Hides every content view, including both basket controls, so only the placeholders remain.
     * The shimmer is reattached on every call.
     */
    private fun bindShimmer() {
        thumb.visibility = View.GONE
        name.visibility = View.GONE
        total.visibility = View.GONE
        totalOld.visibility = View.GONE
        addToCartPlus.visibility = View.GONE
        counterView.visibility = View.GONE
        shimmingViews.forEach {
            it.visibility = View.VISIBLE
            it.setShimmer(shimmer)
            it.showShimmer(true)
        }
    }

    /**
     * Decides from this.state, the last bound state, rather than from the counter state passed in.
     */
    private fun onCountClick(state: CounterItem.State) {
        (this.state as? GoodsCheckoutItem.State.Goods)?.
                takeIf { it.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE }?.let {
                    it.buyClickedCount(it.goods)
        }
    }

    private fun onMinusClick(state: CounterItem.State) {
        (this.state as? GoodsCheckoutItem.State.Goods)?.
                takeIf { it.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE }?.let {
                    it.buyClickedMinus(it.goods)
        }
    }

    private fun onPlusClick(state: CounterItem.State) {
        (this.state as? GoodsCheckoutItem.State.Goods)?.
                takeIf { it.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE }?.let {
                    it.buyClickedPlus(it.goods)
        }
    }


    /**
     * quantityCorrected is a count, not a flag. With 0 the plus button shows and the counter is
     * hidden. With 2 the plus button is hidden and the counter shows 2. Prices are governed
     * separately by goodInBasket.
     */
    private fun setAddToCart(state: GoodsCheckoutItem.State.Goods) {
        val isQuantityInCart = state.goodBasketStatus.quantityCorrected
        val isMinusLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val isBuyLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY
        val isPlusLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
        val isGoodInBasket = state.goodBasketStatus.goodInBasket

        if (isQuantityInCart == 0) {
            addToCartPlus.visibility = View.VISIBLE
            addToCartPlus.bindState(
                    ButtonIconItem.State(
                            id = "checkout_cart_add_button_view",
                            shape = if (isGoodInBasket) {
                                // When the good is already in the basket, the right-hand corners
                                // are flattened to 0 dp.
                                ButtonIconItem.Shape.SQUARE.copy(topRightBackgroundRadius = ViewDimension.Dp(0), bottomRightBackgroundRadius = ViewDimension.Dp(0))
                            } else {
                                ButtonIconItem.Shape.SQUARE
                            },
                            fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
                            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus),
                            isLoading = isBuyLoading || isPlusLoading
                    )
            )
        } else {
            addToCartPlus.visibility = View.GONE
        }
        // The counter is bound even when it ends up hidden, so its value and button states are
        // current once the quantity becomes positive.
        counterView.bindState(
                CounterItem.State(
                id = "goods_checkout_item_" + (state.goods.id),
                value = isQuantityInCart,
                size = CounterItem.Size.SMALL,
                width = ViewDimension.Dp(120),
                // The plus button is always shown (the counter's buttons have no visibility of
                // their own).
                plusButton = CounterItem.ButtonState(
                    onClick = ::onPlusClick,
                    isEnabled = !state.maxCountReached,
                    isLoading = isPlusLoading
                ),
                minusButton = CounterItem.ButtonState(
                    onClick = ::onMinusClick,
                    isEnabled = true,
                    isLoading = isMinusLoading
                ),
                onCountClick = ::onCountClick
            )
        )
        counterView.visibility = if (isQuantityInCart > 0) View.VISIBLE else View.GONE
        // Prices depend only on goodInBasket. For example, an in-basket good with quantity 0 shows
        // the flattened plus button but no price.
        total.visibility = if (!state.goodBasketStatus.goodInBasket) View.VISIBLE else View.GONE
        // The struck-through old price appears only for a discounted good that is not in the
        // basket.
        totalOld.visibility = if ((state.goodsPreview.hasDiscount) && (!state.goodBasketStatus.goodInBasket)) View.VISIBLE else View.GONE
    }

    /**
     * Padding and background come from the state for both modes.
     */
    override fun bindState(state: GoodsCheckoutItem.State) {
        setPaddingOrSkip(state.dmPadding)
        setBackgroundResource(state.backgroundRes)
        when (state) {
            is GoodsCheckoutItem.State.Goods -> {
                bindGoods(state)
            }
            is GoodsCheckoutItem.State.Shimmer -> {
                bindShimmer()
            }
        }
        // Stored after binding, so any handler triggered during binding still sees the previous
        // state.
        this.state = state
    }

    override fun onAttachedToWindow() {
        // The superclass call comes first. After that, each attach of a Goods row reports onView
        // again, which can happen many times for the same goods.
        super.onAttachedToWindow()
        (state as? GoodsCheckoutItem.State.Goods)?.let {
            it.onView(it.goods)
        }
    }

    companion object {
        /**
         * Shimmer tuning: alpha 1 for the base, 0.5 for the highlight, and a repeat delay of 0 ms.
         */
        private const val BASE_ALPHA = 1f
        private const val HIGHLIGHT_ALPHA = 0.5f
        private const val REPEAT_DELAY: Long = 0
    }
}
