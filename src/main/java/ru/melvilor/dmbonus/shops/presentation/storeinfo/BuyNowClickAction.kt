/*
 * Starts the buy-now flow for the current product, size variant first, with a store code and a
 * back-navigation callback as the final action.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

internal class BuyNowClickAction(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        with (viewModel) {
            // The flag is set before the goods check, so it turns true even when no goods are
            // loaded.
            isBuyNowAvailable = true
            val loadedGoods = goods
            if (loadedGoods != null) {
                // The store code comes from lastQuery, then from the shown store's id, and is an
                // empty string if both are missing.
                goodsDelegate.buyNow(
                    product = productDelegateParamsMapper.fromGoods(secondaryGoods ?: loadedGoods),
                    pointOfServiceCode = lastQuery ?: storeInfoData?.store?.id.orEmpty(),
                    onFinalAction = BackNavigationReference(viewModel)
                )
            }
        }
    }
}
