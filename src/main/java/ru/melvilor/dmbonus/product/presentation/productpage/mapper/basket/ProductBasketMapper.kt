/*
 * Builds the add-to-basket block state for the product page from a goods item, its prices and the
 * screen's click callbacks. invoke computes the basket status and derives the buy-button labels
 * through buyButtonText and buttonText. It maps the product notification subscription to the UI's
 * notification state and chooses between an omni button and a regular buy button. The label
 * depends on the resolved minimum order quantity, on whether the item is already in the basket,
 * and on whether omni prices apply.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.model.ProductSubscriptionState
import ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal

/**
 * Holds only injected collaborators, so each invoke reads the basket status and notification state
 * fresh from them.
 */
class ProductBasketMapper(
    private val resManager: ResourceProvider,
    private val basketListInteractor: BasketListFacade,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val getGetStatusProductNotificationInteractor: ProductNotificationStateProvider
) {

    /**
     * Returns expanded and collapsed labels. In omni mode both carry the same omni string, and
     * otherwise each comes from its own buttonText call.
     */
    fun buyButtonText(
        minOrderQuantity: Int?,
        isOmni: Boolean,
        goodInBasket: Boolean
    ): ProductToBasket.State.BuyButtonText {
        return if (isOmni) {
            resManager.getString(R.string.omni_prices_product_page_button).let {
                ProductToBasket.State.BuyButtonText(
                    it,
                    it
                )
            }
        } else {
            // The two calls differ only in expand, which changes the text only when the minimum
            // quantity is not 1.
            ProductToBasket.State.BuyButtonText(
                buttonText(minOrderQuantity, expand = true, goodInBasket = goodInBasket),
                buttonText(minOrderQuantity, expand = false, goodInBasket = goodInBasket)
            )
        }
    }

    /**
     * A minimum quantity other than 1 takes priority over the in-basket state. For example, with a
     * minimum of 6, an item already in the basket still shows the minimum-quantity add text
     * formatted with 6, not the go-to-cart label.
     */
    fun buttonText(minOrderQuantity: Int?, expand: Boolean, goodInBasket: Boolean): String {
        // The raw, possibly null, value is resolved by the interactor, and only a resolved result
        // of exactly 1 reaches the basket-dependent branches.
        val validMinOrderQuantity = minOrderQuantityInteractor.resolveMinOrderQuantity(minOrderQuantity)
        return when {
            validMinOrderQuantity != 1 -> resManager.getFormattedString(
                if (expand) {
                    R.string.add_in_cart_button_empty_min_order_quantity_expanded
                } else {
                    R.string.add_in_cart_button_empty_min_order_quantity_collapsed
                },
                validMinOrderQuantity
            )
            // With a minimum of 1, an item already in the basket gets the go-to-cart label. The
            // expand flag has no effect in this branch or the next.
            goodInBasket -> {
                resManager.getString(R.string.go_to_cart_button_empty)
            }
            else -> {
                resManager.getString(R.string.add_in_cart_button_empty)
            }
        }
    }

    /**
     * The basket status is computed once and used as the receiver, so availableAny, goodInBasket
     * and loadingStatus below all come from that single status. The promocode tap hands on the
     * promocode name, as PromocodeClickAction does.
     */
    operator fun invoke(
        goods: Goods,
        priceNew: BigDecimal?,
        priceOld: BigDecimal?,
        discountPrice: Int?,
        isHasDiscount: Boolean,
        cumulativeDiscount: CharSequence?,
        isAllRegionInfoDateNull: Boolean,
        isOmniAvailable: Boolean,
        promocodeName: String?,
        onClickProductNotification: () -> Unit,
        onCheckAvailabilityClick: () -> Unit,
        onClickAdd: () -> Unit,
        onClickAddOmni: () -> Unit,
        onClickCount: () -> Unit,
        onClickMinus: () -> Unit,
        onClickPlus: () -> Unit,
        onClickPromocode: (String) -> Unit,
    ): ProductToBasket.State =
        getBasketStatusInteractor.fromGoods(goods).run {
            // The labels are computed once: both button variants display only the expanded label,
            // while the full pair is also stored in buyButtonText.
            val buyButtonText = buyButtonText(
                minOrderQuantity = goods.getRealMinQuantity(),
                isOmni = isOmniAvailable,
                goodInBasket = goodInBasket
            )
            // isAvailableProduct also requires region dates to be present, and withPrice is false
            // whenever priceNew is null. The notification when is an expression, so it must cover
            // every ProductSubscriptionState subtype. The omni button is small with special fill
            // and has no loading flag. The regular button shows loading only while the status is
            // LOADING_PROGRESS_BUY. A null promocodeName makes the promocode tap do nothing.
            ProductToBasket.State(
                goodBasketStatus = this,
                price = priceNew,
                oldPrice = priceOld,
                discount = discountPrice,
                promocode = promocodeName,
                isAvailableProduct = availableAny && !isAllRegionInfoDateNull,
                productNotificationState = when (getGetStatusProductNotificationInteractor.getProductNotificationState(goods.id, goods.title.orEmpty())) {
                    is ProductSubscriptionState.Processing -> ProductToBasket.ProductNotificationState.Processing
                    is ProductSubscriptionState.NoSubscription -> ProductToBasket.ProductNotificationState.NoSubscription
                    is ProductSubscriptionState.Subscription -> ProductToBasket.ProductNotificationState.Subscription
                },
                hasDiscount = isHasDiscount,
                withPrice = priceNew != null,
                cumulativeDiscount = cumulativeDiscount,
                buyButtonState = if (isOmniAvailable) ButtonItem.State(
                    id = "add_to_cart_omni_button",
                    kind = ButtonItem.Kind.MAIN,
                    size = ButtonItem.Size.Small(),
                    fill = ButtonItem.Fill.SPECIAL,
                    width = ViewDimension.MatchParent,
                    text = buyButtonText.expanded,
                    onClick = { onClickAddOmni() }
                ) else ButtonItem.State(
                    id = "add_to_cart_button",
                    kind = ButtonItem.Kind.MAIN,
                    size = ButtonItem.Size.Medium(),
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchParent,
                    isLoading = loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                    text = buyButtonText.expanded,
                    textMaxLines = 1,
                    onClick = { onClickAdd() }
                ),
                buyButtonText = buyButtonText,
                checkAvailabilityClicked = onCheckAvailabilityClick,
                buyClickedCount = onClickCount,
                buyClickedPlus = onClickPlus,
                buyClickedMinus = onClickMinus,
                onClickProductNotification = onClickProductNotification,
                onClickPromocode = { promocodeName?.let(onClickPromocode) },
            )
        }
}
