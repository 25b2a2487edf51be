/*
 * Supplies the previously bought goods as a ListDelegate. Both loadRange and loadStoredGoods call
 * fetchPurchasedGoods, which queries PurchasedProductsUseCase and takes the first result with data
 * through PreviouslyPurchasedGoodsFlow and then GoodsListFlow. attachProductClick then turns the
 * loaded GoodsList into recycler items. It either uses the caller's content-state callback or
 * builds a single empty-state item that opens the catalog. The remaining overrides return fixed
 * values, and the delegate and start hooks do nothing.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.bought

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate
import ru.melvilor.dmbonus.goodslist.list.mapper.EmptyStateMapper
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.isForDetmirs
import ru.melvilor.dmbonus.utils.isForEshe
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PurchasedGoodsListViewModel(
    stateHandle: SavedStateHandle,
    private val purchasedInteractor: PurchasedProductsUseCase,
    private val exceptionDelegate: ErrorReporter,
    private val emptyStateMapper: EmptyStateMapper,
    private val configProvider: BuildConfigProvider,
    private val navCatalog: CatalogNavigator,
    private val resManager: ResourceProvider,
) : BaseDelegate(), ListDelegate {

    override fun getColumnCount(): Int = 100

    companion object {
        /**
         * Shared fallback returned when the purchased-goods flow completes without emitting; it
         * has default meta and no items.
         */
        val EMPTY_LIST = GoodsList(
            GoodsMeta(),
            ArrayList()
        )
    }

    /**
     * Read once from the saved arguments; a missing key counts as false, which turns off the
     * zoozavr-only check in attachProductClick.
     */
    private val isFromMainPage = stateHandle.get<Boolean>("ARGS_IS_FROM_MAIN_PAGE") ?: false

    override suspend fun attachProductClick(
        data: GoodsList,
        setContentState: (GoodsList, MutableList<RecyclerItem>) -> Unit
    ): List<RecyclerItem> {
        // From the main page only zoozavr goods count as content
        return if (data.items.filter { !isFromMainPage || it.site == "zoozavr" }.isNotEmpty()) {
            // The callback fills resultList with content items, and a copy is returned.
            val resultList = arrayListOf<RecyclerItem>()
            setContentState(data, resultList)
            resultList.toList()
        } else {
            val resultList = arrayListOf<RecyclerItem>()

            // For example, opened from the main page with a list whose items all have other site
            // values, the non-empty list still ends up here as a single empty-state row.
            resultList.add(emptyStateMapper.createEmptyState(
                null,
                R.drawable.ic_art_boughtgoods,
                ru.melvilor.dmbonus.zoo.R.string.ordered_add_goods,
                navCatalog::openCatalog
            ))
            resultList.toList()
        }
    }

    override fun getCategoryState(): CategoryTop.State {
        return CategoryTop.fromBought(resManager)
    }

    suspend fun fetchPurchasedGoods(): GoodsList {
        // Builds that are neither the Detmirs nor the Eshe configuration request only zoozavr
        // goods; those two pass null for site.
        val site: String? =
            if (!configProvider.isForDetmirs() && !configProvider.isForEshe()) {
                "zoozavr"
            } else {
                null
            }
        // Up to 100 products are requested in one call with no offset, so the start argument of
        // loadRange has no effect on what is fetched.
        val parameters = PurchasedProductsUseCase.Parameters(
                limit = 100,
                expand = "products",
                site = site,
                isNeedLoadingState = false
            )

        val sourceFlow = purchasedInteractor.execute(
            parameters = parameters,
            generalExceptionHandlerParams = GeneralExceptionHandlerParams.DEFAULT
        )
        // firstOrNull stops collecting after the first emission with data; if the use case's flow
        // ends without one, EMPTY_LIST is returned.
        return PreviouslyPurchasedGoodsFlow(sourceFlow).let { GoodsListFlow(it) }.firstOrNull() ?: EMPTY_LIST
    }

    override suspend fun loadRange(start: Int): Result<GoodsList> {
        // Failures other than cancellation are reported and returned as a failed Result instead
        // of being thrown. The parentListener is notified whatever the outcome.
        return runCatching { fetchPurchasedGoods() }
            .onFailure {
                // Cancellation is rethrown so a cancelled coroutine stops instead of producing a
                // failed Result and an error report.
                if (it is CancellationException) throw it
                exceptionDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            .also { parentListener?.onSuccess() }
    }

    override fun attachDelegates(
        productDelegate: ProductDelegateImpl,
        productProvider: GoodsListViewModel,
        scrollKeeper: GoodsListViewModel
    ) {
        // empty
    }

    /**
     * A fresh flow holding null is created on each call, so this delegate never exposes a
     * receiving-control state.
     */
    override fun getReceivingControlState(): StateFlow<ReceivingControlItemV2.State?> = MutableStateFlow(null)

    override fun getProductViewFrom(): Analytics.ProductViewFrom {
        return Analytics.ProductViewFrom.Bought(0)
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.PRODUCT_LIST
    }

    override suspend fun loadStoredGoods(): Result<GoodsList> {
        // Stored goods are the same fresh fetch as the first range, reported and wrapped the same
        // way.
        return loadRange(0)
    }

    override fun onStart() {
        // empty
    }
}
