/*
 * Turns a product link type into its localized title through the resource provider, using one
 * string resource per type.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.product.domain.model.ProductLinkType
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ProductTypeTitleMapper(
    private val resManager: ResourceProvider,
    imageSourceMapper: SourceSelector
) {

    fun getTypeTitle(type: ProductLinkType): String {
        // The when has no else branch, so any new ProductLinkType value stops compiling here until
        // a matching branch is added.
        return when (type) {
            ProductLinkType.BRAND -> resManager.getString2(R.string.brand)
            ProductLinkType.COLLECTION -> resManager.getString2(R.string.collection)
            ProductLinkType.CATEGORY -> resManager.getString2(R.string.category)
        }
    }
}
