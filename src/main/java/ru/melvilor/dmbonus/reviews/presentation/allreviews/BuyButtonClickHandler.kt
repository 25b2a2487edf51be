/*
 * Handles a buy button click by asking goodsDelegate to replace the product with mapped goods from
 * the view model; the clicked item state itself is not read.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews


import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BuyButtonClickHandler(private val viewModel: AllReviewsViewModel2) : (ButtonItem.State) -> Unit {

    override fun invoke(item: ButtonItem.State) {
        viewModel.run {
            with(productDelegateParamsMapper) {
                (sourceGoods ?: productGoods)?.run {
                    goodsDelegate.replaceProduct(
                        fromGoods(this),
                        cachedGoods?.let { fromGoods(it) },
                        productUniqueId = selectedProductId?.run { ProductUniqueId(this, "") },
                        shouldAddGood = (basketStatus?.goodInBasket == true).not()
                    )
                }
            }
        }
    }

}
