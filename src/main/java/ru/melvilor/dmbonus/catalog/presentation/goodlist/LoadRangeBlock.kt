/*
 * Suspend block that loads one page of goods for a filter and reports the outcome back to the view
 * model. On the IO dispatcher it first refreshes delivery filters, express data and zoo banner
 * state on the shared view model, then runs one of three loaders. Success or failure is delivered
 * only after leaving the IO context, and cancellation is rethrown instead of being reported as an
 * error.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class LoadRangeBlock(
    private val viewModel: CatalogGoodsListViewModel,
    private val goodsFilter: GoodsFilter,
    private val curPage: Int,
    private val offSet: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val exceptionHandler = viewModel.generalExceptionHandlerDelegate
        // Wrapping the IO work in a Result keeps the success and failure handlers outside
        // withContext, so they run on the caller's dispatcher.
        val result: Result<BaseGoodsListViewModel.Response> = try {
            Result.success(
                withContext(Dispatchers.IO) {

                    // This writes shared view-model state from the IO thread, and every page load
                    // overwrites it.
                    viewModel.deliveryFiltersModel = viewModel.loadDeliveryFiltersInteractor.loadDeliveryFilters()


                    // When express is off, EMPTY is stored so that no earlier express data is left
                    // behind.
                    viewModel.expressDataModel = if (viewModel.express) {
                        viewModel.loadExpressDataInteractor.loadExpressData()
                    } else {
                        ExpressDataModel.EMPTY
                    }

                    if (viewModel.alias == "zoozavr") {
                        viewModel.closableZooBannerInDmDelegate.handleZooBanner(viewModel.zooBannerState)
                    }

                    // The banner needs the feature flag and a zoo site or alias, plus either an
                    // unauthorized user or a debit preference that is not exactly true; a null
                    // preference counts as not true.
                    val isZooCategory = viewModel.site == "zoozavr" || viewModel.alias == "zoozavr"
                    val paymentData = viewModel.dmPreferences.getPaymentSettings()
                    // Unauthorized users in a zoo category always get the banner
                    viewModel.isNeedShowZooBanner =
                        viewModel.isNeedShowZooBannerFeature &&
                                isZooCategory &&
                                (!viewModel.authStateInteractor.isAuthorized() ||
                                        paymentData.isClosePreferenceForDebet != true)

                    // Brand preload is checked before category preload, the first check that
                    // matches wins, and loadData is the fallback; each loader receives the
                    // withContext scope.
                    when {
                        viewModel.checkNeedPreloadBrand(goodsFilter, curPage) ->
                            viewModel.preloadBrand(this, offSet, goodsFilter, curPage)
                        viewModel.checkNeedPreloadCategory(goodsFilter, curPage) ->
                            viewModel.preloadCategoryData(this, offSet, goodsFilter, curPage)
                        else ->
                            viewModel.loadData(this, offSet, goodsFilter, curPage)
                    }
                }
            )
        } catch (e: CancellationException) {
            // This is rethrown so that coroutine cancellation propagates instead of becoming a
            // Result.failure.
            throw e
        } catch (e: Throwable) {
            exceptionHandler.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            viewModel.onLoadSuccess(it, curPage, goodsFilter)
        }
        result.onFailure {
            viewModel.apmManager.sendEvent(
                ApmEvent(
                    "product_list_error",
                    "category: ${goodsFilter.categoryAlias}",
                    ApmEvent.ApmEventLevel.CRITICAL,
                    it
                )
            )
            viewModel.onLoadError(
                it,
                curPage
            )
        }
    }
}
