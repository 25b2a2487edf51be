/*
 * Builds a shareable product link and appends a variant_id query only when the requested variant
 * is among the product's available sizes.
 */
package ru.melvilor.dmbonus.domain.product

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.utils.AppConfig

class ProductUrlBuilder(
    productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor
) {
    fun buildProductUrl(goods: Goods, variantId: String?): String {
        // Prefers the full webUrl, then the site base plus href, then a site path built from
        // goods.id.
        val url = if (goods.link?.webUrl != null) {
            goods.link?.webUrl ?: ""
        } else if (goods.link?.href != null) {
            "${AppConfig.siteUrl}${goods.link?.href}"
        } else {
            "${AppConfig.siteUrl}/product/index/id/${goods.id}"
        }

        val sizeVariants = ProductAvailableVariantSizesInteractor.buildSizeVariants(goods)

        return if (sizeVariants.isEmpty()) {
            url
        } else {
            // An unknown variantId leaves the base url unchanged instead of producing a link to a
            // missing size.
            sizeVariants.find { it.variantId == variantId }?.let {
                "$url?variant_id=${it.variantId}"
            } ?: url
        }
    }
}
