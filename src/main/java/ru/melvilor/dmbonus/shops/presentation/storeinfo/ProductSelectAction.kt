/*
 * Selects the view model's current product in goodsDelegate, using the size variant when one is
 * set and otherwise the base goods.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

internal class ProductSelectAction(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        with (viewModel) {
            val loadedGoods = goods
            if (loadedGoods != null) {
                goodsDelegate.selectProduct(productDelegateParamsMapper.fromGoods(secondaryGoods ?: loadedGoods))
            }
        }
    }
}
