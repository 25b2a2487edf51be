/*
 * Builds the BuyNow.State for a product's purchase panel from the goods, its basket status and a
 * set of click callbacks. It reads the current basket count from BasketListFacade, formats prices
 * with PriceFormatter, resolves the minimum order quantity through MinOrderQuantityInteractor and
 * takes localized strings from ResourceProvider. The callbacks are not run here: they are wrapped
 * into the button and counter handlers of the returned state, so the caller decides what each
 * click does.
 */
package ru.melvilor.dmbonus.shops.api

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.product.presentation.courieraddress.ChangeAddressClickedRef
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.ui.buynow.BuyNow
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state of its own; every value in a built state comes from the arguments or from the
 * three injected dependencies at call time.
 */
class BuyNowStateFactory(
    private val basketListInteractor: BasketListFacade,
    private val resManager: ResourceProvider,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor
) {

    /**
     * Returns a new state on each call. canAdd is the result of addGoodsToCart on the basket
     * facade with useCheckoutRepo and disablePaymentMethods both false, so that call is made every
     * time a state is built. A null buyNowBasketState leaves the buy-now loading flag to
     * buyNowLoading alone, because null never equals LOADING_PROGRESS_BUY.
     */
    fun createBuyNowState(
        goods: Goods,
        goodBasketState: GoodBasketStatus,
        buyNowBasketState: GoodBasketStatus? = null,
        deliveryMinThreshold: BigDecimal,
        available: Boolean = false,
        buyNowLoading: Boolean = false,
        buyClicked: () -> Unit = { },
        buyNowClicked: () -> Unit = { },
        buyClickedCount: () -> Unit = {},
        minusClicked: () -> Unit = {},
        plusClicked: () -> Unit = {},
        changeAddressClickedRef: ChangeAddressClickedRef?,
    ): BuyNow.State =
        BuyNow.State(
            goodBasketStatus = goodBasketState,
            totalGoodsInBasket = basketListInteractor.itemsCount,
            price = PriceFormatter.formatPriceWithCurrency(goods.price?.price),
            oldPrice = PriceFormatter.formatPriceWithCurrency(goods.oldPrice?.price),
            hasDiscount = goods.hasDiscount,
            discount = goods.discountPercentage,
            canAdd = basketListInteractor.addGoodsToCart(
                goods,
                useCheckoutRepo = false,
                disablePaymentMethods = false
            ),
            optionalText = deliveryMinThreshold
                .takeIf { goods.price?.price?.let { price -> it.compareTo(price) > 0 } ?: false }
                ?.let {
                    // Reached only when the delivery threshold is strictly greater than the price:
                    // threshold 1000 with price 800 gives the hint, equal values give compareTo 0
                    // and no hint, and a missing price yields false, so optionalText is null.
                    HtmlUtils.fromHtml2(
                        resManager.getFormattedString(
                            R.string.min_order_threshold,
                            it.toFormattedString()
                        )
                    )
                },
            addToCartButtonState = ButtonItem.State(
                id = "add_to_cart_button",
                isEnabled = false,
                isLoading = goodBasketState.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                kind = ButtonItem.Kind.MAIN,
                text = minOrderQuantityInteractor.resolveMinOrderQuantity(minQty = goods.getRealMinQuantity()).let { minOrderQuantity ->
                    if (minOrderQuantity != 1) {
                        // Any resolved quantity other than one goes into the label, so a minimum
                        // of 6 formats the string with 6; exactly one uses the plain label.
                        resManager.getFormattedString(
                            R.string.add_in_cart_button_empty_min_order_quantity_collapsed,
                            minOrderQuantity
                        )
                    } else {
                        resManager.getString(R.string.add_in_cart_button_empty)
                    }
                },
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                width = ViewDimension.MatchConstraint,
                onClick = {
                    buyClicked.invoke()
                }
            ),
            buyNowButtonState = (goodBasketState.goodInBasket && goodBasketState.availableAny)
                .let { goodInBasketAndAvailable ->
                    ButtonItem.State(
                        id = "buy_now_button",
                        isEnabled = available || goodInBasketAndAvailable,
                        isLoading = buyNowLoading || buyNowBasketState?.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.NICE,
                        size = ButtonItem.Size.Medium(),
                        text = if (goodInBasketAndAvailable) {
                            // When the item is already in the basket and available anywhere, the
                            // button becomes a go-to-cart action and is enabled even if available
                            // is false.
                            resManager.getString(R.string.go_to_cart_button_empty)
                        } else {
                            resManager.getString(R.string.buy_now_button)
                        },
                        width = ViewDimension.MatchConstraint,
                        onClick = {
                            if (goodInBasketAndAvailable) {
                                // The click target follows the flag captured when the state was
                                // built, so the go-to-cart label always pairs with buyClicked and
                                // the buy-now label with buyNowClicked.
                                buyClicked.invoke()
                            } else {
                                buyNowClicked.invoke()
                            }
                        }
                    )
                },
            buyClickedCount = {
                buyClickedCount.invoke()
            },
            buyClickedPlus = {
                plusClicked.invoke()
            },
            buyClickedMinus = { minusClicked.invoke() },
        )
}
