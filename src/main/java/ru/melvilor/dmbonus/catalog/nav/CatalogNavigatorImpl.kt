/*
 * Turns CatalogNavigator calls into navigation on a NavigationHost, mostly by firing a global
 * action id together with a Bundle of arguments. Small values and parcelables go into the Bundle.
 * Product models, size lists, goods lists, filter results and delivery filters are first stored in
 * DataMediator under string keys, and only then is the navigation fired. Bundle and DataMediator
 * keys are plain string literals shared with the receiving screens, so renaming a key on one side
 * silently breaks the hand-off. openCategory does not navigate itself: it builds a GoodsFilter and
 * passes it to openCatalog, which assembles the goods-list arguments.
 */
package ru.melvilor.dmbonus.catalog.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.customization.CustomizationbottomSheetModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.AppConfig.BrandCode
import ru.melvilor.dmbonus.zoo.R

/**
 * AppNavigator and MainPageNavigation are each used by one method. FeatureFlagManager only chooses
 * between the two branches of setSearchVisible, and BuildConfigProvider only picks the default
 * shop type in openCategory.
 */
class CatalogNavigatorImpl constructor(
    private val nav: AppNavigator,
    private val navMain: MainPageNavigation,
    private val exchanger: DataMediator,
    private val feature: FeatureFlagManager,
    private val navigatorDelegate: NavigationHost,
    private val buildConfigProvider: BuildConfigProvider
) : CatalogNavigator {

    /**
     * The AppNavigator call runs before the host navigation, and the host then fires
     * action_global_deep_discount_ended.
     */
    override fun openRegionSelection() {
        nav.navigateToGlobal(false)
        navigatorDelegate.navigate(R.id.action_global_deep_discount_ended)
    }

    /**
     * Switches the bottom-navigation tab rather than pushing a screen. If the host has no bottom
     * navigation, nothing happens.
     */
    override fun openCatalog() {
        navigatorDelegate.getBottomNavigation()?.selectedItemId = R.id.top_nav_graph_catalog
    }

    /**
     * singleTop keeps repeated calls from stacking another goods list on top of one already
     * showing.
     */
    override fun openSearch() {
        navigatorDelegate.navigate(R.id.action_global_open_catalog_goods_list, null, singleTop = true)
    }

    /**
     * The Bundle carries the visible flag under CATALOG_DM_FROM_ZOO. It is used only by the
     * branches that navigate to the root catalog; the popping branches ignore it.
     */
    override fun setSearchVisible(visible: Boolean) {
        val s = bundleOf(
            "CATALOG_DM_FROM_ZOO" to visible
        )
        // With Navigation2 enabled, there are three outcomes. Hiding with a catalog tab present
        // pops back to it. Showing always pushes the root catalog. Hiding with no catalog tab,
        // including when getBottomNavigation returns null, clears stories and opens the root
        // catalog as singleTop.
        if (feature.isEnabled(FeatureFlag.Navigation2)) {
            val navView = navigatorDelegate.getBottomNavigation()
            val hasCatalogTab = navView?.menu?.findItem(R.id.top_nav_graph_catalog) != null
            if (hasCatalogTab && !visible) {
                navigatorDelegate.popBackStackTo(R.id.top_nav_graph_catalog)
            } else if (visible) {
                navigatorDelegate.navigate(
                    R.id.action_global_open_root_catalog,
                    s
                )
            } else {
                // Stories are cleared before the root catalog is opened, and only in the branch
                // where there is no catalog tab to pop back to.
                navMain.clearStories()
                navigatorDelegate.navigate(
                    R.id.action_global_open_root_catalog,
                    s,
                    singleTop = true
                )
            }
        } else {
            if (visible) {
                navigatorDelegate.navigate(
                    R.id.action_global_open_root_catalog,
                    s
                )
            } else {
                navigatorDelegate.popBackStackTo(R.id.top_nav_graph_catalog)
            }
        }
    }

    /**
     * Opens the action_global_open_sort_selection dialog. The filter, delivery filters and forId
     * travel in the Bundle itself, not through DataMediator.
     */
    override fun openFilterResults(forId: String, goodsFilter: GoodsFilter, deliveryFiltersModel: DeliveryFiltersModel, defaultCategorySortType: String?) {
        val bundle = Bundle()
        bundle.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        bundle.putParcelable("GOODS_DELIVERY_FILTERS", deliveryFiltersModel)
        bundle.putString("FOR_ID_STATE_KEY", forId)
        // The key is written only when a sort type is given, so the receiver sees a missing key
        // rather than a stored null.
        defaultCategorySortType?.let { bundle.putString("DEFAULT_CATEGORY_SORT_TYPE", it) }
        navigatorDelegate.navigate(
            R.id.action_global_open_sort_selection,
            bundle
        )
    }

    override fun closeFilters() {
        navigatorDelegate.navigate(R.id.action_end_promo_screen)
    }

    override fun openFilters() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_catalog)
    }

    override fun openProduct(
        forId: String,
        product: ProductDelegateModel,
        productId: String,
        productTitle: String,
        productAvailable: Boolean,
        selectedProduct: ProductUniqueId?,
        sizeVariants: List<AvailabilitySizeVariant>,
        linearSizeTitle: String?,
        laterCode: Int,
        analyticsId: String?,
        analyticsData: GoodsDelegateAnalyticsData?,
        isFromBasket: Boolean
    ) {
        // Nullable values such as analyticsId or selectedProduct still get their keys, holding
        // null. The product model and size variants stay out of the Bundle and go through
        // DataMediator below.
        val args = bundleOf(
            "FOR_ID_STATE_KEY" to forId,
            "ANALYTICS_ID_KEY" to analyticsId,
            "PRODUCT_AVAILABLE_KEY" to productAvailable,
            "PRODUCT_TITLE_KEY" to productTitle,
            "SELECTED_PRODUCT_KEY" to selectedProduct,
            "LATER_CODE_STATE_KEY" to laterCode,
            "GOODS_DELEGATE_ANALYTICS_DATA" to analyticsData,
            "LINEAR_SIZE_TITLE_KEY" to linearSizeTitle,
            "PRODUCT_ID_STATE_KEY" to productId,
            "IS_FROM_BASKET_KEY" to isFromBasket
        )
        // Both values are stored before navigate is called, so the destination can read
        // PRODUCT_KEY and SIZES_STATE_KEY when it starts.
        exchanger.setValueForKey(product, "PRODUCT_KEY")
        exchanger.setValueForKey(sizeVariants, "SIZES_STATE_KEY")
        navigatorDelegate.navigate(
            R.id.action_global_open_new_size_selection,
            args
        )
    }

    override fun openBrand(alias: String, viewFrom: Analytics.GoodsViewFrom, from: Analytics.ProductViewFrom?) {
        val bundle = Bundle()
        bundle.putString("CATEGORY_ALIAS_STATE_KEY", alias)
        bundle.putParcelable("ARG_VIEW_FROM", viewFrom)
        bundle.putParcelable("ARG_VIEW_TYPE", from)
        navigatorDelegate.navigate(
            R.id.action_global_open_category,
            bundle
        )
    }

    /**
     * Opens the action_global_open_delivery_filter dialog. Goods lists, filter result and delivery
     * filters go through DataMediator, while forId, the filter and the region-sort flag go in the
     * Bundle.
     */
    override fun openSearchResults(
        forId: String,
        list: GoodsList?,
        initialList: GoodsList?,
        model: DeliveryFiltersModel?,
        goodsFilter: GoodsFilter,
        result: GoodsFilterResult?,
        needSortFiltersByRegion: Boolean
    ) {
        val args = Bundle()
        // initialList is stored only when list is non-null. A null argument skips its store call,
        // so this method leaves any value already under that key untouched.
        list?.let {
            exchanger.setValueForKey(it, "GOODS_LIST_STATE_KEY")
            initialList?.let { listInitial ->
                exchanger.setValueForKey(
                    listInitial,
                    "GOODS_LIST_INITIAL_STATE_KEY"
                )
            }
        }
        result?.let {
            exchanger.setValueForKey(it, "GOODS_FILTER_FILTER_RESULT")
        }
        model?.let {
            exchanger.setValueForKey(it, "GOODS_DELIVERY_FILTERS")
        }
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        args.putBoolean(
            "GOODS_FILTER_NEED_SORT_FILTERS_BY_REGION",
            needSortFiltersByRegion
        )
        navigatorDelegate.navigate(R.id.action_global_open_delivery_filter, args)
    }

    override fun openSizeSelection(
        forId: String,
        sizeVariants: List<SizeVariantModel>,
        laterCode: Int,
        analyticsId: String?,
        data: GoodsDelegateAnalyticsData?
    ) {
        val args = Bundle()
        // The variants are copied into an ArrayList before being stored under SIZES_STATE_KEY.
        // openProduct stores a different element type, AvailabilitySizeVariant, under the same
        // key.
        val ar = ArrayList(sizeVariants)
        exchanger.setValueForKey(ar, "SIZES_STATE_KEY")
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putString("ANALYTICS_ID_KEY", analyticsId)
        args.putInt("LATER_CODE_STATE_KEY", laterCode)
        args.putParcelable("GOODS_DELEGATE_ANALYTICS_DATA", data)
        navigatorDelegate.navigate(R.id.action_global_open_size_selection, args)
    }

    override fun goBack() {
        navigatorDelegate.navigate(R.id.action_global_deep_discount_ended_bottom_sheet)
    }

    /**
     * Builds a GoodsFilter for the category and delegates to openCatalog. The cast makes the named
     * arguments resolve against CatalogNavigator's parameter names rather than this class's.
     */
    override fun openCategory(
        category: Category,
        viewFrom: Analytics.GoodsViewFrom,
        filter: GoodsFilter?,
        prefix: String?,
        searchInitiator: Analytics.GoodsListAnalyticsEvent?,
        searchQuery: String?,
        from: Analytics.ProductViewFrom?
    ) {
        // A promo filter's own categoryAlias wins over the category. Otherwise the category alias
        // is used, then its url, then "". Example: a promo filter with categoryAlias "sale" gives
        // "sale"; no filter, alias "" and url "toys" gives "toys".
        val alias = (if (filter != null && filter.promo) {
            filter.categoryAlias
                ?: category.alias.ifEmpty { category.url ?: "" }
        } else {
            category.alias.ifEmpty { category.url ?: "" }
        })

        if (filter != null) {
            // The copy always takes categoryAlias from the category, even when the promo branch
            // above chose the filter's alias. initialCategoryAlias keeps the filter's value if
            // set. useBrandName is true only with a brand id and a blank alias, and usePromoName
            // is always reset to false.
            val ggFilter = filter.copy(
                categoryAlias = category.alias.ifEmpty { category.url ?: "" },
                initialCategoryAlias = filter.initialCategoryAlias ?: alias,
                categoryId = category.id,
                categoryName = category.name,
                categorySite = category.site,
                useBrandName = filter.initialBrandId != null && alias.isBlank(),
                usePromoName = false
            )

            (this as CatalogNavigator)
                .openCatalog(
                    filter = ggFilter,
                    category = category,
                    brandId = prefix,
                    from = viewFrom,
                    goodsViewFrom = from,
                    analyticsEvent = searchInitiator,
                    initialSearchQuery = searchQuery
                )
        } else {
            // In this branch filter is null, so every filter?. field below evaluates to null or
            // false: no brand or collection id, promo and isDeepDiscount false, no sort type.
            val ggFilter = GoodsFilter(
                categoryAlias = alias,
                initialCategoryAlias = alias,
                categoryId = category.id,
                categoryName = category.name,
                categorySite = category.site,
                initialBrandId = filter?.initialBrandId,
                initialCollectionId = filter?.initialCollectionId,
                promo = filter?.promo == true,
                isDeepDiscount = filter?.isDeepDiscount == true,
                goodsSortType = filter?.goodsSortType,
                shopType = filter?.shopType ?: let {
                    // A zoo build yields ZOOZAVR. Any other build makes the let block return null,
                    // so the trailing elvis picks DETSKY_MIR.
                    if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                        ShopType.ZOOZAVR
                    } else {
                        null
                    }
                } ?: ShopType.DETSKY_MIR
            )
            (this as CatalogNavigator)
                .openCatalog(
                    filter = ggFilter,
                    category = category,
                    brandId = prefix,
                    from = viewFrom,
                    goodsViewFrom = from,
                    analyticsEvent = searchInitiator,
                    initialSearchQuery = searchQuery
                )
        }
    }

    override fun showCustomizationSheet(model: CustomizationbottomSheetModel) {
        val bundle = Bundle()
        bundle.putParcelable("CUZTOMIZATION_BOTTOM_SHEET_MODEL_KEY", model)
        navigatorDelegate.navigate(
            R.id.action_global_cuztomization_bottom_sheet,
            bundle
        )
    }

    /**
     * Sends the goods-list screen the alias, site, prefix, filter and analytics context, all in
     * one Bundle.
     */
    override fun openCatalog(
        goodsFilter: GoodsFilter,
        category: Category?,
        alias: String?,
        prefix: String?,
        viewFrom: Analytics.GoodsViewFrom,
        viewType: Analytics.ProductViewFrom?,
        customizationPreview: Boolean,
        searchInitiator: Analytics.GoodsListAnalyticsEvent?,
        fromBannerOrDeeplink: Boolean,
        useDefaultSite: Boolean,
        searchQuery: String?,
        fromCustomization: Boolean
    ) {
        // The first usable alias wins. An explicit alias is taken even if blank, then a non-blank
        // category alias, then a non-blank filter categoryAlias, then initialCategoryAlias, which
        // may be null. Example: alias null, category alias "", filter categoryAlias "toys" gives
        // "toys".
        val s = alias
            ?: category?.alias?.takeUnless { it.isBlank() }
            ?: goodsFilter.categoryAlias?.takeUnless { it.isBlank() }
            ?: goodsFilter.initialCategoryAlias
        val bundle = Bundle()
        bundle.putParcelable("ARG_VIEW_FROM", viewFrom)
        bundle.putParcelable("ARG_VIEW_TYPE", viewType)
        bundle.putString("CATEGORY_ALIAS_STATE_KEY", s)
        // useDefaultSite forces the DM brand code. Otherwise the category's site is used, or ""
        // when there is no category or no site.
        bundle.putString(
            "CATEGORY_SITE_STATE_KEY",
            if (useDefaultSite) BrandCode.DM.value else category?.site ?: ""
        )
        bundle.putString("CATEGORY_PREFFIX_STATE_KEY", prefix)
        bundle.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        // -1 is always sent for the list position here.
        bundle.putInt("ARG_POSITION_IN_LIST", -1)
        bundle.putBoolean("CUZTOMIZATION_PREVIEW", customizationPreview)
        bundle.putBoolean("FROM_CUSTOMIZATION", fromCustomization)
        bundle.putBoolean("FROM_BANNER_OR_DEEPLINK", fromBannerOrDeeplink)
        // The initiator is written by its name, and only when present; otherwise SEARCH_INITIATOR
        // is absent from the Bundle.
        searchInitiator?.let {
            bundle.putString(
                "SEARCH_INITIATOR",
                it.name
            )
        }
        bundle.putString("CATEGORY_SEARCH_QUERY_STATE_KEY", searchQuery)
        navigatorDelegate.navigate(
            R.id.action_global_open_catalog_goods_list,
            bundle
        )
    }
}
