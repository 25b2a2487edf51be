/*
 * A no-argument callback tied to a ProductActionsDelegate: each call reads the delegate's current
 * productProvider and either refreshes the buy button or sends a new count update.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData

class AddToCartReference(

    private val receiver: ProductActionsDelegate,

) : () -> Unit {
    override fun invoke() {
        val productProvider = receiver.productProvider

        // A null provider or basket status counts as not in the basket; the else branch then does
        // nothing unless goods are present.
        if (productProvider?.basketStatus()?.goodInBasket == true) {
            receiver.updateBuyButton()
        } else {
            productProvider?.goods()?.let { goods ->
                productProvider.productDelegate()?.updateCount(
                    model = receiver.productDelegateParamsMapper.map(goods),
                    sizeSelectionRequired = productProvider.isSizeSelectionRequired(),
                    data = GoodsDelegateAnalyticsData(
                        boostingAnalyticsData = productProvider.analyticsData()
                    )
                )
            }
        }
    }
}
