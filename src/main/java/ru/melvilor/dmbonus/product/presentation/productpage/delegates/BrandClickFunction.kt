/*
 * Adapts a brand tap with two string values into a navigator call that opens that brand, passing
 * null as the third argument and the BRAND link type.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.product.domain.model.ProductLinkType

class BrandClickFunction(private val delegate: ProductBrandHost) : (String, String?) -> Unit {

    override fun invoke(p1: String, p2: String?) {
        delegate.navigator.openBrand(
            p1,
            p2,
            null,
            ProductLinkType.BRAND
        )
    }
}
