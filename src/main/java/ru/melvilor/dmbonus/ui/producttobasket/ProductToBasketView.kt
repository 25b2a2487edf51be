/*
 * Shows a product's add-to-basket control: a large buy button plus an optional minus/count/plus
 * row, all driven by ProductToBasket.State. bindState stores the state, sets the visibility of
 * each child and then rebinds the large button and both small buttons. The click listeners set up
 * at construction read the stored state when a tap happens, so they always act on the goods from
 * the latest bindState call. Until the first bindState, every child stays invisible and taps do
 * nothing.
 */
package ru.melvilor.dmbonus.ui.producttobasket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import c5.ProgressDrawable

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView

import w20.AppContextHolder
import w20.AppContextHolder.PriceFormatter
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.setOnClick

class ProductToBasketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ProductToBasket.View {

    /**
     * Holds the last bound state for the click listeners. It is null before the first bindState,
     * and the safe-call in each listener then ignores taps.
     */
    private var state: ProductToBasket.State? = null

    private val circularProgressDrawable = ProgressDrawable(context)

    private val plus: SmallButtItemView
    private val minus: SmallButtItemView
    private val count: TextView
    private val bigBuy: BigButtItemView
    private val inBasket: TextView
    private val plusMinusHolder: FrameLayout
    private val buyHolder: BigButtItemView

    /**
     * Inflates the layout into this view and starts every child as INVISIBLE rather than GONE. The
     * children keep their space until bindState decides what to show.
     */
    init {
        val view = inflate(context, R.layout.product_to_basket_view, this)

        plus = view.findViewById(R.id.product_to_basket_plus)
        minus = view.findViewById(R.id.product_to_basket_minus)
        count = view.findViewById(R.id.product_to_basket_count)
        bigBuy = view.findViewById(R.id.product_to_basket_buy)
        inBasket = view.findViewById(R.id.product_to_basket_in_basket)
        plusMinusHolder = view.findViewById(R.id.product_to_basket_plus_minus_holder)
        buyHolder = view.findViewById(R.id.product_to_basket_buy)

        orientation = VERTICAL

        plus.visibility = View.INVISIBLE
        minus.visibility = View.INVISIBLE
        count.visibility = View.INVISIBLE
        bigBuy.visibility = View.INVISIBLE
        inBasket.visibility = View.INVISIBLE

        plusMinusHolder.visibility = View.INVISIBLE
        buyHolder.visibility = View.INVISIBLE

        circularProgressDrawable.setStrokeWidth(dp(3f).toFloat())
        circularProgressDrawable.centerRadius = dp(10f).toFloat()
        circularProgressDrawable.setColorSchemeColors(ContextColors.getColor(context, R.color.colorWhite))

        // Each listener looks up the state at click time, not when it is registered. A rebind with
        // new goods therefore needs no new listeners.
        minus.setOnClickListener {
            state?.let { s ->
                s.buyClickedMinus.invoke(s.goods)
            }
        }

        plus.setOnClickListener {
            state?.let { s ->
                s.buyClickedPlus.invoke(s.goods)
            }
        }

        count.setOnClick {
            state?.let { s ->
                s.buyClickedCount.invoke(s.goods)
            }
        }
    }

