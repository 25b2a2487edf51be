/*
 * Builds the CategoryTop header state for a goods list from the active filter, the loaded list
 * metadata and the customization settings. getState tests a fixed order of cases: collection,
 * promo, brand, then category alias. The first case that matches wins, and the category case
 * delegates to showPreviewToolbar or showToolbar. The Filter2 feature flag changes both which case
 * matches and which CategoryTop factory overload is called.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.utils.Optional
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class GoodsListCategoryTopMapper(
    private val feature: FeatureFlags,
    private val resManager: ResourceManager,
) {

    /**
     * Read from FeatureFlags on first use and then cached for the life of this mapper, so a later
     * flag change does not affect an existing instance.
     */
    private val filterSecond by lazy { feature.isEnabled(FeatureFlag.Filter2) }

    /**
     * A non-empty customization list switches the category header to the customization title, and
     * isDeepDiscountCustomization sends deep-discount pages back to the goods-based header in
     * showToolbar.
     */
    data class CustomizationData(
        val customizationPreview: Boolean,
        val customization: List<PageConstructorBlock>?,
        val isDeepDiscountCustomization: Boolean,
        val customizationTitle: String?,
    )

    /**
     * Used for customization previews. Any non-empty customization is shown by its title, even
     * when it is a deep-discount one, and even if that title is null. Otherwise the category comes
     * from the list metadata, and the accordion data and click handler are passed only when
     * Filter2 is on.
     */
    private fun showPreviewToolbar(
        goodsList: GoodsList?,
        express: Boolean,
        customizationData: CustomizationData,
        accordionCategoryData: AccordionCategoryData?,
        onAccordionClick: () -> Unit,
        searchAllPlaceOnClick: (() -> Unit)?,
        goodsCount: Int? = null,
    ): CategoryTop.State? {
        return if (!customizationData.customization.isNullOrEmpty()) {
            CategoryTop.fromCustomization(
                title = customizationData.customizationTitle,
                accordionCategoryData = accordionCategoryData,
                onAccordionClick = onAccordionClick,
            )
        } else {
            val category = goodsList?.meta?.category
            val breadcrumbs = goodsList?.meta?.breadcrumbs
            if (filterSecond) {
                CategoryTop.fromGoods(
                    category = category,
                    accordionCategoryData = accordionCategoryData,
                    onAccordionClick = onAccordionClick,
                    searchAllPlaceOnClick = searchAllPlaceOnClick,
                    goodsCount = goodsCount,
                    customizationTitle = customizationData.customizationTitle,
                )
            } else {
                CategoryTop.fromGoods(
                    category = category,
                    searchAllPlaceOnClick = searchAllPlaceOnClick,
                    goodsCount = goodsCount,
                    customizationTitle = customizationData.customizationTitle,
                )
            }
        }
    }

    /**
     * Returns null, meaning the header is hidden, when a non-deep-discount customization has no
     * title.
     */
    private fun showToolbar(
        goodsList: GoodsList?,
        goodsFilter: GoodsFilter?,
        express: Boolean,
        customizationData: CustomizationData,
        accordionCategoryData: AccordionCategoryData?,
        onAccordionClick: () -> Unit,
        searchAllPlaceOnClick: (() -> Unit)?,
        searchQueryEnteredByUser: String? = null,
        goodsCount: Int? = null,
    ): CategoryTop.State? {
        // Deep-discount customizations skip this branch and are rendered from goods, with the flag
        // passed along.
        return if (!customizationData.customization.isNullOrEmpty() && !customizationData.isDeepDiscountCustomization) {
            if (customizationData.customizationTitle.isNullOrEmpty()) null
            else {
                CategoryTop.fromCustomization(
                    title = customizationData.customizationTitle,
                    accordionCategoryData = accordionCategoryData,
                    onAccordionClick = onAccordionClick
                )
            }
        } else {
            val category = goodsList?.meta?.category
            val breadcrumbs = goodsList?.meta?.breadcrumbs
            if (filterSecond) {
                // With a search callback, a query typed by the user counts when the filter has no
                // search text. Without the callback, only the filter's own search text counts. For
                // example, a null filter search with user query "milk" gives true with a callback
                // and false without one.
                val isSearchResultsWithoutCategories =
                    if (searchAllPlaceOnClick != null) {
                        !(goodsFilter?.search ?: searchQueryEnteredByUser).isNullOrBlank()
                    } else {
                        !goodsFilter?.search.isNullOrBlank()
                    }
                // The promo category name is shown only when the filter marks the list as a promo;
                // otherwise null is passed.
                CategoryTop.fromGoods(
                    category,
                    goodsFilter?.categoryName.takeIf { goodsFilter?.promo == true },
                    hasSearchQuery = isSearchResultsWithoutCategories,
                    searchQuery = goodsFilter?.search ?: searchQueryEnteredByUser,
                    accordionCategoryData = accordionCategoryData,
                    onAccordionClick = onAccordionClick,
                    isDeepDiscountCustomization = customizationData.isDeepDiscountCustomization,
                    searchAllPlaceOnClick = searchAllPlaceOnClick,
                    goodsCount = goodsCount,
                    customizationTitle = customizationData.customizationTitle,
                )
            } else {
                CategoryTop.fromGoods(
                    category,
                    goodsFilter?.categoryName.takeIf { goodsFilter?.promo == true },
                    isDeepDiscountCustomization = customizationData.isDeepDiscountCustomization,
                    searchAllPlaceOnClick = searchAllPlaceOnClick,
                    goodsCount = goodsCount,
                    customizationTitle = customizationData.customizationTitle,
                )
            }
        }
    }

    /**
     * Returns null when no case matches. It returns an Optional whose state may itself be null
     * when the category toolbar decides to hide the header.
     */
    fun getState(
        goodsList: GoodsList?,
        goodsFilter: GoodsFilter?,
        express: Boolean,
        customizationData: CustomizationData,
        accordionCategoryData: AccordionCategoryData?,
        onAccordionClick: () -> Unit,
        fromBannerOrDeeplinkBrand: Brand? = null,
        onButtonNarrowClick: (() -> Unit)? = null,
        searchQueryEnteredByUser: String? = null,
        goodsCount: Int? = null,
    ) = when {
        (!filterSecond && goodsFilter?.initialCollectionId != null)
                || (filterSecond && goodsFilter?.useCollectionName == true) -> {
            // Under Filter2, useCollectionName alone enters this case, so a missing
            // initialCollectionId falls back to the empty-list header.
            val state = if (goodsFilter?.initialCollectionId != null) {
                CategoryTop.fromCollection(goodsFilter.categoryName, resManager, onButtonNarrowClick, goodsCount, onAccordionClick, accordionCategoryData, customizationData.customizationTitle)
            } else {
                CategoryTop.emptyGoodsList(false, onButtonNarrowClick, goodsCount)
            }
            Optional<CategoryTop.State>(state)
        }
        goodsFilter?.usePromoName == true && goodsList != null -> {
            // This case is taken only once a goods list has been loaded.
            Optional<CategoryTop.State>(state = CategoryTop.fromPromo(resManager = resManager, searchAllPlaceOnClick = onButtonNarrowClick, goodsCount = goodsCount, customizationTitle = customizationData.customizationTitle))
        }
        (!filterSecond && goodsFilter?.initialBrandId != null)
                || (filterSecond && goodsFilter?.useBrandName == true) -> {
            // A brand passed in from a banner or deeplink takes priority; otherwise it is looked
            // up by initialBrandId in the metadata brands (Filter2) or in the main filter's brand
            // options.
            val brand =
                when {
                    fromBannerOrDeeplinkBrand != null -> fromBannerOrDeeplinkBrand
                    filterSecond -> {
                        goodsList?.meta?.brands?.firstOrNull { it.id == goodsFilter?.initialBrandId}
                    }
                    else -> {
                        goodsList?.meta?.filter?.main?.brands?.firstOrNull { it.value?.id == goodsFilter?.initialBrandId }
                            ?.value
                    }
                }
            // When no matching brand is found, the empty-list header is shown instead.
            val state = if (brand != null) {
                CategoryTop.fromBrand(brand.title.orEmpty(), onButtonNarrowClick, goodsCount, isSearchLabelTextGrey = false, customizationTitle = customizationData.customizationTitle, categoryTitle = null)
            } else {
                CategoryTop.emptyGoodsList(false, onButtonNarrowClick, goodsCount)
            }
            Optional<CategoryTop.State>(state)
        }
        (goodsFilter?.initialCategoryAlias) != null -> {
            // onButtonNarrowClick is passed through as the search-all-places callback of both
            // toolbar builders.
            val state = if (customizationData.customizationPreview) {
                showPreviewToolbar(
                    goodsList,
                    express,
                    customizationData,
                    accordionCategoryData,
                    onAccordionClick,
                    onButtonNarrowClick,
                    goodsCount
                )
            } else {
                showToolbar(
                    goodsList,
                    goodsFilter,
                    express,
                    customizationData,
                    accordionCategoryData,
                    onAccordionClick,
                    onButtonNarrowClick,
                    searchQueryEnteredByUser,
                    goodsCount
                )
            }
            Optional<CategoryTop.State>(state = state)
        }
        else -> null
    }

}
