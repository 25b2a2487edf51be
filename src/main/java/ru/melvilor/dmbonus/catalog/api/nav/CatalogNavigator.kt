/*
 * Declares the navigation calls that catalog code makes, with no behaviour of its own; an
 * implementation decides how each destination is shown. Several methods take an analytics origin
 * such as Analytics.GoodsViewFrom or ProductViewFrom next to the target, so the origin travels
 * with the navigation request. Filter state travels the same way, as GoodsFilter and
 * DeliveryFiltersModel arguments.
 */
package ru.melvilor.dmbonus.catalog.api.nav

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.customization.CustomizationbottomSheetModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant

/**
 * Ответственность: роутинг между экранами каталога (листинг, категория, бренд, поиск, фильтры, карточка товара, размеры, регионы).
 */
interface CatalogNavigator {

    /**
     * productViewFrom has no default but comes after defaulted parameters, so a caller that skips
     * filter, alias, analyticsEvent or addToBackstack must pass productViewFrom by name.
     */
    fun openCategory(
        category: Category,
        from: Analytics.GoodsViewFrom,
        filter: GoodsFilter? = null,
        alias: String? = null,
        analyticsEvent: Analytics.GoodsListAnalyticsEvent? = null,
        addToBackstack: String? = null,
        productViewFrom: Analytics.ProductViewFrom?,
    )

    fun openBrand(
        brandId: String,
        from: Analytics.GoodsViewFrom,
        productViewFrom: Analytics.ProductViewFrom? = null,
    )

    /**
     * from is required while the parameters before it have defaults, so callers that rely on those
     * defaults pass from by name. A call with no arguments resolves to the parameterless
     * openCatalog overload below, not this one.
     */
    fun openCatalog(
        filter: GoodsFilter,
        category: Category? = null,
        categoryAlias: String? = null,
        brandId: String? = null,
        from: Analytics.GoodsViewFrom,
        goodsViewFrom: Analytics.ProductViewFrom? = null,
        fromSearch: Boolean = false,
        analyticsEvent: Analytics.GoodsListAnalyticsEvent? = null,
        showBackButton: Boolean = false,
        isSponsored: Boolean = false,
        initialSearchQuery: String? = null,
        isFastFiltersVisible: Boolean = false,
    )

    /**
     * Every parameter is required, including the nullable ones, so callers pass null explicitly
     * when foundGoods, goodsList, filteredGoods or filter2 are absent.
     */
    fun openSearchResults(
        initialSearchQuery: String,
        foundGoods: GoodsList?,
        goodsList: GoodsList?,
        filteredGoods: DeliveryFiltersModel?,
        filter: GoodsFilter,
        filter2: GoodsFilterResult?,
        fromSearch: Boolean,
    )

    fun openFilterResults(
        categoryId: String,
        filter: GoodsFilter,
        deliveryFilters: DeliveryFiltersModel,
        categoryAlias: String?,
    )

    fun goBack()

    /**
     * Calling it without an argument passes false.
     */
    fun setSearchVisible(visible: Boolean = false)

    fun openSearch()

    /**
     * None of the twelve parameters has a default, so each call site supplies the product
     * identity, list position, listing id and analytics data together.
     */
    fun openProduct(
        productId: String,
        productEntity: ProductDelegateModel,
        productAlias: String,
        brandAlias: String,
        scrollToReviews: Boolean,
        productUniqueId: ProductUniqueId?,
        availablePickupSizes: List<AvailabilitySizeVariant>,
        productSize: String?,
        position: Int,
        listId: String?,
        analyticsModel: GoodsDelegateAnalyticsData?,
        isSponsored: Boolean,
    )

    fun openFilters()

    fun closeFilters()

    fun openSizeSelection(
        virtualBundleId: String,
        sizes: List<SizeVariantModel>,
        selectedPosition: Int,
        selectedProductName: String?,
        analyticsData: GoodsDelegateAnalyticsData?,
    )

    fun openRegionSelection()

    /** The catalog tab, as the catalog buttons of the main page, acts and promocodes open it. */
    fun openCatalog()

    fun showCustomizationSheet(data: CustomizationbottomSheetModel)
}
