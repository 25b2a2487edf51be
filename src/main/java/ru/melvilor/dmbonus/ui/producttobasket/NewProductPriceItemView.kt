/*
 * Renders a product's price block with a buy button and a quantity counter, driven by the basket
 * status in the bound state. bindState first decides from goodBasketStatus whether the counter or
 * the main price container is shown, sliding the button left or right by animating its horizontal
 * bias. It then picks either the discounted old/new price pair or a plain price. Finally it binds
 * the counter and the button. Counter taps are forwarded to callbacks held by the latest bound
 * state. All child views are looked up once, after inflation in init.
 */
package ru.melvilor.dmbonus.ui.producttobasket

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.utils.PriceFormatter

internal class NewProductPriceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NewProductToBasket.View {

    /**
     * Latest bound state. The counter callbacks read it, so a tap before the first bind, or on a
     * null callback, does nothing.
     */
    private var state: NewProductToBasket.State? = null

    /**
     * One animator, created lazily and reused for every bias change, so only one slide runs at a
     * time.
     */
    private val animator by lazy { ValueAnimator() }

    private val price: TextView
    private val discountContainer: LinearLayout
    private val oldPrice: TextView
    private val discountPrice: TextView
    private val oldPriceContainer: FrameLayout
    private val counter: CounterItemView
    private val button: ButtonItemView
    private val mainPriceContainer: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.new_product_price_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base_light4))
        price = findViewById(R.id.new_product_price_item_view)
        discountContainer = findViewById(R.id.new_product_price_item_view_discount_container)
        oldPrice = findViewById(R.id.new_product_price_item_view_old_price)
        discountPrice = findViewById(R.id.new_product_price_item_view_dicsount_price)
        oldPriceContainer = findViewById(R.id.new_product_price_item_viewold_price_container)
        counter = findViewById(R.id.new_product_price_counter)
        button = findViewById(R.id.new_product_price_button)
        mainPriceContainer = findViewById(R.id.new_product_main_price_container)
    }

    /**
     * Forwards a tap on the count value to buyClickedCount of the current state.
     */
    private fun onCountClick(counterState: CounterItem.State) {
        state?.buyClickedCount?.invoke()
    }

    private fun onMinusClick(counterState: CounterItem.State) {
        state?.buyClickedMinus?.invoke()
    }

    private fun onPlusClick(counterState: CounterItem.State) {
        state?.buyClickedPlus?.invoke()
    }

    /**
     * Slides the button from its current bias to newBiasValue over ANIMATION_DURATION_MS. Bias 0
     * puts it at the start of its constraints and 1 at the end. A running slide is cancelled and
     * the new one starts from wherever the bias stopped.
     */
    private fun setButtonBiasWithAnimation(newBiasValue: Float) {
        val params = button.layoutParams as ConstraintLayout.LayoutParams
        if (animator.isRunning) {
            animator.cancel()
        }
        // Задаём границы анимации (от текущего значения до нового)
        animator.setFloatValues(params.horizontalBias, newBiasValue)
        // Устанавливаем обработчик обновления значений
        animator.removeAllUpdateListeners()
        // Earlier listeners are removed first, so only this one writes the bias on each frame.
        animator.addUpdateListener { valueAnimator ->
            params.horizontalBias = (valueAnimator.animatedValue as Float)
            // The params are reassigned so the changed bias is laid out on the next pass.
            button.layoutParams = params
        }
        animator.duration = ANIMATION_DURATION_MS
        animator.start()
    }

    private fun updateCounterState(state: NewProductToBasket.State) {
        // With schrodinger set, the counter shows requestedQuantity; otherwise it shows
        // quantityCorrected.
        val count =
            if (state.goodBasketStatus.schrodinger) state.goodBasketStatus.requestedQuantity else state.goodBasketStatus.quantityCorrected
        // Only the side matching loadingStatus shows a spinner, e.g. LOADING_PROGRESS_PLUS loads
        // just the plus button.
        val isMinusLoading =
            state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val isPlusLoading =
            state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
        // Counter with an empty title, medium size and a fixed width of COUNTER_WIDTH dp; its
        // buttons route to the private click handlers.
        counter.bindState(
            CounterItem.State(
                "",
                count,
                CounterItem.Size.MEDIUM,
                ViewDimension.Dp(COUNTER_WIDTH),
                minusButton = CounterItem.ButtonState(::onMinusClick, isLoading = isMinusLoading),
                plusButton = CounterItem.ButtonState(::onPlusClick, isLoading = isPlusLoading, isPlus = true),
                onCountClick = ::onCountClick
            )
        )
    }

    override fun bindState(state: NewProductToBasket.State) {
        this.state = state

        // First pass: an item in the basket without goodWithSize gets the counter, a left-aligned
        // button and a hidden price; every other case gets the opposite.
        if (state.goodBasketStatus.goodInBasket && !state.goodBasketStatus.goodWithSize) {
            counter.visibility = View.VISIBLE
            setButtonBiasWithAnimation(0.0f)
            mainPriceContainer.visibility = View.GONE
        } else {
            counter.visibility = View.GONE
            setButtonBiasWithAnimation(1.0f)
            mainPriceContainer.visibility = View.VISIBLE
        }
        // Second pass overrides the first. Example: in basket with schrodinger and no size: the
        // first pass hides the price and sets bias 0, then this pass hides the counter and leaves
        // the price hidden. In basket with size and no schrodinger: the first pass aims for bias
        // 1, then this pass restarts the slide toward 0 and shows the counter.
        if (state.goodBasketStatus.goodInBasket) {
            if (state.goodBasketStatus.schrodinger) {
                button.visibility = View.VISIBLE
                counter.visibility = View.GONE
            } else {
                setButtonBiasWithAnimation(0.0f)
                mainPriceContainer.visibility = View.GONE
                counter.visibility = View.VISIBLE
            }
        } else {
            button.visibility = View.VISIBLE
            setButtonBiasWithAnimation(1.0f)
            counter.visibility = View.GONE
            mainPriceContainer.visibility = View.VISIBLE
        }


        // A non-null, non-zero discount shows the old and discounted prices instead of the single
        // price; e.g. a discount of 0 or null shows only price.
        if (state.discount != 0 && state.discount != null) {
            price.visibility = View.GONE
            discountContainer.visibility = View.VISIBLE
            oldPrice.text = PriceFormatter.formatPriceWithCurrency(state.oldPrice)
            discountPrice.text = PriceFormatter.formatPriceWithCurrency(state.price)

        } else {
            discountContainer.visibility = View.GONE
            price.visibility = View.VISIBLE
            price.text = PriceFormatter.formatPriceWithCurrency(state.price)
        }

        // The counter is bound only while visible, and the button is then forced visible next to
        // it.
        if (counter.visibility == View.VISIBLE) {
            updateCounterState(state)
            button.visibility = View.VISIBLE
        }

        // Every branch above leaves the button visible, so it is always rebound. Next to the
        // counter its fill becomes NICE; otherwise it keeps the state's fill.
        if (button.visibility == View.VISIBLE) {
            button.bindState(
                state.buyButtonState.copy(
                    fill = if (counter.visibility == View.VISIBLE) ButtonItem.Fill.NICE else state.buyButtonState.fill
                )
            )
        }
    }

    companion object {
        /**
         * Counter width in dp, wrapped in ViewDimension.Dp.
         */
        private const val COUNTER_WIDTH = 160

        /**
         * Duration of one button slide, in milliseconds.
         */
        private const val ANIMATION_DURATION_MS = 200L
    }
}
