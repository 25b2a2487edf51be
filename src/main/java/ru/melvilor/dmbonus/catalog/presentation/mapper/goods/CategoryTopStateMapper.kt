/*
 * Builds the header state shown above a goods list from the active filter, the loaded goods, the
 * customization inputs and the sort source. The filter cases are checked in a fixed order:
 * collection name, promo name, initial vendor, initial brand, then initial category alias. The
 * first case that matches decides the header. A null result means no case applied, while a matched
 * case always yields an Optional. The vendor and brand cases fall back to the empty goods list
 * header when the entity they name cannot be found in the loaded data. CustomizationData bundles
 * the four customization inputs and is destructured at the start of the method.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.catalog.presentation.goodlist.RefreshAction
import ru.melvilor.dmbonus.catalog.presentation.goodlist.VendorSelectedFunction
import ru.melvilor.dmbonus.delegates.experiments.SortSource
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.utils.Optional
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The resource provider is the only state, and it is forwarded only to the collection, promo and
 * vendor header factories.
 */
class CategoryTopStateMapper(
    private val resourceManager: ResourceProvider,
) {

    /**
     * Picks the category header state from the active filter: collection, promo, vendor, brand or category.
     * Returns null when none of these applies.
     */
    fun buildCategoryTopState(
        goodsList: GoodsList?,
        filter: GoodsFilter?,
        customizationData: CustomizationData,
        accordionData: AccordionCategoryData?,
        onAccordionClick: () -> Unit,
        brand: Brand?,
        refreshAction: RefreshAction?,
        vendorSelectedFunction: VendorSelectedFunction?,
        search: String?,
        goodsCounter: Int?,
        sortSource: SortSource?,
    ): Optional<CategoryTop.State>? {
        // Destructuring is positional and follows the data class property order, so reordering
        // those properties rebinds these names; the two Booleans could swap without a compile
        // error.
        val (customizationTitle, customization, customizationPreview, isDeepDiscountCustomization) = customizationData
        // A blank title becomes null, so header factories get either real text or nothing; for
        // example "  " gives null and "Sale" stays "Sale".
        val displayCustomizationHeader = customizationTitle?.ifBlank { null }
        return when {
            // Order matters here: a filter with both useCollectionName and usePromoName set takes
            // this branch and never reaches the promo one.
            filter != null && filter.useCollectionName -> {
                Optional(
                    if (filter.initialCollectionId != null) {
                        CategoryTop.fromCollection(
                            collectionName = filter.categoryName ?: filter.initialCollectionName,
                            resourceManager = resourceManager,
                            refreshAction = refreshAction,
                            goodsCounter = goodsCounter,
                            onAccordionClick = onAccordionClick,
                            accordionState = accordionData,
                            customizationHeader = displayCustomizationHeader,
                        )
                    } else {
                        CategoryTop.emptyGoodsList(
                            isEmailEnabled = false,
                            refreshAction = refreshAction,
                            goodsCounter = goodsCounter,
                        )
                    }
                )
            }
            // The promo header also needs loaded goods; with a null goodsList this case is skipped
            // and the vendor, brand and category checks run instead.
            filter != null && filter.usePromoName && goodsList != null -> {
                Optional(
                    CategoryTop.fromPromo(
                        resourceManager = resourceManager,
                        refreshAction = refreshAction,
                        goodsCounter = goodsCounter,
                        customizationHeader = displayCustomizationHeader
                    )
                )
            }
            filter?.initialVendorId != null -> {
                // The vendor is taken from the first loaded item whose vendor id matches, so an
                // empty or unloaded list leads to the empty goods list header.
                val selectedVendor =
                    goodsList?.items?.find { it.vendor?.id == filter.initialVendorId }?.vendor
                Optional(
                    selectedVendor?.let {
                        CategoryTop.fromVendor(
                            vendor = it,
                            goodsCounter = goodsCounter,
                            resourceManager = resourceManager,
                            vendorSelectedFunction = vendorSelectedFunction,
                            customizationHeader = displayCustomizationHeader
                        )
                    } ?: CategoryTop.emptyGoodsList(false, refreshAction, goodsCounter)
                )
            }
            // A blank brand id such as "" counts as absent, so evaluation moves on to the category
            // alias check.
            filter != null && !filter.initialBrandId.isNullOrBlank() -> {
                Optional(
                    (brand ?: goodsList?.meta?.brands?.find {
                        it.id == filter.initialBrandId
                    })?.let {
                        CategoryTop.fromBrand(
                            title = it.title.orEmpty(),
                            refreshAction = refreshAction,
                            goodsCounter = goodsCounter,
                            isDetectumEnabled = sortSource == SortSource.DETECTUM,
                            resetButtonImageType = if (sortSource == SortSource.DETECTUM_NEW) TextFieldItemFill.SpecialLight else null,
                            customizationHeader = displayCustomizationHeader,
                            parentTitle = goodsList?.meta?.category?.title?.ifBlank { null }
                        )
                    } ?: CategoryTop.emptyGoodsList(false, refreshAction, goodsCounter)
                )
            }
            filter?.initialCategoryAlias != null -> {
                Optional(
                    if (customizationPreview) {
                        if (customization.isNullOrEmpty()) {
                            CategoryTop.fromGoods(
                                category = goodsList?.meta?.category,
                                accordionState = accordionData,
                                onAccordionClick = onAccordionClick,
                                refreshAction = refreshAction,
                                goodsCounter = goodsCounter,
                                customizationHeader = displayCustomizationHeader
                            )
                        } else {
                            CategoryTop.fromCustomization(
                                customizationHeader = customizationData.customizationTitle,
                                accordionState = accordionData,
                                onAccordionClick = onAccordionClick
                            )
                        }
                    } else {
                        val isDetectumEnabled = sortSource == SortSource.DETECTUM
                        val resetButtonImageType =
                            if (sortSource == SortSource.DETECTUM_NEW) TextFieldItemFill.SpecialLight else null
                        // A deep-discount customization keeps the goods header even when
                        // customization blocks are present.
                        if (customization.isNullOrEmpty() || isDeepDiscountCustomization) {
                            CategoryTop.fromGoods(
                                category = goodsList?.meta?.category,
                                promoName = if (filter?.promo == true) filter.categoryName else null,
                                useSearchName = refreshAction?.let {
                                    (filter?.search ?: search).isNullOrBlank().not()
                                } ?: filter?.search.isNullOrBlank().not(),
                                search = filter?.search ?: search,
                                accordionState = accordionData,
                                onAccordionClick = onAccordionClick,
                                isDeepDiscountCustomization = customizationData.isDeepDiscountCustomization,
                                refreshAction = refreshAction,
                                goodsCounter = goodsCounter,
                                isDetectumEnabled = isDetectumEnabled,
                                resetButtonImageType = resetButtonImageType,
                                customizationHeader = displayCustomizationHeader
                            )
                        } else {
                            CategoryTop.fromCustomization(
                                customizationHeader = displayCustomizationHeader,
                                accordionState = accordionData,
                                onAccordionClick = onAccordionClick,
                                isDetectumEnabled = isDetectumEnabled,
                                resetButtonImageType = resetButtonImageType,
                            )
                        }
                    }
                )
            }
            else -> null
        }
    }

    /**
     * The hashCode override hashes the same four properties that the generated equals compares, so
     * equal instances still hash alike. toString lists the properties in a different order from
     * the constructor.
     */
    data class CustomizationData(
        val customizationTitle: String?,
        val customization: List<PageConstructorBlock>?,
        val customizationPreview: Boolean,
        val isDeepDiscountCustomization: Boolean,
    ) {
        override fun hashCode(): Int {
            var result = customizationPreview.hashCode()
            result = 31 * result + (customization?.hashCode() ?: 0)
            result = 31 * result + isDeepDiscountCustomization.hashCode()
            result = 31 * result + (customizationTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "CustomizationData(customizationPreview=$customizationPreview, customization=$customization, " +
                "isDeepDiscountCustomization=$isDeepDiscountCustomization, customizationTitle=$customizationTitle)"
    }
}
