/*
 * Function object that takes a brand id and optional name and passes them to the receiver's brand
 * handler as a BRAND link with no landing.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.product.domain.model.ProductLinkType

class BrandClickReference(
    private val receiver: ProductBrandHost
) : (String, String?) -> Unit {
    override fun invoke(
        id: String,
        name: String?
    ) {
        receiver.brandHandler
            .onBrandClick(
                brandId = id,
                brandName = name,
                brandLanding = null,
                linkType = ProductLinkType.BRAND
            )
    }
}
