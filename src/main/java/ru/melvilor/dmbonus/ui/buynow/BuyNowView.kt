/*
 * Shows a product's purchase controls: a quantity counter or add-to-basket button, a buy-now
 * button, an optional button, prices, an info text and a discount label. Everything is driven by
 * bindState, which stores the incoming state, picks which children are visible from the optional
 * button and the basket status, and binds only the visible children. It then reattaches the
 * buy-now button's end to whichever neighbour is showing. Finally, after layout, it equalizes the
 * two buttons' heights. Counter taps are routed back to callbacks held in the most recently bound
 * state.
 */
package ru.melvilor.dmbonus.ui.buynow

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getDimensionPx
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class BuyNowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BuyNow.View {

    /**
     * Latest bound state, read later by setVisibilityPrice and the click handlers; it is null
     * until the first bindState, so taps before then do nothing.
     */
    private var state: BuyNow.State? = null

    /**
     * Reused across binds, and refilled from the live layout by clone each time, so no stale
     * constraints carry over.
     */
    private val constraintSet = ConstraintSet()

    private val saleContainer: ConstraintLayout
    private val oldPrice: TextView
    private val newPrice: TextView
    private val fullPrice: TextView
    private val infoText: TextView
    private val counterView: CounterItemView
    private var addToBasket: ButtonItemView
    private var buyNow: ButtonItemView
    private var optionalButton: ButtonItemView
    private val discountView: LabelDiscountItemView

    init {
        // With attachToRoot true, inflate returns this view itself, so root lookups and the plain
        // findViewById for the counter search the same tree.
        val root = layoutInflater.inflate(ru.melvilor.dmbonus.ui.R.layout.buy_now_view, this, true)
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // Horizontal padding comes from shared button-container dimens, the top is a fixed 8dp and
        // the bottom uses its own dimen.
        setPadding(
            getDimensionPx(ru.melvilor.dmbonus.uikit.R.dimen.main_button_container_horizontal_padding).toInt(),
            DimensionUtils.dpToPx(8.dp),
            getDimensionPx(ru.melvilor.dmbonus.uikit.R.dimen.main_button_container_horizontal_padding).toInt(),
            getDimensionPx(ru.melvilor.dmbonus.uikit.R.dimen.main_button_container_bottom_padding).toInt(),
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
        // Animates the many visibility toggles made in bindState.
        layoutTransition = LayoutTransition()

        saleContainer = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_sale_container)
        infoText = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_info_text)

        oldPrice = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_old_price)
        newPrice = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_new_price)
        fullPrice = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_full_price)

        counterView = findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_counter)
        addToBasket = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_add_to_basket)
        buyNow = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_button)
        optionalButton = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_optional_button)
        discountView = root.findViewById(ru.melvilor.dmbonus.ui.R.id.buy_now_discount)
    }

    /**
     * Order matters: state is assigned first because setVisibilityPrice reads it, and visibility
     * is settled before children are bound, because binding is gated on the final visibility.
     */
    override fun bindState(state: BuyNow.State) {
        this.state = state

        // First pass only; every branch below sets the counter and add-to-basket visibility again.
        if (state.goodBasketStatus.goodInBasket || state.goodBasketStatus.schrodinger) {
            counterView.visibility = View.VISIBLE
            addToBasket.visibility = View.GONE
        } else {
            counterView.visibility = View.GONE
            addToBasket.visibility = View.VISIBLE
        }

        // Price text is filled here, yet every branch below hides the price views, either through
        // setVisibilityPrice(false) or directly.
        if (state.hasDiscount) {
            newPrice.setTextOrHide(state.price)
            oldPrice.setTextOrHide(state.oldPrice)
        } else {
            fullPrice.setTextOrHide(state.price)
        }

        // Branches are tried in priority order, and an optional button overrides all basket flags.
        // Example: no optional button, goodInBasket true, schrodinger false and availableAny true
        // falls to the third branch, which shows the counter next to buy-now.
        if (state.optionalButtonState != null) {
            counterView.visibility = View.GONE
            addToBasket.visibility = View.GONE
            buyNow.visibility = View.VISIBLE
            setVisibilityPrice(false)
            optionalButton.visibility = View.VISIBLE
            setTopMargin(0, optionalButton)
            optionalButton.bindState(state.optionalButtonState)
            buyNow.bindState(state.buyNowButtonState)
        } else if (state.goodBasketStatus.goodInBasket && state.goodBasketStatus.schrodinger) {
            counterView.visibility = View.GONE
            optionalButton.visibility = View.GONE
            addToBasket.visibility = View.VISIBLE
            buyNow.visibility = View.VISIBLE
            setVisibilityPrice(false)
            buyNow.bindState(state.buyNowButtonState)
        } else if (state.goodBasketStatus.goodInBasket && state.goodBasketStatus.availableAny) {
            addToBasket.visibility = View.GONE
            buyNow.visibility = View.VISIBLE
            buyNow.bindState(state.buyNowButtonState)
            optionalButton.visibility = View.GONE
            counterView.visibility = View.VISIBLE
            infoText.visibility = View.GONE
            setVisibilityPrice(false)
        } else if (!state.goodBasketStatus.availableAny) {
            addToBasket.visibility = View.GONE
            buyNow.visibility = View.GONE
            saleContainer.visibility = View.GONE
            fullPrice.visibility = View.GONE
            infoText.visibility = View.GONE
            counterView.visibility = View.GONE
            infoText.visibility = View.GONE
            optionalButton.visibility = View.VISIBLE
            setTopMargin(0, optionalButton)
            optionalButton.bindState(
                ButtonItem.State(
                    "disabled_optional_button",
                    false,
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    text = context.getString(R.string.goods_item_zero_count),
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchParent
                )
            )
        } else {
            // Reached when the good is available but not in the basket; the info text shows
            // optionalText or hides when it is absent.
            counterView.visibility = View.GONE
            optionalButton.visibility = View.GONE
            addToBasket.visibility = View.VISIBLE
            buyNow.visibility = View.VISIBLE
            infoText.setTextOrHide(state.optionalText)
            setVisibilityPrice(false)
            buyNow.bindState(state.buyNowButtonState)
        }

        // Binding is skipped for hidden children, so their bound state can be stale until they are
        // shown again.
        if (counterView.visibility == View.VISIBLE) {
            updateCounterState(state)
        }

        if (addToBasket.visibility == View.VISIBLE) {
            addToBasket.bindState(state.addToCartButtonState)
        }

        updateDiscountState(state)
        updateConstraintSet()
        syncButtonsHeight()
    }

    /**
     * Which price block is toggled depends on hasDiscount of the stored state: the sale container
     * with old and new prices, or the single full price.
     */
    private fun setVisibilityPrice(visible: Boolean) {
        if (state?.hasDiscount == true) {
            saleContainer.isVisible = visible
        } else {
            fullPrice.isVisible = visible
        }
    }

    private fun syncButtonsHeight() {
        // Posting defers the sync until after the pending layout pass, so the measured heights
        // reflect the newly bound content.
        post { syncViewsHeight(buyNow, addToBasket) }
    }

    private fun syncViewsHeight(vararg views: View) {
        // An empty vararg yields null and returns early. Example: heights of 48 and 56 px make
        // both views 56 px tall.
        val maxHeight = views.map(View::getMeasuredHeight).maxOrNull() ?: return

        views.forEach { view ->
            val layoutParams = view.layoutParams
            if (layoutParams.height != maxHeight) {
                layoutParams.height = maxHeight
            }

            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed height.
            view.layoutParams = layoutParams
        }
    }

    private fun updateConstraintSet() {
        // Cloning the current layout keeps every other constraint, so only the buy-now button's
        // end connection changes.
        constraintSet.clone(this)
        // Attach the end of the buy button to the start of whichever control sits next to it
        if (addToBasket.getVisibility() == View.VISIBLE) {
            constraintSet.connect(buyNow.id, 7, addToBasket.id, 6)
        } else {
            constraintSet.connect(buyNow.id, 7, counterView.id, 6)
        }

        constraintSet.applyTo(this)
    }

    /**
     * The counter is enabled only while the good is in the basket. Plus is disabled when canAdd is
     * false but stays clickable, and each button shows a spinner only while its own direction is
     * loading.
     */
    private fun updateCounterState(newState: BuyNow.State) {
        val goodBasketStatus = newState.goodBasketStatus
        val quantity = goodBasketStatus.quantity
        val isMinusProcessing = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val isPlusProcessing = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
        val canAdd = newState.canAdd

        counterView.bindState(
            state = CounterItem.State(
                id = "",
                value = quantity,
                size = CounterItem.Size.MEDIUM,
                width = ViewDimension.Dp(COUNTER_WIDTH),
                isEnabled = goodBasketStatus.goodInBasket,
                plusButton = CounterItem.ButtonState(
                    onClick = ::onPlusClick,
                    isEnabled = canAdd,
                    isLoading = isPlusProcessing,
                    isClickableInDisabled = true,
                ),
                minusButton = CounterItem.ButtonState(
                    onClick = ::onMinusClick,
                    isLoading = isMinusProcessing,
                ),
                onCountClick = ::onCountClick,
            ),
        )
    }

    private fun updateDiscountState(newState: BuyNow.State) {
        // A null discount becomes 0, which hides the label; the label is still bound either way.
        val discountPresent = newState.discount.orZeroInt()
        with(discountView) {
            isVisible = discountPresent > 0
            bindState(
                state = LabelDiscountItem.State(
                    id = "product_basket_discount_view",
                    value = discountPresent,
                ),
            )
        }
    }

    /**
     * The counter's state argument is ignored; the tap is forwarded to the bound state's callback,
     * and nothing happens if that callback or the state is null.
     */
    private fun onPlusClick(view: CounterItem.State) {
        state?.buyClickedPlus?.invoke()
    }

    private fun onMinusClick(view: CounterItem.State) {
        state?.buyClickedMinus?.invoke()
    }

    private fun onCountClick(view: CounterItem.State) {
        state?.buyClickedCount?.invoke()
    }

    companion object {
        /**
         * Width in dp, passed to the counter through ViewDimension.Dp.
         */
        private const val COUNTER_WIDTH = 160
    }
}
