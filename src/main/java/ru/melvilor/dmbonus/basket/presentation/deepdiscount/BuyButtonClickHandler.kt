/*
 * Runs when the cart button is tapped. It copies the fields of the view model's buy model into a
 * DeepDiscountResult and publishes that through the exchanger under the model's own forIdSubscribe
 * key. It then closes the sheet, so whichever screen observes that key gets the product after the
 * sheet is gone.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import ru.melvilor.dmbonus.deepdiscount.model.DeepDiscountResult
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * "Add to cart": hands the product back to the product delegate, which observes forIdSubscribe
 * (DeepDiscountActionDelegate.checkoutObserver), and closes the sheet.
 */
internal class BuyButtonClickHandler(private val viewModel: DeepDiscountBuyViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        // With no buy model, nothing is published, but the sheet still closes. A model without a
        // quantity goes out with quantity 1.
        viewModel.buyModel?.let { model ->
            viewModel.exchanger.setValueForKey(
                DeepDiscountResult(
                    goods = model.goods,
                    selectedGoods = model.selectedGoods,
                    productId = model.productModel?.productId,
                    quantity = model.quantity ?: 1,
                    analyticsId = model.analyticsId,
                    position = model.position,
                    deliveryLoaded = model.deliveryLoaded,
                    selectedProductId = model.selectedProductId,
                    buyMethod = model.buyMethod,
                    recommendationBlock = model.recommendationBlock,
                    isFromTriggerShowcase = model.isFromTriggerShowcase,
                ),
                model.forIdSubscribe
            )
        }
        // This sits outside the let, so the pop runs after the publish in every case, with a model
        // or without one.
        viewModel.navigator.pop()
    }
}
