/*
 * Loads the orders list page by page and keeps the merged result in ordersPage, which the page's
 * state helpers read to show content, empty or error states. loadPage shows a loading state,
 * cancels any earlier load, builds offsets and launches the request in the delegate scope;
 * mergeOrdersPage then appends or replaces orders. On the active tab, launchCachedActiveOrdersLoad
 * can first show cached orders, which real data later replaces. Empty results and failures are
 * sent to monitoring with the offsets used.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersLoader
import ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.order.OrderOffsets
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.orderslist.presentation.page.toContentOrEmpty
import ru.melvilor.dmbonus.orderslist.presentation.page.toContentOrError
import ru.melvilor.dmbonus.orderslist.presentation.page.toNoConnectionOrAbstractError
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Делегат для загрузка новых страниц в экрана заказов
 */
class OrdersPagingDelegate(
    internal val ordersInteractor: OrdersUseCase,
    internal val ordersCachedPaymentInteractor: OrderPaymentLoader,
    private val feature: FeatureFlagManager,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val dmPreferences: AppPreferences,
    private val apm: MonitoringApi,
    internal val getCachedOrdersUseCase: ActiveOrdersLoader,
) : BaseDelegate(), PaymentDelegate {

    internal var parentPage: OrdersPageActions? = null
    /**
     * Orders merged across all loaded pages, plus the completed, processing and meta values of the
     * latest page; isCache marks data that came from the cache.
     */
    internal var ordersPage: OrderListPageModel? = null
    internal var loadJob: Job? = null
    /**
     * Read once per delegate; it chooses between numeric offsets and id-based offsets taken from
     * the last page's meta.
     */
    private val offsetPaginationEnabled by lazy {
        feature.isEnabled(FeatureFlag.OrdersPagination)
    }
    private val linkingCardsKzAndRbEnabled by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)
    private val activeOrderCachingEnabled by feature.lazyBooleanFlag(FeatureFlag.ActiveOrderCaching)
    var currentPage: Int = 1

    override fun subscribe() {}

    override fun unsubscribe() {}

    override fun attach(parent: OrdersPageActions) {
        parentPage = parent
    }

    /**
     * page is 1-based; the loading state and the progress get the 0-based index page - 1.
     */
    fun loadPage(page: Int) {
        parentPage?.page?.apply {
            infinityLiveData.toPageLoading((page - 1))
            requestStateHolder.value = RequestState.Progress(
                page = (page - 1),
                size = infinityLiveData.value?.items?.size.orZeroInt(),
                delayedDisplayMs = 0L
            )
        }
        // Only one load runs at a time, so a slow earlier response cannot merge after a newer
        // request.
        loadJob?.cancel()
        // Without the flag, offsets step by 10, so page 3 gives offset 20. With it, page 1 starts
        // from default offsets and later pages continue from the online and offline ids in the
        // last merged page's meta.
        val currentOffset = when {
            !offsetPaginationEnabled -> OrderOffsets(offset = (page - 1) * 10)
            page == 1 -> OrderOffsets()
            else -> OrderOffsets(
                onlineOffsetId = ordersPage?.meta?.onlineOffsetId,
                offlineOffsetId = ordersPage?.meta?.offlineOffsetId,
            )
        }
        loadJob = getDelegateScope().launch {
            try {
                val isActiveTab = parentPage?.page?.mode == OrdersListTab.ACTIVE
                var newPage = ordersInteractor.getOrdersPage(currentOffset, isActiveTab)
                mergeOrdersPage(newPage, page)
                parentPage?.page.toContentOrEmpty({ ordersPage }, page)
                // An empty page resets currentPage to 1 and is logged as a normal message with no
                // error.
                if (newPage?.orders.isNullOrEmpty()) {
                    currentPage = 1
                    logOrdersLoadError(currentOffset, null)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                logOrdersLoadError(currentOffset, e)
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                parentPage?.page.toNoConnectionOrAbstractError({ ordersPage }, page)
            }
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. associateBy keeps one order per code,
     * in its first position but with the later value, so old [A, B] plus new [B2, C] becomes [A,
     * B2, C]. Cached data is dropped first so it never mixes with fetched orders.
     */
    internal fun mergeOrdersPage(newOrdersPage: OrderListPageModel, page: Int) {
        if (ordersPage?.isCache == true) {
            ordersPage = null
        }
        val mergedList = when (page) {
            1 -> newOrdersPage.orders
            else -> ordersPage?.orders.orEmpty() + newOrdersPage.orders
        }.associateBy { item -> item.code }.values.toList()
        ordersPage = OrderListPageModel(newOrdersPage.completed, newOrdersPage.processing, newOrdersPage.meta, mergedList, newOrdersPage.isCache)
    }

    internal fun logOrdersLoadError(offset: OrderOffsets, e: Throwable?) {
        val message = "offset: ${offset.offset}, onlineOffsetId: ${offset.onlineOffsetId} offlineOffsetId: ${offset.offlineOffsetId}"
        apm.sendMessage(
            if (e != null) {
                LogMessage.ErrorMessage(name = "orders_list", text = message, importance = LogMessage.MessageImportance.CRITICAL, error = e)
            } else {
                LogMessage.NormalMessage(name = "orders_list", text = message, importance = LogMessage.MessageImportance.CRITICAL)
            }
        )
    }

    fun launchCachedActiveOrdersLoad(forceLoading: Boolean): Job? {
        // Starts only with the caching flag on, on the active tab, and while nothing or only cache
        // is loaded; otherwise it returns null and nothing starts.
        return if (activeOrderCachingEnabled && parentPage?.page?.mode == OrdersListTab.ACTIVE && (ordersPage == null || ordersPage?.isCache == true)) {
            getDelegateScope().launch {
                val cache = OrderListPageModel(orders = getCachedOrdersUseCase.loadCachedActiveOrders(), isCache = true)
                // Merged as page 1, so the cache replaces the list; the next real load drops it
                // because isCache is true.
                mergeOrdersPage(cache, 1)
                parentPage?.page.toContentOrError({ ordersPage }, 1)
            }
        } else {
            null
        }
    }

}
