/*
 * Builds the list-row states that link a product page to a brand or a category. Both public
 * mappers fill CategoryItem.State the same way: the first picture's web URL becomes a 40x40 image,
 * the title falls back to an empty string, and the caption is picked from the link type through
 * mapBrandSubText. Each row's click calls the caller's four-argument callback with the item's data
 * and the link type.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ProductPageBrandsMapper(
    private val resManager: ResourceManager
) {

    /**
     * The caption depends only on linkType, not on whether a brand or a category is being mapped,
     * so a category row passed BRAND is captioned with the brand string. The when covers BRAND,
     * COLLECTION and CATEGORY with no else branch.
     */
    private fun mapBrandSubText(linkType: BrandLinkTypeModel): String {
        return when (linkType) {
            BrandLinkTypeModel.BRAND -> resManager.getString(R.string.brand)
            BrandLinkTypeModel.COLLECTION -> resManager.getString(R.string.collection)
            BrandLinkTypeModel.CATEGORY -> resManager.getString(R.string.category)
        }
    }

    fun mapBrands(brand: Brand, linkType: BrandLinkTypeModel, onClick: (
        String,
        String,
        String?,
        BrandLinkTypeModel,
    ) -> Unit, isDividerVisible: Boolean): CategoryItem.State {
        // The image is null when pictures is null or empty, or when the first picture has no web
        // URL; later pictures are never tried.
        val imageState = brand.pictures?.firstOrNull()?.web?.let { ImageState(ImageValue.Url(it), resizableState = RE_40_40) }
        // The id is the prefix plus brand.id, so brand "15" gives "brandLinkItemBrand_15".
        return CategoryItem.State(
            id = "brandLinkItemBrand_${brand.id}",
            title = TextValueState(
                value = brand.title ?: "",
            ),
            caption = TextValueState(
                value = mapBrandSubText(linkType),
            ),
            image = imageState,
            trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
            hasDivider = isDividerVisible,
            onClick = {
                onClick(
                    brand.id,
                    brand.title ?: "",
                    null,
                    linkType,
                )
            },
        )
    }

    /**
     * Mirrors mapBrands, except that the category's alias is passed to the click callback.
     */
    fun mapCategory(category: Category, linkType: BrandLinkTypeModel, onClick: (
        String,
        String,
        String?,
        BrandLinkTypeModel,
    ) -> Unit, isDividerVisible: Boolean): CategoryItem.State {
        val imageState = category.pictures?.firstOrNull()?.web?.let { ImageState(ImageValue.Url(it), resizableState = RE_40_40) }
        // This uses the same "brandLinkItemBrand_" prefix as brand rows, so category id "42" gives
        // "brandLinkItemBrand_42".
        return CategoryItem.State(
            id = "brandLinkItemBrand_${category.id}",
            title = TextValueState(
                value = category.title ?: "",
            ),
            caption = TextValueState(
                value = mapBrandSubText(linkType),
            ),
            image = imageState,
            trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
            hasDivider = isDividerVisible,
            onClick = {
                onClick(
                    category.id,
                    category.title ?: "",
                    category.alias,
                    linkType,
                )
            },
        )
    }

}
