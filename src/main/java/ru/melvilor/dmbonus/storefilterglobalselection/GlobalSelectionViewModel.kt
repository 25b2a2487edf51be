/*
 * Acts as a catalog screen with no visible content, driving store-filter selection that is
 * triggered by adding products to the cart. start() subscribes two observers to data-mediator keys
 * and clears the session selection counter. It also registers this object as the fast-filters
 * delegate's catalog screen, then loads delivery filters in the background and stores a maximum
 * selection count. The observers work on this object's shared state: the filter delegate,
 * navigator, preferences and goodsFilter. onCleared() removes the subscriptions and resets the
 * counter, the delegate and the filter session, while many screen methods just return empty or
 * fixed values.
 */
package ru.melvilor.dmbonus.storefilterglobalselection

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogFastFiltersDelegate
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSessionFactory
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.storefilterglobalselection.api.StoreFilterGlobalSelectionBase
import ru.melvilor.dmbonus.utils.CallerFinder

public class GlobalSelectionViewModel(
    public val filtersDelegate: CatalogFastFiltersDelegate,
    public val navCatalog: CatalogNavigator,
    public val exchanger: DataMediator,
    public val loadGoodsListDeliveryFiltersInteractor: DeliveryFiltersLoader,
    public val generalExceptionHandlerDelegate: ErrorReporter,
    public val dmPreferences: AppPreferences,
    public val feature: FeatureFlagManager,
    getProductFilterSessionUseCase: ProductFilterSessionFactory,
) : StoreFilterGlobalSelectionBase(),
    CatalogScreenView {

    /**
     * GlobalSelectionObserver requires this flag before it opens a results screen.
     */
    public val storeSelectionFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.StoreFilterGlobalSelection)

    /**
     * Filter session under a fixed key: applyFilter writes into it, getSessionKey exposes its key,
     * and onCleared resets it.
     */
    public val productFilterSession: ProductFilterSession =
        getProductFilterSessionUseCase.createSession(
            SessionDataKey(
                key = "store_filter_selection_by_adding_product_to_cart_delegate_FILTER_SESSION_SCOPE",
                pref = "product_filters"
            )
        )

    override var deliveryFilters: DeliveryFiltersModel? = null

    /**
     * setDeepLink replaces this default, and getUuid returns it to build the "FilterSecondPage"
     * key. Changing it after start() makes onCleared remove a different key than the one start()
     * observed.
     */
    private var uuid2: String = "store_filter_selection_by_adding_product_to_cart_delegate"

    /**
     * Starts as a default GoodsFilter; setFilter may set it to null, and then the cart observer
     * opens no results screen.
     */
    public var goodsFilter: GoodsFilter? = GoodsFilter()

    /**
     * Built on first access so the observer receives a fully constructed this; start() registers
     * both observers.
     */
    private val cartAddObserver by lazy {
        GlobalSelectionObserver(
            this
        )
    }

    private val switchObserver by lazy {
        CartNotificationObserver(
            this
        )
    }

    override fun setFilter(filter: GoodsFilter?) {
        goodsFilter = filter
    }

    override fun getFilter2(): GoodsFilter? {
        return goodsFilter
    }

    override fun getSessionKey(): SessionDataKey {
        return productFilterSession.sessionDataKey
    }

    override fun getCategory2(): Category? = null

    override fun setDeepLink(deepLink: String) {
        uuid2 = deepLink
    }

    override fun refreshGoods() {
    }

    override fun resetFilters() {
    }

    override fun setPromoVisible(promoVisible: Boolean) {
    }

    override fun setGridMode(gridMode: Boolean): Unit = Unit

    override fun setFastFiltersVisible(fastFiltersVisible: Boolean) {
    }

    /**
     * Applied filters go into the product filter session, not into goodsFilter.
     */
    override fun applyFilter(goodsFilter: GoodsFilter) {
        productFilterSession.setGoodsFilter(goodsFilter)
    }

    override fun getGoods(): GoodsList? = null

    /**
     * The screen-facing getFilter always returns null, while getFilter2 exposes goodsFilter.
     */
    override fun getFilter(): GoodsFilter? {
        return null
    }

    override fun isFiltersApplied(): Boolean {
        return false
    }

    override fun isSearchActive(): Boolean {
        return false
    }

    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun getFoundGoods(): GoodsList? = null

    override fun getUuid(): String {
        return uuid2
    }

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom {
        return Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
    }

    override fun getSpanCount(): Int {
        return 0
    }

    override fun onCleared() {
        // Removes the same two keys that start() observed, plus the second-page key built from the
        // registered screen's uuid.
        exchanger.removeKey("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART")
        exchanger.removeKey("SWITCHING_TO_GLOBAL_DELIVERY_FILTER_SELECTION")
        filtersDelegate.apply {
            catalogScreen?.let { screen ->
                exchanger.removeKey(screen.uuid + "FilterSecondPage")
            }
            reset()
        }
        // Puts the session counter back to 0, so a later selection flow counts from zero.
        dmPreferences.setStoreFilterSelectionCount(0)
        productFilterSession.reset()
        super.onCleared()
    }

    override fun start() {
        exchanger.observeKey("SWITCHING_TO_GLOBAL_DELIVERY_FILTER_SELECTION", switchObserver)
        exchanger.observeKey("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART", cartAddObserver)
        // Writes only when the stored counter is non-zero, which skips a needless preferences
        // write.
        if (dmPreferences.sharedPreferences.getInt("STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION", 0) != 0) {
            dmPreferences.setStoreFilterSelectionCount(0)
        }
        filtersDelegate.startPoint = StartPoint.OTHER_PLACES_WITH_GOODS
        // The delegate keeps this object as its screen; onCleared reads the uuid back from there.
        filtersDelegate.catalogScreen = this
        filtersDelegate.exchanger.observeKey(getUuid() + "FilterSecondPage", filtersDelegate.filterSecondPageObserver)
        // Runs in delegateScope. A load failure is reported and ends the coroutine, so no maximum
        // count is stored and any earlier value stays.
        delegateScope.launch {
            try {
                loadGoodsListDeliveryFiltersInteractor.loadDeliveryFilters()
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                return@launch
            }
            var count: Int = loadGoodsListDeliveryFiltersInteractor.config.deliveryFilterSelectionRequestCount()
            // A non-positive configured count falls back to 2; 0 or -1 become 2, while 5 stays 5.
            if (count <= 0) count = 2
            // commit() writes synchronously on the coroutine's thread rather than scheduling the
            // write the way apply() does.
            dmPreferences.sharedPreferences.edit().putInt("MAX_STORE_FILTER_SELECTION_COUNT", count).commit()
        }
    }
}
