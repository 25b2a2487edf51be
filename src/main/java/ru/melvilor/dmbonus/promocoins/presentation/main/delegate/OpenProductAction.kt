/*
 * Opens a product card by its id through the product navigator, with no variant and an
 * undefined-deeplink view source.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.analytics.Analytics

internal class OpenProductAction(
    private val presenter: PromocoinsPresenter
) : (String) -> Unit {

    override fun invoke(productId: String) {
        presenter.navProduct.openProduct(
            productId = productId,
            variantId = null,
            viewFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
        )
    }

}
