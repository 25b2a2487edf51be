/*
 * Routes incoming links to app screens and converts between catalog URLs and goods filter objects.
 * handleWithAnalytics is the entry point. It reports UTM labels and sends special hosts to a web
 * view, the in-app browser or another app. Brand-host and app-scheme links go on to
 * resolveDeepLink, which tries the injected DeeplinkHandler set first and then the ordered path
 * patterns of the companion object. isSupported runs the same host and path tests, so callers can
 * ask ahead whether a link will be routed in the app. openFilterDeeplink parses a catalog path and
 * filter query into a GoodsFilter, buildUri writes a GoodsFilter back in the same format, and
 * lastOpenedUrl is the only mutable state kept between calls.
 */
package ru.melvilor.dmbonus.deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter
import ru.melvilor.dmbonus.analytics2api.reporters.app.trackable.UtmLabelsDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.api.nav.model.NavigationListener
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basemaps.api.BaseMapFilter
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.browserpage.api.BrowserOpener
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.cabinetsettings.api.SettingsActions
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.core.canary.domain.CanaryManager
import ru.melvilor.dmbonus.core.canary.domain.SetCanaryAction
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.deeplink.handler.DeeplinkHandler
import ru.melvilor.dmbonus.domain.categories.CategoryListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlagStorage
import ru.melvilor.dmbonus.featureflags.utils.FeatureFlagsEncoder
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.oldmain.api.PromoActionListener
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.pageconstructor.api.PageActionCallbacks
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.stories.api.StoriesListener
import ru.melvilor.dmbonus.storewifi.api.nav.WifiNavigation
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.AppRestarter
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.zooonboardingindm.api.OnboardingCallback

/**
 * Implements DeepLinkHandler by holding one navigator per feature plus the analytics, preference
 * and feature flag services its routing branches need; most constructor values are only stored and
 * called later from those branches. The host patterns built in init depend on buildConfigProvider,
 * so one instance recognizes only the hosts of the build flavor it was created in.
 */
