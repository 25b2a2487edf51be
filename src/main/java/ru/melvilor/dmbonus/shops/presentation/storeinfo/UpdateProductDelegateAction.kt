/*
 * Replaces the product in goodsDelegate with the current goods, passes the size variant
 * separately, and disables the product while it is in the basket.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

internal class UpdateProductDelegateAction(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        with (viewModel) {
            val loadedGoods = goods
            if (loadedGoods != null) {
                goodsDelegate.replaceProduct(
                    goods = productDelegateParamsMapper.fromGoods(secondaryGoods ?: loadedGoods),
                    sizeGoods = secondaryGoods?.let { productDelegateParamsMapper.fromGoods(it) },
                    uniqueId = productUniqueId,
                    isEnabled = !(basketStatus?.goodInBasket == true)
                )
            }
        }
    }
}
