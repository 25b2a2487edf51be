/*
 * Turns a brand click (brand name plus optional id) into a BRAND product link request on the
 * host's link handler, with no third argument.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.product.domain.model.ProductLinkType

class BrandSearchReference(
    private val receiver: ProductBrandHost,
) : (String, String?) -> Unit {

    override fun invoke(brand: String, brandId: String?) {
        receiver.productLinkHandler.handleProductLink(
            brand,
            brandId,
            null,
            ProductLinkType.BRAND
        )
    }

}
