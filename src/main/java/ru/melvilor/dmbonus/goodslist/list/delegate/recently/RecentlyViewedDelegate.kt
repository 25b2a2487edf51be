/*
 * Supplies a list screen with the recently viewed products and builds an empty state when nothing
 * is left to show. Loading goes through loadRange, which waits for the first successful emission
 * of the use case flow, reports failures and notifies the parent listener; loadStoredGoods reuses
 * it. attachProductClick then applies a site filter when the screen was opened from the main page,
 * a flag read from the saved state handle at construction. It either hands the products to the
 * caller's content callback or returns a single empty-state item, while the remaining list hooks
 * return fixed values or do nothing.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate
import ru.melvilor.dmbonus.goodslist.list.mapper.EmptyStateMapper
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RecentlyViewedDelegate(
    stateHandle: SavedStateHandle,
    private val recentlyInteractor: RecentlyViewedProductsUseCase,
    private val exceptionDelegate: ErrorReporter,
    private val emptyStateMapper: EmptyStateMapper,
    private val navCatalog: CatalogNavigator,
    private val resManager: ResourceProvider,
) : BaseDelegate(), ListDelegate {

    companion object {
        /**
         * A shared list with default meta and no items.
         */
        val EMPTY = GoodsList(GoodsMeta(), mutableListOf())
    }

    override fun getColumnCount(): Int = 100

    /**
     * The offset is ignored, so every call fetches the whole recently viewed list. Errors other
     * than cancellation are reported, not rethrown, and come back as a failed Result.
     */
    override suspend fun loadRange(offset: Int): Result<GoodsList> =
        runCatching { fetchRecentlyViewed() }.also { result ->
            result.onFailure {
                // Cancellation is rethrown from inside also, so it propagates instead of being
                // reported, and because this runs first a cancelled load notifies no parent
                // listener.
                if (it is CancellationException) throw it
                exceptionDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            // The parent is notified both on success and on failure
            result.onSuccess { parentListener?.onSuccess() }
            result.onFailure { parentListener?.onSuccess() }
        }

    override fun getProductViewFrom(): Analytics.ProductViewFrom = Analytics.ProductViewFrom.Recently()

    override fun getCategoryState(): CategoryTop.State = CategoryTop.fromViewed(resManager)

    override suspend fun attachProductClick(
        products: GoodsList,
        setContentState: (GoodsList, MutableList<RecyclerItem>) -> Unit
    ): List<RecyclerItem> {
        // Opened from the main page, only zoozavr goods count
        val items = products.items.filter { !fromMainPage || it.site == "zoozavr" }
        // The filtered items only decide between content and empty state; setContentState still
        // gets the unfiltered products plus a fresh empty list. For example, opened from the main
        // page with three goods from other sites, nothing passes the filter and the empty-state
        // item is returned instead.
        if (items.isNotEmpty()) return mutableListOf<RecyclerItem>().also { setContentState(products, it) }
        return mutableListOf<RecyclerItem>().also { it.add(emptyStateMapper.createEmptyState(iconRes = R.drawable.ic_empty_recently_viewed, titleRes = ru.melvilor.dmbonus.zoo.R.string.recently_viewed_add_goods, onCatalogClick = navCatalog::openCatalog)) }
    }

    /**
     * Read once at construction; a missing or false argument means no site filter is applied.
     */
    private val fromMainPage = stateHandle.get<Boolean>("ARGS_IS_FROM_MAIN_PAGE") == true

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.PRODUCT_LIST

    /**
     * Skips non-success emissions and suspends until the first Success, whose products become the
     * list. If the flow ends with no Success, first() throws, and loadRange turns that into a
     * failed Result.
     */
    private suspend fun fetchRecentlyViewed(): GoodsList =
        recentlyInteractor.execute(
            RecentlyViewedProductsUseCase.Parameters(false),
            GeneralExceptionHandlerParams.DEFAULT
        )
            .filterIsInstance<Result2.Success<RecentlyViewedProducts>>()
            .map { GoodsList(GoodsMeta(), it.data.products.toMutableList()) }
            .first()

    /**
     * Each call returns a new flow holding null, so no receiving-control state is ever shown.
     */
    override fun getReceivingControlState(): StateFlow<ReceivingControlItemV2.State?> = MutableStateFlow(null)

    /**
     * Nothing to attach: this list keeps no product, provider or scroll state.
     */
    override fun attachDelegates(
        productDelegate: ProductDelegateImpl,
        productProvider: GoodsListViewModel,
        scrollKeeper: GoodsListViewModel
    ) {
    }

    /**
     * The offset passed here makes no difference, since loadRange ignores it, so this reloads the
     * full list and notifies the parent listener again.
     */
    override suspend fun loadStoredGoods(): Result<GoodsList> =
        loadRange(0)

    /**
     * No start-up work; loading happens only when loadRange or loadStoredGoods is called.
     */
    override fun onStart() {
    }
}
