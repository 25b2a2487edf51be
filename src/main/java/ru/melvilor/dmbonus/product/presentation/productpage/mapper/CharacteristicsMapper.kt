/*
 * Provides static helpers for the product page characteristics block. One helper sorts a product's
 * attributes into a customized list and a leftover list. The other builds the characteristics item
 * state, preferring customization values over the goods' own. Both live in the companion, so
 * neither reads the injected resource provider. The split result is not passed to the builder
 * here; the caller chooses which list goes in as attributes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.product.customization.ProductCardCustomizationElement
import ru.melvilor.dmbonus.product.domain.model.ProductIdentifierType
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CharacteristicsMapper(
    internal val resManager: ResourceProvider
) {
    companion object{
        // Splits the goods attributes into those listed by the matching customization element
        // (in the element's order) and all remaining ones.
        fun splitCustomizedAttributes(goods: Goods, isDescription: Boolean, customizationAttributes: List<ProductCardCustomizationElement>?): Pair<List<Attribute>?, List<Attribute>?>{
            val result = if (customizationAttributes != null) {
                // Only the first element typed "description" (when isDescription is true) or
                // "characteristics" (otherwise) is used, and any later matches are ignored.
                val commonAttributes = customizationAttributes.find {
                    if (isDescription) {
                        it.type == "description"
                    } else {
                        it.type == "characteristics"
                    }
                }

                if (commonAttributes == null){
                    Pair(null, goods.attributes)
                } else {
                    // Matched attributes are removed from this copy, so the second list keeps only
                    // the leftovers; goods.attributes itself is not changed.
                    val goodsAttributeListMutable = goods.attributes?.toMutableList()
                    // Follows the order of the element's values and drops keys that match no
                    // attribute. Example: keys [c, a, x] over attributes [a, b, c] give ([c, a],
                    // [b]).
                    val filteredAttributes = commonAttributes.values?.mapNotNull { description ->
                        val id = description.key
                        val filteredAttributeInner = goodsAttributeListMutable?.find { it.id == id }
                        if (filteredAttributeInner != null){
                            // Because the match is removed, a repeated key picks the next
                            // attribute with that id, or nothing if there is none.
                            goodsAttributeListMutable?.remove(filteredAttributeInner)
                        }
                        return@mapNotNull filteredAttributeInner
                    }

                    // If the element's values are null, the result is (null, a copy of all
                    // attributes). If the goods attributes are null, the first list is empty or
                    // null and the second is null.
                    Pair(filteredAttributes, goodsAttributeListMutable)
                }
            } else {
                Pair(null, goods.attributes)
            }
            return result
        }

        fun buildCharacteristicsState(
            useArticleAsMainIdentifier: Boolean,
            isShortCharacteristics: Boolean,
            buttonTitle: String,
            attributes: List<Attribute>?,
            info: WidgetLabelsItem.State,
            goods: Goods,
            customization: Goods?,
            metaClick: (String) -> Unit,
            urlClick: () -> Unit,
            showCharacteristics: () -> Unit,
            showFullCharacteristics: () -> Unit
        ): CharacteristicsNewItem.State? {
            // Material, article, code and vendor name each fall back to the goods separately.
            // Short mode collapses the list to 2 attributes instead of 5, and the article flag
            // picks the primary identifier.
            return CharacteristicsNewItem.State(
                id = "characteristics",
                material = customization?.material ?: goods.material,
                article = customization?.article ?: goods.article,
                productCode = customization?.code ?: goods.code,
                vendorCode = customization?.vendor?.name ?: goods.vendor?.name,
                info = info,
                attributes = attributes,
                collapsedAttrCount = if (isShortCharacteristics) 2 else 5,
                shortCharacteristics = isShortCharacteristics,
                primaryIdentifier = if (useArticleAsMainIdentifier) ProductIdentifierType.ARTICLE else ProductIdentifierType.PRODUCT_CODE,
                buttonTitle = buttonTitle,
                metaClick = metaClick,
                urlClick = urlClick,
                showCharacteristics = showCharacteristics,
                showFullCharacteristics = showFullCharacteristics,
            )
        }
    }
}
