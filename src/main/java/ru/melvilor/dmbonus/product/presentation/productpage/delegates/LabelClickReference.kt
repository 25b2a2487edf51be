/*
 * Opens a tapped label's URL as a deep link with analytics, tagged with the page's goods view
 * source.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.label.LabelItem

class LabelClickReference(
    private val receiver: ProductBrandHost,
) : (LabelItem.State) -> Unit {

    /**
     * A label with no URL is passed as an empty string, and an unbound provider falls back to
     * CATALOG(0) as the source.
     */
    override fun invoke(model: LabelItem.State) {
        receiver.deepLink.handleWithAnalytics(
            data = model.url.orEmpty(),
            from = receiver.productProvider?.goodsViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0)
        )
    }

}