    /**
     * Each visibility this method touches is set on every path, so a reused view keeps nothing
     * from its previous state. The large button's branches are checked in order and the first
     * match wins.
     */
    override fun bindState(state: ProductToBasket.State) {
        this.state = state

        // The minus/plus row appears only for an in-basket item without sizes. A sized item in the
        // basket gets its row GONE, so it uses the large button alone.
        if (state.goodBasketStatus.goodInBasket && !state.goodBasketStatus.goodWithSize) {
            plusMinusHolder.visibility = View.VISIBLE
            buyHolder.visibility = View.VISIBLE
        } else {
            plusMinusHolder.visibility = View.GONE
            buyHolder.visibility = View.VISIBLE
        }

        // For an in-basket item, the schrodinger flag picks between the in-basket label and the
        // count with minus and plus. An item not in the basket hides all four.
        if (state.goodBasketStatus.goodInBasket) {
            if (state.goodBasketStatus.schrodinger) {
                inBasket.visibility = View.VISIBLE
                count.visibility = View.GONE
                plus.visibility = View.GONE
                minus.visibility = View.GONE
            } else {
                inBasket.visibility = View.GONE
                minus.visibility = View.VISIBLE
                plus.visibility = View.VISIBLE
                count.visibility = View.VISIBLE
            }
        } else {
            inBasket.visibility = View.GONE
            count.visibility = View.GONE
            plus.visibility = View.GONE
            minus.visibility = View.GONE
        }

        bigBuy.visibility = View.VISIBLE
        // Checked before goodInBasket, so a sized item that is in stock shows its price even when
        // it is already in the basket. Example: goodWithSize=true, availableAny=true,
        // goodInBasket=true takes this branch, not the cart branch.
        if (state.goodBasketStatus.goodWithSize && state.goodBasketStatus.availableAny) {
            val price = state.goods.price?.price
            val formatPrice: (Context) -> String? = PriceFormatter(price)
            // The price is formatted only while the application context is still alive
            val appContext = AppContextHolder.context.get()
            // If the held application context is gone, the button shows an empty string instead of
            // a price.
            val priceText = appContext?.let(formatPrice) ?: ""
            bigBuy.bindState(BigButtItem.State(
                startDrawableRes = BigButtItem.CART,
                buttProgressColor = if (state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY) {
                    if (state.goodBasketStatus.hasDiscount)
                        BigButtItem.BLACK_COLOR
                    else
                        BigButtItem.WHITE_COLOR
                } else null,
                startDrawableTintColor = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.BLACK_COLOR
                else
                    BigButtItem.WHITE_COLOR,
                text = priceText,
                textColor = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.RED_COLOR
                else
                    BigButtItem.WHITE_COLOR,
                textSize = BigButtItem.TEXT_SIZE_28,
                progressDrawable = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.YELLOW_COLOR
                else
                    BigButtItem.BLUE_COLOR,
                onClick = { state.buyClickedBuy(state.goods) }
            ))
        } else if (state.goodBasketStatus.goodInBasket) {
            bigBuy.bindState(BigButtItem.State(
                startDrawableRes = BigButtItem.CART,
                buttProgressColor = if (state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY ||
                    state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS ||
                    state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
                ) {
                    BigButtItem.WHITE_COLOR
                } else null,
                text = context.getString(R.string.add_in_cart_button_cart),
                textColor = BigButtItem.WHITE_COLOR,
                textSize = BigButtItem.TEXT_SIZE_16,
                progressDrawable = BigButtItem.GREEN_COLOR,
                dotTotalInBasketShown = state.totalGoodsInBasket > 0,
                dotTotalInBasketText = state.totalGoodsInBasket.toString(),
                onClick = { state.buyClickedBuy(state.goods) }
            ))
        } else if (state.goodBasketStatus.perishableOnlyOffline) {
            // This branch and the next pass no onClick and no start drawable. They only show a
            // gray informational label.
            bigBuy.bindState(BigButtItem.State(
                text = context.getString(R.string.only_in_retail_stores),
                textColor = BigButtItem.BLACK_COLOR,
                textSize = BigButtItem.TEXT_SIZE_16,
                progressDrawable = BigButtItem.GRAY_COLOR,
            ))
        } else if (!state.goodBasketStatus.availableAny) {
            bigBuy.bindState(BigButtItem.State(
                text = context.getString(R.string.goods_item_zero_count),
                textColor = BigButtItem.BLACK_COLOR,
                textSize = BigButtItem.TEXT_SIZE_16,
                progressDrawable = BigButtItem.GRAY_COLOR,
            ))
        } else {
            // This is the fallback case: in stock, not sized and not in the basket. It builds the
            // same price button as the first branch.
            val price = state.goods.price?.price
            val formatPrice: (Context) -> String? = PriceFormatter(price)
            // The price is formatted only while the application context is still alive
            val appContext = AppContextHolder.context.get()
            val priceText = appContext?.let(formatPrice) ?: ""
            bigBuy.bindState(BigButtItem.State(
                startDrawableRes = BigButtItem.CART,
                buttProgressColor = if (state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY) {
                    if (state.goodBasketStatus.hasDiscount)
                        BigButtItem.BLACK_COLOR
                    else
                        BigButtItem.WHITE_COLOR
                } else null,
                startDrawableTintColor = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.BLACK_COLOR
                else
                    BigButtItem.WHITE_COLOR,
                text = priceText,
                textColor = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.RED_COLOR
                else
                    BigButtItem.WHITE_COLOR,
                textSize = BigButtItem.TEXT_SIZE_28,
                progressDrawable = if (state.goodBasketStatus.hasDiscount)
                    BigButtItem.YELLOW_COLOR
                else
                    BigButtItem.BLUE_COLOR,
                onClick = { state.buyClickedBuy(state.goods) }
            ))
        }

        // The count shows quantityCorrected even when the count view is hidden. It is then already
        // up to date when the row appears.
        count.text = state.goodBasketStatus.quantityCorrected.toString()

        // Both small buttons are rebound on every call with fixed drawables and enabled=true, so
        // neither is ever disabled here, even while loading.
        minus.bindState(SmallButtItem.State(
            type = SmallButtItem.LEFT,
            drawable = SmallButtItem.MINUS_BLUE,
            null,
            enabled = true
        ))

        plus.bindState(SmallButtItem.State(
            type = SmallButtItem.RIGHT,
            drawable = SmallButtItem.PLUS_BLUE,
            null,
            enabled = true
        ))
    }
}