class DeepLinkRouter(
    private val nav: ru.melvilor.dmbonus.nav.AppNavigator,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navExternal: ru.melvilor.dmbonus.navigation.common.api.AppNavigator,
    private val navApplication: ActivityNavigator,
    private val navDialog: DialogNavigator,
    private val navZooOnBoardingInDm: OnboardingCallback,
    private val navWebView: WebViewOpener,
    private val navBrowserPage: BrowserOpener,
    private val navPetList: PetListNav,
    private val navStories: StoriesListener,
    private val navPageConstructor: PageActionCallbacks,
    private val navOldMain: PromoActionListener,
    private val navMain: MainPageNavigation,
    private val navOrders: OrdersListAction,
    private val navGoodsList: GoodsListController,
    private val navCatalog: CatalogNavigator,
    private val navCumulativeDiscount: CumulativeDiscountNavigator,
    private val navProduct: ProductNavigator,
    private val navShops: ShopsNavigator,
    private val navPromocodes: PromocodeNavigator,
    private val navPersonalDataSettings: PersonalDataNavigator,
    private val navChildren: ChildEditActions,
    private val navCabinetSettings: SettingsActions,
    private val navCabinet: CabinetNavigator,
    private val navServices: ServicesJournalActions,
    private val navOrderDetail: OrderDetailNavigator,
    private val navCart: BasketNavigator,
    private val navAuthorization: AuthNavigator,
    private val navBattlePass: BattlePassNavigation,
    private val navReview: ReviewsNavigator,
    private val navStoreWifi: WifiNavigation,
    private val navEGiftCard: NavigationListener,
    private val navPromocoins: PromocoinsNavigator,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    deepLinkHandlers: Set<DeeplinkHandler>,
    private val categoriesRepository: CategoryListRepository,
    private val dmPreferences: AppPreferences,
    val feature: FeatureFlagManager,
    private val exchanger: DataMediator,
    private val appEventsAnalytics: AppReporter,
    private val mapAnalytics: MapReporter,
    private val rocketAnalyticsInteractor: RocketAnalytics,
    private val resManager: ResourceProvider,
    private val debugConfig: FeatureFlagStorage,
    debugUtils: AppRestarter,
    private val canaryDelegate: CanaryManager,
    featuresCodingUtils: FeatureFlagsEncoder,
    private val buildConfigProvider: BuildConfigProvider
) : DeepLinkHandler {

    // Consulted before the built-in patterns by both isSupported and resolveDeepLink, which take
    // the first handler whose canHandle accepts the normalized path, so when several handlers
    // accept the same path the set's iteration order decides which one resolves it.
    private val deepLinkHandlers: Set<DeeplinkHandler> = deepLinkHandlers

    // последний URL, отданный во внешний навигатор
    private var lastOpenedUrl: String? = null

    // Read from the feature flag manager on first access and cached by lazy for the life of this
    // router, so a flag changed later is not seen here. It gates both vendor parsing in
    // openFilterDeeplink and the sortforvendor branch in resolveDeepLink.
    private val isVendorFilterEnabled by lazy { feature.isEnabled(FeatureFlag.ShowVendor) }

    // Cached on first read like the vendor flag and consulted only in the gift cards branch, where
    // a disabled flag turns the link into a no-op that still returns NONE, so the browser is not
    // opened either.
    private val isEGiftCardEnabled by lazy { feature.isEnabled(FeatureFlag.SellingOwnEGiftCards) }

    // Cached on first read; with the flag off the coins path is consumed with no navigation and no
    // browser fallback.
    private val isPromocoinsEnabled by lazy { feature.isEnabled(FeatureFlag.PromoactionCoins) }

    // Built through LazyDelegates rather than the standard lazy, and read only in the battle pass
    // branch through isBattlePassAvailable.
    private val isBattlePassEnabled by LazyDelegates.lazyDelegate { feature.isEnabled(FeatureFlag.Raffle) }

    // Matches the app's own custom scheme; isSupported and resolveDeepLink use it to decide that
    // the path must be rebuilt from the whole string by normalizePath instead of being read from
    // Uri.path.
    private val appSchemePattern: Pattern

    // Accepts the http, https or mobile scheme on one of the hosts in the flavor's brandSchema,
    // followed by nothing or by a path starting with a slash; only links matching this or the app
    // scheme are resolved by path.
    private val httpDeepLinkPattern: Pattern

    // Matches the zoo-bonus subdomain of a brand host; handleWithAnalytics checks it before path
    // resolution and opens such links in a web view with the close button hidden.
    private val zooBonusPattern: Pattern

    // Same expression as zooBonusPattern; handleWithAnalytics tests it second and, on the RU
    // build, first offers the link to another app package before falling back to the web view.
    private val zooBonusFallbackPattern: Pattern

    init {
        // Picks the host alternation for the current build flavor, testing RU or Zoo first, then
        // BY, KZ and Eshe, so the first true check wins. Dots are escaped so they match literally
        // once inserted into the patterns below. For any other flavor the literal text none is
        // inserted, so the three host patterns accept only a host spelled exactly that way.
        val brandSchema = when {
            buildConfigProvider.isRuBuild() || buildConfigProvider.isZooBuild() -> "(kidsstore\\.example|www\\.kidsstore\\.example|mp\\.kidsstore\\.example|www\\.petstore\\.example|petstore\\.example|petstore\\.kidsstore\\.example|mpzooru\\.kidsstore\\.example)"
            buildConfigProvider.isByBuild() -> "(by\\.kidsstore-global\\.example|www\\.by\\.kidsstore-global\\.example|mpby\\.kidsstore\\.example|mpby\\.kidsstore-global\\.example|kidsstore-by\\.example|www\\.kidsstore-by\\.example)"
            buildConfigProvider.isKzBuild() -> "(kz\\.kidsstore-global\\.example|mpkz\\.kidsstore\\.example|mpkz\\.kidsstore-global\\.example|kidsstore-kz\\.example|www\\.kidsstore-kz\\.example)"
            buildConfigProvider.isEsheBuild() -> "(www\\.morestore\\.example|morestore\\.example)"
            else -> "none"
        }

        appSchemePattern = Pattern.compile("com.example.petstore.app://.*|")
        // Compiled here rather than in the companion object because they embed brandSchema, which
        // is known only after the build flavor has been read; the path-only patterns need no such
        // data and live in the companion.
        httpDeepLinkPattern = Pattern.compile("^(https|http|mobile)://$brandSchema(/.*|)")
        zooBonusPattern = Pattern.compile("^(https?://)zoo-bonus\\.$brandSchema(/.*|)")
        zooBonusFallbackPattern = Pattern.compile("^(https?://)zoo-bonus\\.$brandSchema(/.*|)")
    }

    // These wrappers only expose the cached flags; routing branches call them instead of reading
    // the properties directly.
    private fun isPromocoinsAvailable() = isPromocoinsEnabled

    private fun isBattlePassAvailable() = isBattlePassEnabled

    private fun isEGiftCardAvailable() = isEGiftCardEnabled

    // Fills a GoodsFilter from a catalog URL in two passes. First the path after
    // /catalog/index/name/{link} is peeled apart: brand, vendor, order, collection, is_sale and
    // categories are each read with findFirstGroup and then removed with removePatternMatch, so
    // later patterns only see what earlier ones left, and the rest is read as key-value segments.
    // Second, the filter query parameter is split on semicolons into price ranges, $gte and $lte
    // bounds and value lists. The filter passed in is mutated; nothing is returned.
    override fun openFilterDeeplink(
        filters: GoodsFilter,
        url: Uri,
        link: String?,
        searchQuery: String?,
        shopType: ShopType?
    ) {
        val filterKey = "filter"

        val filterParameter = url.getQueryParameter(filterKey)
        // Example: link sortforbrand and path
        // /catalog/index/name/sortforbrand/brand/123/order/price-asc/categories-45/pol-m leave
        // /brand/123/order/price-asc/categories-45/pol-m here. The brand step yields 123, the
        // order step price-asc and the categories step 45, and only /pol-m reaches the segment
        // loop below. A null url.path keeps every stage null, so only the query part can add
        // filters.
        val path = url.path?.removePrefix("/catalog/index/name/$link")
        val collegedBrand = findFirstGroup(path, brandPattern)
        val deletedBrand = removePatternMatch(path, brandPattern)
        val collegedVendor = findFirstGroup(deletedBrand, vendorPattern)
        val deletedVendor = removePatternMatch(deletedBrand, vendorPattern)
        // A sort in the path wins; the order query parameter is used only when the path has no
        // /order/ segment.
        val collegedOrderType = findFirstGroup(deletedVendor, orderSlugPattern) ?: url.getQueryParameter(orderKey)
        val deletedSlug = removePatternMatch(deletedVendor, orderSlugPattern)
        val collegedCollection = findFirstGroup(deletedSlug, collectionPattern)
        val deletedCollection = removePatternMatch(deletedSlug, collectionPattern)
        val collegedSale = findFirstGroup(deletedCollection, isSalePattern)
        val deletedSale = removePatternMatch(deletedCollection, isSalePattern)
        val collectedCategory = findFirstGroup(deletedSale, categoriesPattern)
        val deletedCategory = removePatternMatch(deletedSale, categoriesPattern)

        // если есть categoryId это значит что пришел айди а не алиас
        if (collectedCategory != null)
            filters.categoryId = collectedCategory

        // Each remaining segment counts only with exactly one hyphen: pol-m becomes key pol, value
        // m and id pol:m. The empty piece before the leading slash, and segments whose value
        // itself contains a hyphen such as a-b-c, are skipped because split gives other than two
        // parts.
        if (deletedCategory != null) {
            val modelFilters = deletedCategory.split("/")

            for (modelKey in modelFilters) {
                val filterParts = modelKey.split("-")

                if (filterParts.size == 2) {
                    val (filterOrCategory, filterValue) = filterParts
                    // The URL key gender is stored as sex, both in the id and in the name used to
                    // look up the filter type; the query loop below applies the same rename.
                    val filterChangedName = if (filterOrCategory == "gender") "sex" else filterOrCategory
                    val perFilterTypeKeyId = filterChangedName.plus(":").plus(filterValue)

                    filters.filtersSelected.add(
                        FilterKeyIdWithType(
                            perFilterTypeKeyId,
                            filterChangedName,
                            filterValue,
                            filterTypeOf(filterChangedName)
                        )
                    )
                }
            }
        }

        if (searchQuery != null)
            filters.search = searchQuery

        if (shopType != null)
            filters.shopType = shopType

        // The four sortfor links name a listing kind rather than a category, so only other links
        // become the category alias; for those four the alias stays whatever it was on the filter
        // passed in.
        if (link != "sortforcollection" && link != "sortforsale" && link != "sortforbrand" && link != "sortforvendor") {
            filters.categoryAlias = link
            filters.initialCategoryAlias = link
        }

        // A null link gives false. Otherwise a link containing the marker text marks a deep
        // discount listing, which buildUri later counts as one of the reasons to keep the category
        // alias and id in the URL.
        filters.isDeepDiscount = link?.contains("lovite-moment") ?: false

        // Sale listings switch promo on; is_sale is copied only when present, and on the Zoo build
        // the category alias is forced to the zoo catalog alias, since the sortforsale link itself
        // never sets one.
        if (link == "sortforsale") {
            filters.promo = true
            filters.usePromoName = true

            if (collegedSale != null)
                filters.isSale = collegedSale

            if (buildConfigProvider.isZooBuild())
                filters.categoryAlias = "zoozavr"
        }

        if (link == "sortforcollection" && collegedCollection != null)
            filters.initialCollectionId = collegedCollection

        if (collegedBrand != null)
            filters.initialBrandId = collegedBrand

        // Vendor ids are taken only while the vendor flag is on and the captured value is not
        // blank; otherwise the vendor segment is still stripped from the path above but discarded.
        val isVendorFeatureSupported = isVendorFilterEnabled

        if (isVendorFeatureSupported && !collegedVendor.isNullOrBlank())
            filters.initialVendorId = collegedVendor

        // The sort is picked by substring and the first match wins, so an order value such as
        // price-asc-forinstore gives PRICE_ASC here and FORINSTORE below. Anything unrecognised,
        // including popularity-desc itself, becomes POPULARITY_DESC. With no order value at all
        // the filter's existing sort is left untouched.
        if (collegedOrderType != null) {
            filters.goodsSortType = when {
                collegedOrderType.contains("date-desc") -> GoodsSortType.DATE_DESC
                collegedOrderType.contains("price-asc") -> GoodsSortType.PRICE_ASC
                collegedOrderType.contains("price-desc") -> GoodsSortType.PRICE_DESC
                collegedOrderType.contains("discount-desc") -> GoodsSortType.DISCOUNT_DESC
                collegedOrderType.contains("noveltypopularity-desc") -> GoodsSortType.NOVELTYPOPULARITY_DESC
                else -> GoodsSortType.POPULARITY_DESC
            }
        }

        if (collegedOrderType != null)
            // The mix variants are tested before their shorter forms because forinstore is a
            // substring of forinstoremix and forcourier of forcouriermix; putting the shorter
            // tests first would stop the mix qualifiers from ever being chosen.
            filters.goodsSortTypeQualifier = when {
                collegedOrderType.contains("storesavailability") -> GoodsSortType.Qualifier.STORESAVAILABILITY
                collegedOrderType.contains("forinstoremix") -> GoodsSortType.Qualifier.FORINSTOREREMIX
                collegedOrderType.contains("forinstore") -> GoodsSortType.Qualifier.FORINSTORE
                collegedOrderType.contains("forcouriermix") -> GoodsSortType.Qualifier.FORCOURIEREMIX
                collegedOrderType.contains("forcourier") -> GoodsSortType.Qualifier.FORCOURIER
                else -> GoodsSortType.Qualifier.REGULAR
            }

        // Records whether a category id is known, from the path here or already set on the filter;
        // buildUri reads it to decide whether the categories segment and initial alias are written
        // back. It is computed before the query is read, so a categories entry in the filter
        // parameter sets categoryId without setting this flag.
        filters.isSpecifyCategory = filters.categoryId != null

        // Переключатели для применения разных фильтров
        if (filterParameter == null) return
        val convertedFilter = filterParameter.replace("[]\\.", "")

        // Each entry is parsed in its own try block, so a malformed entry is dropped without
        // affecting the others: an entry with too few parts fails on destructuring, and one with a
        // non-numeric bound fails on toFloat.
        for (mFilter in convertedFilter.split(";")) {
            if (mFilter.startsWith("price:")) {
                try {
                    // Example: price:900,100 splits into 900 and 100, is reordered to 100 to 900,
                    // and is stored under the price.price key, which buildUri later writes back as
                    // price:100,900.
                    val (priceMin, priceMax) = mFilter.split(":")[1].split(",")

                    val filterKeyId = FilterKeyId("price.price", "price.price", "price.price")

                    val (min, max) = (priceMin.toFloat() to priceMax.toFloat()).let { (min, max) ->
                        if (min > max) max to min else min to max
                    }

                    filters.filtersRangesSelected[filterKeyId.valueKey] = min to max
                } catch (_: Exception) {}
            } else if (mFilter.contains("\$gte")) {
                try {
                    val (key, price) = mFilter.split("\$gte:")
                    val ranges = price.toFloat()
                    val rangeKey = "$key.$key"

                    val (_, max) = filters.filtersRangesSelected.getOrPut(rangeKey) { 0f to Float.MAX_VALUE }
                    filters.filtersRangesSelected[rangeKey] = ranges to max
                } catch (_: Exception) {}
            } else if (mFilter.contains("\$lte")) {
                try {
                    val (key, price) = mFilter.split("\$lte:")
                    val ranges = price.toFloat()
                    val rangeKey = "$key.$key"

                    val (min, _) = filters.filtersRangesSelected.getOrPut(rangeKey) { 0f to Float.MAX_VALUE }
                    filters.filtersRangesSelected[rangeKey] = min to ranges
                } catch (_: Exception) {}
            } else {
                try {
                    // not support customer_store
                    if (mFilter.startsWith("customer_store")) continue

                    // Only the first two colon-separated parts are used: brands:1,2 adds brands:1
                    // and brands:2 as separate selections. A categories entry also overwrites
                    // categoryId with its whole value, commas included.
                    val (key, value) = mFilter.split(":")
                    val filterName = if (key == "gender") "sex" else key

                    if (key == "categories")
                        filters.categoryId = value

                    for (filterId in value.split(",")) {
                        val filterKeyId = "${filterName}:${filterId}"

                        filters.filtersSelected.add(
                            FilterKeyIdWithType(filterKeyId, filterName, filterId, filterTypeOf(filterName))
                        )
                    }
                } catch (_: Exception) {}
            }
        }
    }

    // Writes a GoodsFilter back into the URL form openFilterDeeplink reads. The scheme is always
    // https and the host comes from baseUrl, or from the configured site URL when null; a URL
    // without a host gives an empty authority. A search filter produces search/results with qt and
    // searchType parameters. Otherwise at most one catalog path is chosen, by the priority brand,
    // vendor, collection, page-constructor promo, then category alias. The categories segment, the
    // order segment and the filter query follow.
    override fun buildUri(filters: GoodsFilter, baseUrl: String?, disableTypeCategory: Boolean): Uri {
        val filterKey = "filter"

        val builder = Uri.Builder()
        val parts = Uri.parse(baseUrl ?: AppConfig.siteUrl)
        val host = parts.host ?: ""

        builder.scheme("https").authority(host)

        // True when a brand, vendor or collection listing is also narrowed to a category id; this
        // alone is enough to set flag below.
        val hasEntityInCategory = if ((filters.initialVendorId != null || filters.initialBrandId != null || filters.initialCollectionId != null) && !filters.categoryId.isNullOrBlank()) true else false

        // flag decides whether the category id and initial alias belong in the URL: promo
        // listings, page-constructor promos, specified categories, deep discounts and
        // entity-plus-category listings keep them. disableTypeCategory forces it off, which drops
        // the categories segment and falls back to the plain category alias.
        val flag = if (disableTypeCategory) false else filters.promo || filters.isPromoFromPageConstructor || filters.isSpecifyCategory || filters.isDeepDiscount || hasEntityInCategory

        // Resolves to the initial alias only when flag is set and one exists; in every other case
        // the current categoryAlias is used, which may itself be null and then adds no catalog
        // path.
        val lastRowLink = when {
            filters.initialCategoryAlias != null -> {
                if (flag) filters.initialCategoryAlias else null
            }
            else -> filters.categoryAlias
        } ?: filters.categoryAlias

        if (filters.search != null) {
            builder.appendPath("search").appendPath("results")
            builder.appendQueryParameter("qt", filters.search)
            builder.appendQueryParameter("searchType", filters.shopType.valueForSearch)
        } else {
            // Only the first true case appends a path, so a filter with both brand and vendor ids
            // writes only the brand. Example: initialBrandId 123, categoryId 45, PRICE_ASC and one
            // pol:m selection give
            // /catalog/index/name/sortforbrand/brand/123/categories-45/order/price-asc with a
            // filter parameter holding pol:m;.
            when {
                filters.initialBrandId != null -> appendCatalogPath(
                    builder,
                    "sortforbrand",
                    "brand",
                    filters.initialBrandId
                )
                filters.initialVendorId != null -> appendCatalogPath(
                    builder,
                    "sortforvendor",
                    "vendor",
                    filters.initialVendorId
                )
                filters.initialCollectionId != null -> appendCatalogPath(
                    builder,
                    "sortforcollection",
                    "collection_id",
                    filters.initialCollectionId
                )
                filters.isPromoFromPageConstructor -> appendCatalogPath(
                    builder,
                    "sortforsale",
                    "is_sale",
                    "1"
                )
                lastRowLink != null -> appendCatalogPath(
                    builder,
                    lastRowLink
                )
            }
        }

        if (!filters.categoryId.isNullOrBlank() && flag)
            builder.appendPath("categories-${filters.categoryId}")

        val orderType = filters.goodsSortType
        // The default POPULARITY_DESC and a null sort add no order segment, so links with the
        // default sort stay shorter; the parser leaves the sort untouched when the segment is
        // absent.
        if (orderType != GoodsSortType.POPULARITY_DESC && orderType != null) {
            builder.appendPath("order")

            val sortType = when (orderType) {
                GoodsSortType.DATE_DESC -> "date-desc"
                GoodsSortType.PRICE_ASC -> "price-asc"
                GoodsSortType.PRICE_DESC -> "price-desc"
                GoodsSortType.DISCOUNT_DESC -> "discount-desc"
                GoodsSortType.POPULARITY_DESC -> "popularity-desc"
                GoodsSortType.NOVELTYPOPULARITY_DESC -> "noveltypopularity-desc"
                GoodsSortType.RATING_DESC -> "rating-desc"
            }

            builder.appendPath(sortType)
        }

        // Ranges and selections pass through sorted maps, so the same filter always encodes to the
        // same string whatever the insertion order. Bounds are truncated to Int: a price range of
        // 99.9 to 500 is written price:99,500;. Other ranges become name$gte:min; and
        // name$lte:max;, with name taken before the first dot, which undoes the key.key form the
        // parser builds.
        val encodedFilterParameters = buildString {
            for ((rangeKey, currentRanges) in filters.filtersRangesSelected.toSortedMap()) {
                if (rangeKey == "price.price") {
                    append("price:")
                    append(currentRanges.first?.toInt())
                    append(",")
                    append(currentRanges.second?.toInt())
                    append(";")
                    continue
                }

                val filterName = rangeKey.substringBefore(".")
                currentRanges.first?.let {
                    append("$filterName\$gte:${it.toInt()};")
                }

                currentRanges.second?.let {
                    append("$filterName\$lte:${it.toInt()};")
                }
            }

            // Selections are grouped by valueKey and their ids sorted as strings: brands 2 and 1
            // plus pol m encode as brands:1,2;pol:m;, and ids 10 and 9 come out as 10,9 because
            // the comparison is textual.
            for ((valueKey, filterValues) in filters.filtersSelected.groupBy { it.valueKey }.toSortedMap()) {
                val valueIds = filterValues.map { it.valueId }.sorted().joinToString(",")

                append(valueKey)
                append(":")
                append(valueIds)
                append(";")
            }
        }

        // An empty encoding adds no filter parameter at all rather than an empty one.
        if (encodedFilterParameters.isNotEmpty())
            builder.appendQueryParameter(filterKey, encodedFilterParameters)

        return builder.build()
    }

    // Blank input is ignored. A supported link is parsed, its UTM labels reported, and the first
    // matching route taken: a scheme equal to a brandHostRegex word goes by host, the present host
    // opens in the main page's deep link view, the deptransPattern host on the RU build opens in
    // the in-app browser, zoo-bonus hosts go to a web view, and the rest is resolved by path or
    // opened externally. An unsupported link is rebuilt for a web view when open_web_view is true,
    // and otherwise handed to the external navigator.
    override fun handleWithAnalytics(url: String, viewFrom: Analytics.GoodsViewFrom, source: DeeplinkSource) {
        if (url.isBlank()) {
            return
        }

        if (isSupported(url, true)) {
            if (url.isNotEmpty()) {
                // A parse failure is printed and the link dropped before any analytics or
                // navigation happens.
                val deepLink = try {
                    Uri.parse(url)
                } catch (deepLinkException: Exception) {
                    deepLinkException.printStackTrace()
                    return
                }

                // Each missing UTM parameter is reported as direct, so analytics always receives
                // all five labels, even for links that carry none.
                val utmSource = deepLink.getQueryParameter("utm_source") ?: "direct"
                val utmMedium = deepLink.getQueryParameter("utm_medium") ?: "direct"
                val utmCampaign = deepLink.getQueryParameter("utm_campaign") ?: "direct"
                val utmContent = deepLink.getQueryParameter("utm_content") ?: "direct"
                val utmTerm = deepLink.getQueryParameter("utm_term") ?: "direct"

                val utmLabels = UtmLabelsDataTrackable(
                    utmSource,
                    utmMedium,
                    utmCampaign,
                    utmContent,
                    utmTerm
                )
                appEventsAnalytics.onUtmLabels(utmLabels)

                // A MailTrackingId triggers a recommendation request together with the utm_term
                // value, which may be null; it is subscribed without handlers, so its result and
                // errors do not affect routing.
                val mailTrackingId = deepLink.getQueryParameter("MailTrackingId")
                val mailUtmTerm = deepLink.getQueryParameter("utm_term")
                if (mailTrackingId != null) {
                    rocketAnalyticsInteractor.rocketRepository.getRecommendationsByQuery(mailTrackingId, mailUtmTerm)
                        .applyIoToMainCompletable()
                        .subscribe()
                }

                val scheme = deepLink.scheme ?: ""
                // Regex.matches needs the whole scheme to match, so only a scheme equal to one of
                // the two words counts and an https link never takes this branch. Hosts other than
                // the three listed do nothing but still reset lastOpenedUrl.
                val isDMDeeplink = brandHostRegex.matches(scheme)

                when {
                    isDMDeeplink -> {
                        when (deepLink.host) {
                            "chat" -> navMultiFeaturesFacade.refresh()
                            "main" -> navMain.openMainLegacy()
                            "instorewifi" -> {
                                if (isAuthorizedUseCase.execute())
                                    navStoreWifi.goBack()
                                else
                                    showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_STORE_WIFI"))
                            }
                        }

                        // Every in-app route clears lastOpenedUrl so that a later external open of
                        // the same URL is not treated as a repeat.
                        lastOpenedUrl = null
                    }
                    presentHostPattern.matcher(url).matches() -> {
                        val deeplinkUrl = deepLink.toString()
                        navMain.openDeeplink("", deeplinkUrl)

                        lastOpenedUrl = null
                    }
                    else -> {
                        // Only the RU build treats this host specially; the contains check strips
                        // the regex escapes from DEPTRANS_HOST to get the plain host text. On
                        // other builds, or when the text is absent, the link continues to the
                        // checks below.
                        if (deptransPattern.matcher(url).matches() && buildConfigProvider.isRuBuild()) {
                            val deeplinkUrl = deepLink.toString()

                            if (deeplinkUrl.contains(DEPTRANS_HOST.replace("\\", ""))) {
                                navBrowserPage.open("", deeplinkUrl)
                                lastOpenedUrl = null
                                return
                            }
                        }

                        when {
                            zooBonusPattern.matcher(url).matches() -> {
                                // Example: a zoo-bonus link with path /a opens as the same URI
                                // with path /a/webview; buildUpon keeps the query parameters in
                                // place.
                                val zooUri = deepLink.buildUpon().appendPath("webview").toString()
                                navWebView.openWebView(zooUri, closeBtnArgs = CloseBtnArgs.Hidden)

                                lastOpenedUrl = null
                            }
                            zooBonusFallbackPattern.matcher(url).matches() && buildConfigProvider.isRuBuild() -> {
                                // The intent is limited to one package so only that app can
                                // receive it. When tryLaunch returns true the link is started for
                                // a result whose callback opens the web view; otherwise the web
                                // view opens immediately.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                    setPackage("com.example.petstore")
                                }

                                if (navExternal.tryLaunch(intent))
                                    navExternal.startForResult(intent) { openWebView(deepLink) }
                                else
                                    openWebView(deepLink)

                                lastOpenedUrl = null
                            }
                            else -> {
                                // Only links on a brand host or the app scheme are resolved by
                                // path; anything else that reached this point goes straight to the
                                // browser.
                                val result: DeepLinkAction =
                                    if (httpDeepLinkPattern.matcher(url).matches() || appSchemePattern.matcher(url).matches()) {
                                        resolveDeepLink(deepLink, viewFrom, source)
                                    } else {
                                        DeepLinkAction.OPEN_WEB_BROWSER
                                    }
                                val needBrowser = result == DeepLinkAction.OPEN_WEB_BROWSER

                                // Opening the same URL twice in a row passes true for both openUrl
                                // flags, and lastOpenedUrl keeps the URL so a third attempt is
                                // flagged too. RESTART_APP comes only from the develop feature
                                // branch, and the activity navigator is released after its
                                // preference write.
                                if (needBrowser) {
                                    navExternal.openUrl(
                                        url,
                                        url == lastOpenedUrl,
                                        url == lastOpenedUrl
                                    )
                                    lastOpenedUrl = url
                                } else {
                                    lastOpenedUrl = null

                                    if (result == DeepLinkAction.RESTART_APP) {
                                        navApplication.release()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // For unsupported links, reading open_web_view is guarded. parseBoolean returns true
            // only for the text true in any letter case, so a missing parameter means false.
            val uri = Uri.parse(url)

            val openWebView = try {
                java.lang.Boolean.parseBoolean(uri.getQueryParameter("open_web_view"))
            } catch (deepLinkException: Exception) {
                deepLinkException.printStackTrace()
                return
            }

            if (!url.isBlank() && openWebView) {
                val scheme = uri.scheme
                val baseUrl = if (scheme != null) {
                    uri.host?.let { host -> "$scheme://$host" } ?: "https://petstore.example"
                } else {
                    "https://petstore.example"
                }
                val zooUri = baseUrl + uri.path
                navWebView.openWebView(zooUri, closeBtnArgs = CloseBtnArgs.Hidden)

                // Unlike the supported branches this records the URL, so an immediate external
                // open of the same text is flagged as a repeat.
                lastOpenedUrl = url
            } else if (!url.isBlank()) {
                val scheme = uri.scheme ?: ""
                // Links whose scheme is one of the brand words are dropped silently here; all
                // others go to the external navigator with the same repeat flags as the supported
                // branch.
                if (!brandHostRegex.matches(scheme)) {
                    navExternal.openUrl(
                        url,
                        url == lastOpenedUrl,
                        url == lastOpenedUrl
                    )
                    lastOpenedUrl = url
                }
            }
        }
    }

    // Entry point for the older source enum: it converts the source to a view source and always
    // passes DeeplinkSource.Unknown, so links routed this way never show the customization fast
    // filters.
    override fun handle(url: String, source: Analytics.DeepLinkSource) =
        handleWithAnalytics(url, goodsViewFrom(source), DeeplinkSource.Unknown)

    /** The screens' source as the view source of the same value that the opened screens report. */
    private fun goodsViewFrom(source: Analytics.DeepLinkSource): Analytics.GoodsViewFrom = when (source) {
        // Each source maps to the view source of the same name, except PRODUCT, which becomes
        // PRODUCT_PAGE. The when is used as an expression with no else, so a new source value
        // fails compilation until it is mapped here.
        Analytics.DeepLinkSource.ACTION -> Analytics.GoodsViewFrom.ACTION()
        Analytics.DeepLinkSource.BARCODE_SCANNER -> Analytics.GoodsViewFrom.BARCODE_SCANNER()
        Analytics.DeepLinkSource.CABINET -> Analytics.GoodsViewFrom.CABINET()
        Analytics.DeepLinkSource.CATALOG -> Analytics.GoodsViewFrom.CATALOG()
        Analytics.DeepLinkSource.CHAT -> Analytics.GoodsViewFrom.CHAT()
        Analytics.DeepLinkSource.CHECKOUT -> Analytics.GoodsViewFrom.CHECKOUT()
        Analytics.DeepLinkSource.DEEPLINK_ACTION -> Analytics.GoodsViewFrom.DEEPLINK_ACTION()
        Analytics.DeepLinkSource.FAVORITES_ON_MAIN -> Analytics.GoodsViewFrom.FAVORITES_ON_MAIN()
        Analytics.DeepLinkSource.MAIN -> Analytics.GoodsViewFrom.MAIN()
        Analytics.DeepLinkSource.PREVIOUS_ORDERS -> Analytics.GoodsViewFrom.PREVIOUS_ORDERS()
        Analytics.DeepLinkSource.PRODUCT -> Analytics.GoodsViewFrom.PRODUCT_PAGE()
        Analytics.DeepLinkSource.SEARCH_HISTORY_ITEM -> Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM()
        Analytics.DeepLinkSource.SEARCH_SEARCH_BUTTON -> Analytics.GoodsViewFrom.SEARCH_SEARCH_BUTTON()
        Analytics.DeepLinkSource.UNDEFINED_DEEPLINK -> Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
    }

    // Answers whether handleWithAnalytics will route a link in the app. Brand-host and app-scheme
    // links pass when the path is empty or root, when a DeeplinkHandler accepts it, or when a
    // companion pattern matches; passing false for boolean also rejects such links carrying a
    // fragment. Other links pass only for the present host, the exact strings in knownDeepLinks,
    // the deptrans host, zoo-bonus hosts, and the fallback zoo-bonus test on the RU build.
    override fun isSupported(url: String, boolean: Boolean): Boolean {
        val isAppScheme = appSchemePattern.matcher(url).matches()

        if (httpDeepLinkPattern.matcher(url).matches() || isAppScheme) {
            val uri = Uri.parse(url)

            if (!boolean && uri.fragment != null) return false

            val rawPath = uri.path
            val normalizedPath = normalizePath(url)
            // For the app scheme the path is rebuilt from the whole string by normalizePath, and a
            // link with nothing after the scheme counts as the main screen, matching
            // resolveDeepLink's root case.
            if (rawPath.isNullOrEmpty() || rawPath == "/" || (isAppScheme && normalizedPath.isBlank())) return true

            val path = (if (isAppScheme) normalizedPath else rawPath).ifBlank { "" }
            val matchingHandler = deepLinkHandlers.firstOrNull { it.canHandle(path) }

            if (matchingHandler != null) return true

            // Only matches() is used, so each pattern must cover the whole path; patterns without
            // a $ anchor, such as the admin actions one, still reject trailing text.
            for (pattern in deepLinkPatterns) {
                if (pattern.matcher(path).matches()) return true
            }
        }

        return presentHostPattern.matcher(url).matches() ||
            url in knownDeepLinks ||
            deptransPattern.matcher(url).matches() ||
            zooBonusPattern.matcher(url).matches() ||
            (zooBonusFallbackPattern.matcher(url).matches() && buildConfigProvider.isRuBuild())
    }

    // схема приложения заменяется на "/", query отбрасывается
    private fun normalizePath(url: String): String {
        // Example: the app scheme followed by profile/orders?tab=1 becomes /profile/orders, the
        // same form Uri.path gives for an http link.
        return url
            .replace("com.example.petstore.app://", "/")
            .substringBefore("?")
    }

    // Shared by the many profile branches: it uses the bonus title resource and passes the
    // caller's key so the auth flow knows which screen was requested.
    private fun showBonusAuth(key: AuthorizationReason.DeepLink) {
        val authTitle = resManager.getString(R.string.authorize_for_bonus_title)
        showAuth(authTitle, key)
    }

    // Opens a category listing by alias. The alias goodsdm skips the lookup and opens it as a
    // brand. Otherwise the category is fetched asynchronously: on success the catalog opens with
    // the alias from the repository, and on error the alias is opened as a brand. An undefined
    // source is reported as DEEPLINK_CATALOG in every case. The returned subscription is not kept,
    // which is what the CheckResult suppression covers.
    @SuppressLint("CheckResult")
    private fun openGoodsList(
        lastRowLink: String,
        filters: GoodsFilter,
        viewFrom: Analytics.GoodsViewFrom,
        isSis: Boolean,
        isCustomization: Boolean
    ) {
        val isFromUnknown = viewFrom == Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()

        if (lastRowLink == "goodsdm") {
            val fromStat = if (isFromUnknown) Analytics.GoodsViewFrom.DEEPLINK_CATALOG() else viewFrom
            navCatalog.openBrand(lastRowLink, fromStat, null)
            return
        }

        categoriesRepository.getCategory(lastRowLink)
            .applyIoToMainSingle()
            .subscribe(
                { category ->
                    navCatalog.openCatalog(
                        filter = filters,
                        categoryAlias = category.alias,
                        from = if (isFromUnknown) Analytics.GoodsViewFrom.DEEPLINK_CATALOG() else viewFrom,
                        isFastFiltersVisible = isCustomization
                    )
                },
                { _ ->
                    navCatalog.openBrand(lastRowLink, if (isFromUnknown) Analytics.GoodsViewFrom.DEEPLINK_CATALOG() else viewFrom)
                }
            )
    }

    // Signed-in users go straight to the order screen by id. Others get the profile opened first
    // and an auth prompt on top, with the order id carried in the reason.
    private fun openOrderStatus(orderId: String) {
        if (isAuthorizedUseCase.execute()) {
            navOrderDetail.openOrderScreen(Analytics.OrderListSource.UNKNOWN, orderId)
        } else {
            navCabinet.openProfile()
            showAuth(resManager.getString(R.string.auth_offer_text_new), AuthorizationReason.OrderStatus(orderId))
        }
    }

    // Reports the map layers event before showing the map; the plain shops path passes null, and
    // the dm, zoo and mini paths pass their BaseMapFilter.
    private fun openShops(shopType: BaseMapFilter?) {
        mapAnalytics.reportMapLayers()

        navShops.showMap(tripSearch = shopType)
    }

    // Turns a brand or app-scheme link into a navigation call and returns what the caller does
    // next: NONE when handled, OPEN_WEB_BROWSER to open the link outside, RESTART_APP after a
    // setting write. Steps run in order and the first that applies returns: an empty or root path
    // opens main, an orderId query parameter opens the cabinet, a DeeplinkHandler accepting the
    // path resolves the query unless it gives null, then the first matching companion pattern
    // picks a branch. A path matching nothing returns OPEN_WEB_BROWSER.
    private fun resolveDeepLink(deepLink: Uri, viewFrom: Analytics.GoodsViewFrom, source: DeeplinkSource): DeepLinkAction {
        val defaultFrom: Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
        var from: Analytics.GoodsViewFrom = viewFrom as? Analytics.GoodsViewFrom ?: defaultFrom
        val isAppScheme = appSchemePattern.matcher(deepLink.toString()).matches()

        // When the caller's source is undefined, branches below replace from with a more specific
        // value such as DEEPLINK_PRODUCT or DEEPLINK_BRAND; a defined source is always kept.
        val isUndefined = from is Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK

        // HTTP links contribute only Uri.path, while app-scheme links pass the whole string so
        // normalizePath can strip the scheme and query. Example: an https link to /profile/orders/
        // gives /profile/orders/, which profileOrdersPattern accepts through its optional trailing
        // slash.
        val pathWithQuery = if (isAppScheme) deepLink.toString() else deepLink.path ?: ""

        val normalizedPath = normalizePath(pathWithQuery.trim())
        val query = deepLink.query.orEmpty().trim()

        val isSis = !deepLink.getQueryParameter("sis").isNullOrBlank()
        // Customization sources show fast filters in the catalog openings further down.
        val isDeepLinkCustomization = source == DeeplinkSource.Customization

        if (normalizedPath.isEmpty() || normalizedPath == "/") {
            navMain.openMainLegacy()
            return DeepLinkAction.NONE
        }

        if (normalizedPath.isNotEmpty()) {
            // Any non-root path carrying orderId is sent to the cabinet before handlers and
            // patterns are tried, whatever the path says.
            val orderId = try {
                deepLink.getQueryParameter("orderId")
            } catch (e: Exception) {
                null
            }

            if (orderId != null) {
                navCabinet.openDeepLink(orderId)
                return DeepLinkAction.NONE
            }
        }

        // A handler returning null does not stop routing; the built-in patterns are still tried,
        // so a handler can claim a path and still decline it based on the query.
        deepLinkHandlers.firstOrNull { it.canHandle(normalizedPath) }?.let { result ->
            val deeplinkAction = result.resolve(query)

            if (deeplinkAction != null) return deeplinkAction
        }

        // Read once per link and reused by every branch below, so all checks for one link see the
        // same sign-in state.
        val isAuthorized = isAuthorizedUseCase.execute()

        // Iteration follows the set's insertion order and the body returns on the first match, so
        // at most one branch runs. For /order/status/ followed by digits the winner is
        // orderStatusIdPattern, which checks sign-in, rather than the slug branch listed later.
        for (pattern in deepLinkPatterns) {
            val matcher = pattern.matcher(normalizedPath)
            if (!matcher.matches()) continue

            // when compares the Pattern objects themselves, so each branch fires only for that
            // exact instance. Patterns in the set with no branch here, such as presentsPattern or
            // chatSubstringPattern, reach else and return OPEN_WEB_BROWSER, even though
            // isSupported accepted them.
            val deepLinkActionResult: DeepLinkAction = when (pattern) {
                shopsPattern -> {
                    openShops(null)
                    DeepLinkAction.NONE
                }

                dmShopsPattern -> {
                    openShops(BaseMapFilter.DM)
                    DeepLinkAction.NONE
                }

                zooShopsPattern -> {
                    openShops(BaseMapFilter.ZOO)
                    DeepLinkAction.NONE
                }

                miniShopsPattern -> {
                    openShops(BaseMapFilter.MINI)
                    DeepLinkAction.NONE
                }

                shopItemPattern -> {
                    // firstGroup returns null unless the pattern has exactly one group; this one
                    // has, so the captured word is submitted to the shops navigator as a query.
                    val shopId = matcher.firstGroup()

                    if (!shopId.isNullOrEmpty())
                        navShops.onQuerySubmitted(shopId)
                    DeepLinkAction.NONE
                }

                profilePattern -> {
                    navCabinet.openBirthday()
                    DeepLinkAction.NONE
                }

                // Profile branches share one shape: a signed-in user gets the screen, anyone else
                // an auth prompt whose key names the requested screen, and NONE is returned in
                // both cases so the browser never opens.
                profileOrdersPattern -> {
                    if (isAuthorized)
                        navOrders.execute()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_ORDERS"))
                    DeepLinkAction.NONE
                }

                profileOrderPattern -> {
                    val orderId = matcher.firstGroup()

                    if (!orderId.isNullOrEmpty())
                        openOrderStatus(orderId)
                    DeepLinkAction.NONE
                }

                profileSubscriptionsPattern -> {
                    if (isAuthorized)
                        navCabinetSettings.dismiss()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_SETTINGS"))
                    DeepLinkAction.NONE
                }

                bonusCardPattern -> {
                    if (isAuthorized)
                        navMultiFeaturesFacade.clear()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_BONUSCARD"))
                    DeepLinkAction.NONE
                }

                // Unlike most profile branches, a signed-out user gets no auth prompt here; the
                // action query parameter, possibly null, is passed to openEmailConfirm.
                familyPattern -> {
                    if (isAuthorized) {
                        val action = try {
                            deepLink.getQueryParameter("action")
                        } catch (e: Exception) {
                            null
                        }
                        navCabinet.openEmailConfirm(action)
                    }
                    DeepLinkAction.NONE
                }

                petsPattern -> {
                    if (isAuthorized) {
                        navPetList.openPetList(
                            PetListArgs(Analytics.PetProfileType.CABINET_BONUS)
                        )
                    } else {
                        showAuth(
                            resManager.getString(R.string.authorize_for_bonus_title),
                            AuthorizationReason.PetProfile(AuthorizationReason.PetProfile.Key.LIST)
                        )
                    }
                    DeepLinkAction.NONE
                }

                childrenPattern -> {
                    if (isAuthorized) {
                        navChildren.trackView(Analytics.AccountSource.PUSH)
                    } else {
                        showAuth(
                            resManager.getString(R.string.authorize_for_bonus_title),
                            AuthorizationReason.CabinetChild
                        )
                    }
                    DeepLinkAction.NONE
                }

                // Opens a fixed page in the web view with the default close button, whatever query
                // the link carried.
                groomingPattern -> {
                    navWebView.openWebView("https://petstore.example/grooming/", closeBtnArgs = CloseBtnArgs.Default)
                    DeepLinkAction.NONE
                }

                profilePromocodesPattern,
                promocodesPattern -> {
                    // The from parameter is compared against the value strings of the two known
                    // coupon sources; any other or missing value passes null.
                    val fromParameter = deepLink.getQueryParameter("from")
                    val couponFrom = when (fromParameter) {
                        Analytics.ViewCouponFrom.PUSH.value -> Analytics.ViewCouponFrom.PUSH
                        Analytics.ViewCouponFrom.DISCOUNTS.value -> Analytics.ViewCouponFrom.DISCOUNTS
                        else -> null
                    }
                    navPromocodes.showCoupon(false, couponFrom)
                    DeepLinkAction.NONE
                }

                promocodeActivatePattern -> {
                    // The preference is written before the sign-in check, so it is set even when
                    // the user is only shown the auth prompt.
                    dmPreferences.setOfflinePromocodesActivated()

                    if (isAuthorized)
                        navPromocodes.showCoupon()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_PROMOCODES"))
                    DeepLinkAction.NONE
                }

                favoritesPattern -> {
                    if (isAuthorized)
                        // inplacePattern has to match the whole query string, so favorites open in
                        // place only when inplace is the sole query parameter.
                        navGoodsList.updateMode(false, inplacePattern.toRegex().matches(query), GoodsListType.FAVORITES)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_FAVORITES"))
                    DeepLinkAction.NONE
                }

                // Prefers the story id saved in the zoo onboarding state; without one the zoo
                // catalog alias is opened as a brand instead.
                zooOnboardingStoryPattern -> {
                    val storyId = dmPreferences.zooOnboardingState.storyId
                    if (storyId != null)
                        navStories.onStoryId(storyId)
                    else
                        navCatalog.openBrand("zoozavr", Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                    DeepLinkAction.NONE
                }

                // Triggers the onboarding action only when a non-empty bottom sheet id is saved;
                // otherwise the link is consumed with no navigation.
                zooOnboardingBottomSheetPattern -> {
                    val bottomSheetId = dmPreferences.zooOnboardingState.bottomSheetDmId
                    if (bottomSheetId != null && bottomSheetId.isNotEmpty())
                        navZooOnBoardingInDm.onAction()
                    DeepLinkAction.NONE
                }

                boughtPattern -> {
                    if (isAuthorized)
                        navGoodsList.updateMode(false, type = GoodsListType.BOUGHT)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_BOUGHT"))
                    DeepLinkAction.NONE
                }

                viewedPattern -> {
                    if (isAuthorized)
                        navGoodsList.updateMode(false, type = GoodsListType.RECENTLY_VIEWED)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_RECENTLY_VIEWED_PRODUCTS"))
                    DeepLinkAction.NONE
                }

                personalPattern -> {
                    if (isAuthorized)
                        navPersonalDataSettings.openPersonalData()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_PERSONAL"))
                    DeepLinkAction.NONE
                }

                bankCardPattern -> {
                    if (isAuthorized)
                        navCabinet.openDeepLink(null)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_BANKCARD"))
                    DeepLinkAction.NONE
                }

                profileShopsPattern -> {
                    if (isAuthorized)
                        navShops.onMyLocationClicked()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_SHOPS"))
                    DeepLinkAction.NONE
                }

                addressesPattern -> {
                    if (isAuthorized)
                        navCabinet.openAddresses()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_ADDRESSES"))
                    DeepLinkAction.NONE
                }

                posPattern -> {
                    if (isAuthorized)
                        navShops.onBackClicked()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_POS"))
                    DeepLinkAction.NONE
                }

                chatPattern -> {
                    if (isAuthorized)
                        navMultiFeaturesFacade.refresh()
                    else
                        showAuth(resManager.getString(R.string.auth_offer_text_chat), AuthorizationReason.Chat)
                    DeepLinkAction.NONE
                }

                reviewsPattern -> {
                    if (isAuthorized)
                        navCabinet.showMessage(Analytics.ReviewsFrom.DEEPLINK.value, false)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_REVIEWS"))
                    DeepLinkAction.NONE
                }

                publishedReviewsPattern -> {
                    if (isAuthorized)
                        navCabinet.showMessage(Analytics.ReviewsFrom.DEEPLINK.value, true)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_REVIEWS_PUBLISHED"))
                    DeepLinkAction.NONE
                }

                questionsPattern -> {
                    if (isAuthorized)
                        navReview.setProgressVisible(false)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_QUESTIONS"))
                    // These branches return from the function directly instead of yielding a value
                    // to when; the result is the same NONE.
                    return DeepLinkAction.NONE
                }

                answersPattern -> {
                    if (isAuthorized)
                        navReview.setProgressVisible(true)
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_ANSWERS"))
                    return DeepLinkAction.NONE
                }

                // The flag is read on every such link here, unlike the cached flags; with the flag
                // off the link is consumed silently.
                cumulativeDiscountPattern -> {
                    if (feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)) {
                        if (isAuthorized)
                            navCumulativeDiscount.openCumulativeDiscounts()
                        else
                            showAuth(key = AuthorizationReason.CumulativeDiscount)
                    }
                    DeepLinkAction.NONE
                }

                ratingPattern -> {
                    navCabinet.openBirthday()
                    navCabinet.showUserRating(null)
                    DeepLinkAction.NONE
                }

                localWifiPattern -> {
                    if (isAuthorized)
                        navStoreWifi.goBack()
                    else
                        showBonusAuth(AuthorizationReason.DeepLink("KEY_PROFILE_STORE_WIFI"))
                    DeepLinkAction.NONE
                }

                // Recognised only so the path counts as supported and is not sent to the browser;
                // no navigation happens.
                tinkoffAuthPattern -> {
                    DeepLinkAction.NONE
                }

                // Numeric ids from these three forms go through openOrderStatus and its sign-in
                // check; the /orders/ form also accepts slugs with letters and hyphens, which are
                // passed on as an id all the same.
                orderStatusIdPattern,
                ordersSlugPattern,
                orderIdPattern -> {
                    val orderId = matcher.firstGroup()

                    if (!orderId.isNullOrEmpty())
                        openOrderStatus(orderId)
                    DeepLinkAction.NONE
                }

                // These capture slugs and open the order screen by order code, with no sign-in
                // check.
                orderStatusPattern,
                orderProlongatePattern,
                orderConfirmPattern -> {
                    val orderSlug = matcher.firstGroup()

                    if (!orderSlug.isNullOrEmpty())
                        navOrderDetail.openOrderScreen(Analytics.OrderListSource.UNKNOWN, orderCode = orderSlug)
                    DeepLinkAction.NONE
                }

                notificationsPattern -> {
                    navMultiFeaturesFacade.showPage(NotificationCenterPage.NOTIFICATIONS)
                    DeepLinkAction.NONE
                }

                feedbackPattern -> {
                    navMultiFeaturesFacade.showPage(NotificationCenterPage.FEEDBACK)
                    DeepLinkAction.NONE
                }

                appBonusPattern -> {
                    navCabinet.closeCabinet()
                    DeepLinkAction.NONE
                }

                bonusCardUpgradePattern -> {
                    navMain.showMainScreen()
                    DeepLinkAction.NONE
                }

                cartPattern -> {
                    navCart.openCart()
                    DeepLinkAction.NONE
                }

                catalogPattern -> {
                    navCatalog.openCatalog()
                    DeepLinkAction.NONE
                }

                catalogMelvilorPattern -> {
                    navCatalog.openCatalog()
                    DeepLinkAction.NONE
                }

                // Builds a fresh filter from the search URL. searchType zoo or common picks the
                // shop, and any other value leaves it unset. With a qt parameter the goods list
                // opens; otherwise the catalog opens with the parsed filter. Example:
                // /search/results?qt=ball&searchType=zoo gives search text ball and ZOOZAVR.
                searchResultsPattern -> {
                    AppLogger.log(AppLogger.LogLevel.d) { deepLink.toString() }
                    val goodsFilter = GoodsFilter()
                    val searchQuery = deepLink.getQueryParameter("qt")
                    val shopType = try {
                        when (deepLink.getQueryParameter("searchType") ?: "") {
                            "zoo" -> ShopType.ZOOZAVR
                            "common" -> ShopType.DETSKY_MIR
                            else -> null
                        }
                    } catch (e: Exception) {
                        null
                    }

                    openFilterDeeplink(goodsFilter, deepLink, searchQuery = searchQuery, shopType = shopType)

                    if (goodsFilter.search != null) {
                        if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_ACTION()
                        val searchHint = resManager.getString(R.string.search_hint)
                        navGoodsList.showGoods(goodsFilter, from, source = null, event = null)
                    } else {
                        if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_ACTION()
                        navCatalog.openCatalog(
                            filter = goodsFilter,
                            from = from,
                            isFastFiltersVisible = isDeepLinkCustomization
                        )
                    }
                    DeepLinkAction.NONE
                }

                // Each marketing branch opens a fixed page in the main screen's deep link view,
                // titled from a string resource.
                mssPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_mss), "https://www.kidsstore.example/mss/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                blackFridayPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_blackfriday), "https://www.kidsstore.example/blackfriday/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                darMechtyPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_darite_mechty), "https://www.kidsstore.example/darite_mechty/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                newYearPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_newyear), "https://www.kidsstore.example/newyear/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                shopDayPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_shopday), "https://www.kidsstore.example/shopday/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                manuPattern -> {
                    navMain.openDeeplink(resManager.getString(R.string.marketing_manu), "https://www.kidsstore.example/manu/?utm_source=mp")
                    DeepLinkAction.NONE
                }

                utilityPattern -> {
                    openUtilityLink(deepLink)
                    DeepLinkAction.NONE
                }

                // A non-numeric or overflowing id becomes 0 through toLongOrNull and orZero and is
                // ignored, just like an explicit 0.
                storiesPattern -> {
                    val storyId = matcher.firstGroup()?.toLongOrNull().orZero()
                    if (storyId > 0L)
                        navStories.onStoryId(storyId)
                    DeepLinkAction.NONE
                }

                childBirthdayPattern -> {
                    val childId = matcher.firstGroup()
                    if (!childId.isNullOrEmpty()) {
                        if (isAuthorized) {
                            navChildren.saveChildName(childId, Analytics.ChildrenEntry.PUSH)
                        } else {
                            showAuth(
                                resManager.getString(R.string.authorize_for_bonus_title),
                                AuthorizationReason.BirthdaySecondCelebration(childId)
                            )
                        }
                    }
                    DeepLinkAction.NONE
                }

                productPattern -> {
                    val productId = matcher.firstGroup()
                    if (productId != null) {
                        // matchSingleGroup needs the whole query to match, so variant_id=77 yields
                        // 77, while variant_id=77&x=1 yields null and the product opens without a
                        // variant.
                        val variantId = matchSingleGroup(query, variantIdPattern)
                        if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_PRODUCT()
                        navProduct.openProduct(productId, variantId, viewFrom = from)
                    }
                    DeepLinkAction.NONE
                }

                // A numeric review parameter opens that review's question-answers screen; a
                // missing or non-numeric value opens the product's review list instead.
                productReviewsPattern -> {
                    val reviewId = deepLink.getQueryParameter("review")?.toLongOrNull()
                    if (reviewId != null) {
                        navReview.openQuestionAnswers(Analytics.ReviewsFrom.DEEPLINK.value, reviewId, null)
                    } else {
                        val productId = matcher.firstGroup()
                        val reviewSource = Analytics.ReviewsFrom.DEEPLINK.value
                        navReview.openProductReviews(productId = productId, source = reviewSource)
                    }
                    DeepLinkAction.NONE
                }

                productQuestionsPattern -> {
                    val productId = matcher.firstGroup()
                    // A question parameter opens that single question of the product; without it
                    // all of the product's questions are listed.
                    if (productId != null) {
                        val questionId = deepLink.getQueryParameter("question")
                        if (questionId != null)
                            navReview.openProductQuestion(ProductQuestionArgs.ByQuestionId(questionId, productId, null))
                        else
                            navReview.openAllProductQuestions(AllProductQuestionArgs.ByProductId(productId))
                    }
                    return DeepLinkAction.NONE
                }

                sortForCategoryPattern -> {
                    // This pattern has three groups, so firstGroup would return null; group 1 is
                    // read directly and holds the category alias. The optional brand segment is
                    // still picked up, because openFilterDeeplink searches the whole path for
                    // /brand/. Example: /sortforcategory/toys/brand/5 gives alias toys and
                    // initialBrandId 5.
                    val lastRowCatalogLink = matcher.group(1) ?: return DeepLinkAction.NONE
                    val goodsFilter = GoodsFilter()

                    openFilterDeeplink(goodsFilter, deepLink, lastRowCatalogLink)
                    goodsFilter.isTagCategory = true
                    if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_CATEGORY()
                    navCatalog.openCatalog(
                        filter = goodsFilter,
                        from = from,
                        goodsViewFrom = Analytics.ProductViewFrom.Categories()
                    )
                    DeepLinkAction.NONE
                }

                // The first segment after /catalog/index/name/ picks the listing kind.
                // sortforcollection, sortforsale, sortforbrand and, with the vendor flag on,
                // sortforvendor open the catalog with the matching product view source. Other
                // links that produced both a category alias and an id, with categories in the
                // path, open that category. A link with only an alias goes through openGoodsList,
                // and anything else is opened as a brand; with the vendor flag off, sortforvendor
                // ends up there.
                catalogNamePattern -> {
                    val lastRowCatalogLink = matcher.firstGroup()
                    if (lastRowCatalogLink != null) {
                        val goodsFilter = GoodsFilter()
                        openFilterDeeplink(goodsFilter, deepLink, lastRowCatalogLink)

                        if (lastRowCatalogLink == "sortforcollection") {
                            if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_ACTION()
                            navCatalog.openCatalog(
                                filter = goodsFilter,
                                from = from,
                                goodsViewFrom = Analytics.ProductViewFrom.Collections(),
                                isFastFiltersVisible = isDeepLinkCustomization
                            )
                        } else if (lastRowCatalogLink == "sortforsale") {
                            goodsFilter.promo = true
                            if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_ACTION()
                            navCatalog.openCatalog(
                                filter = goodsFilter,
                                from = from,
                                goodsViewFrom = Analytics.ProductViewFrom.Sale(),
                                isFastFiltersVisible = isDeepLinkCustomization
                            )
                        } else if (lastRowCatalogLink == "sortforbrand") {
                            if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_BRAND()
                            navCatalog.openCatalog(
                                filter = goodsFilter,
                                from = from,
                                goodsViewFrom = Analytics.ProductViewFrom.Brands(),
                                isFastFiltersVisible = isDeepLinkCustomization
                            )
                        } else if (lastRowCatalogLink == "sortforvendor" && isVendorFilterEnabled) {
                            if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_VENDOR()
                            navCatalog.openCatalog(
                                filter = goodsFilter,
                                from = from,
                                goodsViewFrom = Analytics.ProductViewFrom.Vendors(),
                                isFastFiltersVisible = isDeepLinkCustomization
                            )
                        } else if (goodsFilter.categoryAlias != null && normalizedPath.contains("categories") && goodsFilter.categoryId != null) {
                            val categoryAlias = goodsFilter.categoryAlias ?: ""
                            // An undefined source is reported as DEEPLINK_GOODLIST_WITH_FILTERS
                            // when hasGoodsFilter reports filters; otherwise the source passes
                            // through unchanged.
                            val goodsFrom = if (isUndefined && goodsFilter.hasGoodsFilter())
                                Analytics.GoodsViewFrom.DEEPLINK_GOODLIST_WITH_FILTERS()
                            else
                                from
                            navCatalog.openCatalog(
                                filter = goodsFilter,
                                categoryAlias = categoryAlias,
                                from = goodsFrom,
                                isFastFiltersVisible = isDeepLinkCustomization
                            )
                        } else if (goodsFilter.categoryAlias != null) {
                            openGoodsList(goodsFilter.categoryAlias ?: "", goodsFilter, from, isSis, isDeepLinkCustomization)
                        } else {
                            if (isUndefined) from = Analytics.GoodsViewFrom.DEEPLINK_CATALOG()
                            navCatalog.openBrand(lastRowCatalogLink, from)
                        }
                    }
                    DeepLinkAction.NONE
                }

                adminActionsPattern -> {
                    // Opens the old main screen's promo by the captured numeric id, with the deep
                    // link channel.
                    val promoId = matcher.firstGroup()
                    if (!promoId.isNullOrEmpty())
                        navOldMain.openPromo(promoId.toInt(), Analytics.Channel.DEEPLINK)
                    DeepLinkAction.NONE
                }

                // Recognised so the link counts as supported, but nothing opens.
                cartIdPattern -> {
                    DeepLinkAction.NONE
                }

                developFeaturePattern -> {
                    // The only branch that can return RESTART_APP, through handleAppSettingsLink;
                    // handleWithAnalytics then releases the activity navigator.
                    handleAppSettingsLink(deepLink)
                }

                scannerPattern,
                scannerOmniPattern -> {
                    // Stores true under OPEN_SCANNER in the data mediator instead of calling a
                    // navigator.
                    exchanger.setValueForKey(true, "OPEN_SCANNER")
                    DeepLinkAction.NONE
                }

                promoPattern -> {
                    val promoId = matcher.firstGroup()?.toLongOrNull().orZero()
                    if (promoId > 0L)
                        navOldMain.openPromo(promoId.toInt(), Analytics.Channel.DEEPLINK)
                    DeepLinkAction.NONE
                }

                pagePattern -> {
                    val alias = matcher.firstGroup()
                    // With an alias the page constructor opens it, in preview mode when preview is
                    // true; without one the link goes to the browser.
                    val isPreview = deepLink.getBooleanQueryParameter("preview", false)

                    if (alias != null) {
                        navPageConstructor.openUrl(alias, isPreview)
                        return DeepLinkAction.NONE
                    }
                    DeepLinkAction.OPEN_WEB_BROWSER
                }

                actionsPattern -> {
                    if (buildConfigProvider.isZooBuild())
                        navMain.goBack()
                    else
                        navMain.goBack()
                    DeepLinkAction.NONE
                }

                vkAuthPattern -> {
                    DeepLinkAction.NONE
                }

                featureFlagPattern -> {
                    DeepLinkAction.NONE
                }

                // Runs SetCanaryAction in the canary manager's own coroutine scope, so routing
                // returns NONE before it finishes; nothing happens unless the AllowSetCanary flag
                // is on.
                canaryPattern -> {
                    if (canaryDelegate.featureFlag.isEnabled(FeatureFlag.AllowSetCanary)) {
                        canaryDelegate.scope.launch {
                            SetCanaryAction(canaryDelegate)()
                        }
                    }
                    DeepLinkAction.NONE
                }

                battlePassPattern -> {
                    // The captured id opens the raffle screen only while the battle pass flag is
                    // on; otherwise the link is consumed silently.
                    if (isBattlePassAvailable()) {
                        val battlePassId = matcher.firstGroup()
                        if (battlePassId != null)
                            navBattlePass.openRaffle(InitScreenArgument(battlePassId))
                    }
                    DeepLinkAction.NONE
                }

                giftCardSuccessPattern -> {
                    DeepLinkAction.NONE
                }

                giftCardsPattern -> {
                    if (isEGiftCardAvailable())
                        navEGiftCard.onReset()
                    DeepLinkAction.NONE
                }

                coinsPattern -> {
                    if (isPromocoinsAvailable())
                        navPromocoins.openMainScreen()
                    DeepLinkAction.NONE
                }

                else -> {
                    DeepLinkAction.OPEN_WEB_BROWSER
                }
            }

            return deepLinkActionResult
        }

        return DeepLinkAction.OPEN_WEB_BROWSER
    }

    // Example: /develop/feature/android_services_enabled?value=true stores true; any other value,
    // including a missing one, stores false. The preference write uses apply, which is
    // asynchronous, and the RESTART_APP result makes the caller release the activity. Any other
    // last segment is ignored and gives NONE.
    private fun handleAppSettingsLink(deepLink: Uri): DeepLinkAction {
        val pathSegment = deepLink.lastPathSegment.orEmpty()
        val value = deepLink.getQueryParameter("value").orEmpty().trim()

        return when {
            pathSegment == "android_services_enabled" -> {
                val serviceEnabled = value == "true"
                dmPreferences.preferences.edit().putBoolean("android_services_enabled", serviceEnabled).apply()
                DeepLinkAction.RESTART_APP
            }
            else -> {
                DeepLinkAction.NONE
            }
        }
    }

    // Does nothing unless the services journal flag is on. /utility/products/{id} sets the service
    // status for a positive numeric last segment, /utility/external opens its url parameter
    // outside the app, and /utility/journals/page/{id} opens that service page; other utility
    // paths are consumed with no action. Example: /utility/products/42 passes 42, while
    // /utility/products/x passes nothing.
    private fun openUtilityLink(uri: Uri) {
        if (feature.isEnabled(FeatureFlag.ServicesJournalHuggies)) {
            val path = uri.path ?: ""

            if (path.startsWith("/utility/products/")) {
                val productId = uri.lastPathSegment?.toLongOrNull().orZero()
                if (productId > 0L) {
                    navServices.setServiceStatus(productId)
                }
            } else if (path.startsWith("/utility/external")) {
                val externalUrl = uri.getQueryParameter("url")
                if (externalUrl != null) {
                    navExternal.openUrl(externalUrl)
                }
            } else if (path.startsWith("/utility/journals/page/")) {
                val pageId = uri.lastPathSegment?.toLongOrNull().orZero()
                if (pageId > 0L) {
                    navServices.openService(pageId)
                }
            }
        }
    }

    // Appends a webview segment to the link's path and opens the result with the close button
    // hidden; buildUpon keeps the query and fragment.
    private fun openWebView(deepLink: Uri) {
        val path = deepLink.buildUpon()
            .appendPath("webview")
            .toString()
        navWebView.openWebView(path, closeBtnArgs = CloseBtnArgs.Hidden)
    }

    // Opens the social sign-in entry with an optional title and the reason key; the cumulative
    // discount branch passes no title.
    fun showAuth(title: String? = null, key: AuthorizationReason) = navAuthorization.openSocialEntry(AuthSocialEntryPointArgument(title, key))

    // Holds the path patterns, which need no build information, and the helpers shared by
    // openFilterDeeplink and buildUri; the internal members are visible across the module.
    internal companion object {
        init {
            Uri.parse(AppConfig.siteUrl).host.orEmpty().removePrefix("www.")
        }

        // Applied to a URI scheme with matches(), so it accepts only a scheme equal to one of the
        // two words.
        private val brandHostRegex = Regex("kidsstore|petstore")
        // Query parameter name read as the fallback sort in openFilterDeeplink.
        private const val orderKey = "order"

        // Path patterns allow an optional trailing slash through /?$, so /shops and /shops/ route
        // the same way.
        private val shopsPattern: Pattern = Pattern.compile("^/shops/?$")
        private val dmShopsPattern: Pattern = Pattern.compile("^/shops/dm/?$")
        private val zooShopsPattern: Pattern = Pattern.compile("^/shops/zoo/?$")
        private val miniShopsPattern: Pattern = Pattern.compile("^/shops/mini/?$")
        private val shopItemPattern: Pattern = Pattern.compile("^/shops/item/id/(\\w+?)/?$")
        private val profilePattern: Pattern = Pattern.compile("^/profile/?$")
        private val profileOrdersPattern: Pattern = Pattern.compile("^/profile/orders/?$")
        // Reluctant groups such as (\\d+?) change nothing under matches(), which forces the group
        // to run up to the optional slash: /profile/orders/123/ captures 123.
        private val profileOrderPattern: Pattern = Pattern.compile("^/profile/orders/(\\d+?)/?$")
        private val profileSubscriptionsPattern: Pattern = Pattern.compile("^/profile/subscriptions/?$")
        private val bonusCardPattern: Pattern = Pattern.compile("^/profile/bonuscard/?$")
        private val familyPattern: Pattern = Pattern.compile("^/profile/family/?$")
        private val childrenPattern: Pattern = Pattern.compile("^/profile/children/?$")
        private val petsPattern: Pattern = Pattern.compile("^/profile/pets/?$")
        private val childBirthdayPattern: Pattern = Pattern.compile("^/profile/children/(\\d+?)/hb?$")
        private val profilePromocodesPattern: Pattern = Pattern.compile("^/profile/promocodes/?$")
        private val promocodesPattern: Pattern = Pattern.compile("^/promocodes/?$")
        private val promocodeActivatePattern: Pattern = Pattern.compile("^/promocodes/activate/?$")
        private val favoritesPattern: Pattern = Pattern.compile("^/profile/favorites/?$")
        private val inplacePattern: Pattern = Pattern.compile("^inplace=true?$")
        private val boughtPattern: Pattern = Pattern.compile("^/profile/bought/?$")
        private val viewedPattern: Pattern = Pattern.compile("^/profile/viewed/?$")
        private val personalPattern: Pattern = Pattern.compile("^/profile/personal/?$")
        private val bankCardPattern: Pattern = Pattern.compile("^/profile/bankcard/?$")
        private val profileShopsPattern: Pattern = Pattern.compile("^/profile/shops/?$")
        private val addressesPattern: Pattern = Pattern.compile("^/profile/addresses/?$")
        private val posPattern: Pattern = Pattern.compile("^/profile/pos/?$")
        private val reviewsPattern: Pattern = Pattern.compile("^/profile/reviews/?$")
        private val chatPattern: Pattern = Pattern.compile("^/chat/hde/?$")
        private val publishedReviewsPattern: Pattern = Pattern.compile("^/profile/reviews/published/?$")
        private val questionsPattern: Pattern = Pattern.compile("^/profile/questions/?$")
        private val answersPattern: Pattern = Pattern.compile("^/profile/answers/?$")
        private val cumulativeDiscountPattern: Pattern = Pattern.compile("^/profile/cumulative_discount/?$")
        private val ratingPattern: Pattern = Pattern.compile("^/profile/rating/?$")
        private val localWifiPattern: Pattern = Pattern.compile("^/profile/localwifi/?$")
        private val tinkoffAuthPattern: Pattern = Pattern.compile("^/auth/tinkoff/?$")
        private val notificationsPattern: Pattern = Pattern.compile("^/notifications/?$")
        private val feedbackPattern: Pattern = Pattern.compile("^/feedback/?$")
        private val cartIdPattern: Pattern = Pattern.compile("^/cart/(\\d+?)/?$")
        private val orderStatusIdPattern: Pattern = Pattern.compile("^/order/status/(\\d+?)/?$")
        // Internal so other classes in the module can match order status slugs; it is listed after
        // orderStatusIdPattern in deepLinkPatterns, so purely numeric values never reach its
        // branch.
        internal val orderStatusPattern: Pattern = Pattern.compile("^/order/status/([\\w-]+)/?$")
        private val orderProlongatePattern: Pattern = Pattern.compile("^/order/prolongate/([\\w-]+)/?$")
        private val orderConfirmPattern: Pattern = Pattern.compile("^/order/confirm/([\\w-]+)/?$")
        private val ordersSlugPattern: Pattern = Pattern.compile("^/orders/([\\w-]+)/?$")
        private val orderIdPattern: Pattern = Pattern.compile("^/order/(\\d+?)/?$")
        private val productPattern: Pattern = Pattern.compile("^/product/index/id/(\\d+?)/?$")
        // Used with matchSingleGroup on the raw query string, not on the path.
        private val variantIdPattern: Pattern = Pattern.compile("variant_id=(\\d+?)/?$")
        // Captures the first segment after the catalog prefix and allows any further path, which
        // openFilterDeeplink then parses.
        internal val catalogNamePattern: Pattern = Pattern.compile("^/catalog/index/name/([\\w-]+)(?:/.*)?$")
        private val sortForCategoryPattern: Pattern = Pattern.compile("^/sortforcategory/([A-Za-z0-9_-]+)(/brand/(\\d+))?/?$")
        private val productReviewsPattern: Pattern = Pattern.compile("^/product/index/id/(\\d+?)/reviews/?$")
        private val productQuestionsPattern: Pattern = Pattern.compile("^/product/index/id/(\\d+?)/questions/?$")
        // No $ anchor, but isSupported and resolveDeepLink call matches(), so /admin/actions/5/x
        // is still rejected.
        internal val adminActionsPattern: Pattern = Pattern.compile("^/admin/actions/(\\d+?)")
        private val bonusCardUpgradePattern: Pattern = Pattern.compile("^/bonus/card/upgrade/?$")
        private val appBonusPattern: Pattern = Pattern.compile("^/app/bonus/?$")
        private val cartPattern: Pattern = Pattern.compile("^/cart/?$")
        private val catalogPattern: Pattern = Pattern.compile("^/catalog/?$")
        private val catalogMelvilorPattern: Pattern = Pattern.compile("^/catalog/melvilor/?$")
        // Accepts anything after /search/results, since the search terms arrive in the query.
        private val searchResultsPattern: Pattern = Pattern.compile("^/search/results.*$")
        private val mssPattern: Pattern = Pattern.compile("^/mss/?$")
        private val blackFridayPattern: Pattern = Pattern.compile("^/blackfriday/?$")
        private val darMechtyPattern: Pattern = Pattern.compile("^/darite_mechty/?$")
        private val shopDayPattern: Pattern = Pattern.compile("^/shopday/?$")
        private val newYearPattern: Pattern = Pattern.compile("^/newyear/?$")
        private val manuPattern: Pattern = Pattern.compile("^/manu/?$")
        private val presentsPattern: Pattern = Pattern.compile("^/presents/?$")
        private val scannerPattern: Pattern = Pattern.compile("^/scanner/?$")
        private val scannerOmniPattern: Pattern = Pattern.compile("^/scanner/omni/?$")
        private val storiesPattern: Pattern = Pattern.compile("^/stories/(\\d+?)/?$")
        private val promoPattern: Pattern = Pattern.compile("^/promo/(\\d+?)/?$")
        private val pagePattern: Pattern = Pattern.compile("^/page/([\\w-]+)(?:/.*)?$")
        private val actionsPattern: Pattern = Pattern.compile("^/actions/?$")
        private val vkAuthPattern: Pattern = Pattern.compile("^/auth/vk/?$")
        private val zooOnboardingStoryPattern: Pattern = Pattern.compile("^/zoo/onboarding/story/?$")
        private val zooOnboardingBottomSheetPattern: Pattern = Pattern.compile("^/zoo/onboarding/bottomsheet/?$")
        // Accepts any non-empty remainder; its branch only returns NONE.
        private val featureFlagPattern: Pattern = Pattern.compile("^/ff/(.+)$")
        private val bankCardAltPattern: Pattern = Pattern.compile("^/profile/bankcard/?$")
        // Matched with matches(), so it accepts only the exact path /chat, not paths that merely
        // contain it.
        private val chatSubstringPattern: Pattern = Pattern.compile("/chat")

        // части пути списка товаров
        private val brandPattern: Pattern = Pattern.compile("/brand/(\\d+)")
        // These are searched with find rather than matches, so each can appear anywhere in what is
        // left of the path; the order slug stops at the first character other than a lowercase
        // letter or hyphen.
        private val vendorPattern: Pattern = Pattern.compile("/vendor/(\\d+)")
        private val orderSlugPattern: Pattern = Pattern.compile("/order/([a-z\\-]+)")
        private val collectionPattern: Pattern = Pattern.compile("/collection_id/(\\d+)")
        private val categoriesPattern: Pattern = Pattern.compile("/categories-(\\d+)")
        private val isSalePattern: Pattern = Pattern.compile("/is_sale/(\\d+)")

        // Used with matches(), so only the bare origin, with no path or trailing slash, qualifies.
        private val presentHostPattern: Pattern = Pattern.compile("^(https|http)://present\\.kidsstore\\.example")
        private const val DEPTRANS_HOST = "deptrans\\.kidsstore\\.example"
        // DEPTRANS_HOST keeps its regex escapes so it can be embedded here; handleWithAnalytics
        // removes the backslashes when it needs the plain host text.
        private val deptransPattern: Pattern = Pattern.compile("^(https|http)://$DEPTRANS_HOST(/.*|)")

        private val battlePassPattern: Pattern = Pattern.compile("^/lotteries/([\\w-]+)/battlepass/?$")
        private val utilityPattern: Pattern = Pattern.compile("^/utility/.*")
        private val developFeaturePattern: Pattern = Pattern.compile("^/develop/feature/.*")
        // No end anchor, but matches() limits it to /canary and /canary/.
        private val canaryPattern: Pattern = Pattern.compile("^/canary/?")
        private val groomingPattern: Pattern = Pattern.compile("^/grooming/?$")

        /** gift-cards/{GUID}/success */
        private val giftCardSuccessPattern: Pattern = Pattern.compile("^/gift-cards/([A-Za-z0-9-]+)/success/$")

        private val giftCardsPattern: Pattern = Pattern.compile("^/gift-cards/?$")
        private val coinsPattern: Pattern = Pattern.compile("^/coins/([\\w-]+)/?$")

        // порядок важен: срабатывает первый подходящий шаблон
        private val deepLinkPatterns: Set<Pattern> = setOf(
            shopsPattern,
            dmShopsPattern,
            zooShopsPattern,
            miniShopsPattern,
            shopItemPattern,
            profilePattern,
            profileOrdersPattern,
            profileOrderPattern,
            profileSubscriptionsPattern,
            bonusCardPattern,
            familyPattern,
            childrenPattern,
            petsPattern,
            profilePromocodesPattern,
            promocodesPattern,
            promocodeActivatePattern,
            favoritesPattern,
            boughtPattern,
            viewedPattern,
            personalPattern,
            bankCardPattern,
            profileShopsPattern,
            addressesPattern,
            posPattern,
            childBirthdayPattern,
            reviewsPattern,
            publishedReviewsPattern,
            questionsPattern,
            answersPattern,
            cumulativeDiscountPattern,
            ratingPattern,
            localWifiPattern,
            chatPattern,
            groomingPattern,
            tinkoffAuthPattern,
            notificationsPattern,
            feedbackPattern,
            cartIdPattern,
            orderStatusIdPattern,
            ordersSlugPattern,
            orderIdPattern,
            orderStatusPattern,
            orderProlongatePattern,
            orderConfirmPattern,
            productPattern,
            productReviewsPattern,
            productQuestionsPattern,
            catalogNamePattern,
            sortForCategoryPattern,
            adminActionsPattern,
            appBonusPattern,
            cartPattern,
            catalogPattern,
            catalogMelvilorPattern,
            searchResultsPattern,
            chatSubstringPattern,
            bankCardAltPattern,
            utilityPattern,
            storiesPattern,
            mssPattern,
            blackFridayPattern,
            darMechtyPattern,
            shopDayPattern,
            newYearPattern,
            manuPattern,
            bonusCardUpgradePattern,
            developFeaturePattern,
            presentsPattern,
            scannerPattern,
            scannerOmniPattern,
            promoPattern,
            pagePattern,
            actionsPattern,
            vkAuthPattern,
            zooOnboardingStoryPattern,
            zooOnboardingBottomSheetPattern,
            featureFlagPattern,
            canaryPattern,
            battlePassPattern,
            giftCardSuccessPattern,
            giftCardsPattern,
            coinsPattern
        )
        // Compared as exact strings in isSupported, so any query or trailing slash sends these
        // links on to the other checks; handleWithAnalytics routes them by host once they pass.
        private val knownDeepLinks: Set<String> = setOf(
            "kidsstore://main",
            "kidsstore://chat",
            "kidsstore://instorewifi",
            "petstore://instorewifi"
        )

        // Maps a filter key to the type stored with each selection. Example: pol gives MULTIPLE,
        // price gives RANGE and stores gives STORES; unknown keys, including sex after the gender
        // rename, give SINGLE.
        fun filterTypeOf(filterKey: String): String = when (filterKey) {
            FilterKey.PRICE.value -> FilterType.RANGE.value
            FilterKey.MINDISCOUNTS.value -> FilterType.SINGLE.value
            FilterKey.BRANDS.value,
            FilterKey.VENDORS.value,
            FilterKey.CATEGORIES.value,
            FilterKey.POL.value,
            FilterKey.VOZRASTNAYA_GRUPPA.value,
            FilterKey.TOLKO_U_NAS.value -> FilterType.MULTIPLE.value
            FilterKey.STORES.value -> FilterType.STORES.value
            FilterKey.SITES.value -> FilterType.SITE.value
            else -> FilterType.SINGLE.value
        }

        // Writes catalog/index/name followed by each non-blank argument. Example: sortforbrand,
        // brand and 123 add catalog/index/name/sortforbrand/brand/123, while a blank lastRowLink
        // leaves just catalog/index/name.
        fun appendCatalogPath(builder: Uri.Builder, lastRowLink: String, secondRowName: String? = null, catalogId: String? = null) {
            builder.appendPath("catalog").appendPath("index").appendPath("name")

            if (!lastRowLink.isBlank())
                builder.appendPath(lastRowLink)

            if (!secondRowName.isNullOrBlank())
                builder.appendPath(secondRowName)

            if (!catalogId.isNullOrBlank())
                builder.appendPath(catalogId)
        }

        // Removes every match, not only the first, and passes null through, so the peeling chain
        // in openFilterDeeplink stays null once the path is null.
        fun removePatternMatch(source: String?, pattern: Pattern): String? {
            if (source == null) return null

            return source.replace(pattern.toRegex(), "")
        }

        // Requires the whole input to match and the pattern to have exactly one group; anything
        // else returns null.
        fun matchSingleGroup(input: String, pattern: Pattern): String? {
            val matcher = pattern.matcher(input)
            return if (matcher.matches() && matcher.groupCount() == 1) matcher.group(1) else null
        }

        // Uses the first match anywhere in the input; a pattern with more or fewer than one group
        // yields null even when it matches. Example: /x/brand/12/brand/34 gives 12.
        fun findFirstGroup(input: String?, pattern: Pattern): String? {
            if (input == null) return null

            val match = pattern.toRegex().find(input)
            val groupValues = match?.groupValues

            return if (groupValues != null && groupValues.size == 2) groupValues[1] else null
        }
    }

    // The value strings are the keys as written in URLs, and filterTypeOf compares incoming keys
    // against them.
    enum class FilterKey(val value: String) {
        PRICE("price"),
        MINDISCOUNTS("mindiscounts"),
        BRANDS("brands"),
        VENDORS("vendors"),
        CATEGORIES("categories"),
        STORES("stores"),
        SITES("sites"),
        POL("pol"),
        VOZRASTNAYA_GRUPPA("vozrastnaya_gruppa"),
        TOLKO_U_NAS("tolko_u_nas")
    }

    // Used with the one-group patterns; for patterns with several groups, such as
    // sortForCategoryPattern, callers read matcher.group directly.
    private fun Matcher.firstGroup(): String? = if (groupCount() == 1) group(1) else null
}
