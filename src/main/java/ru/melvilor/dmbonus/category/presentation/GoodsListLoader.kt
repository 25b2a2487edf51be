/*
 * Loads the first page of up to 20 goods for the given filter and writes the outcome into the
 * shared view model. The current region and the personal price parameters are fetched on the IO
 * dispatcher before the use case call. Success stores the list with an idle state, while failure
 * is reported with an on-screen snackbar request and sets an error state; both paths then call
 * updateItems.
 */
package ru.melvilor.dmbonus.category.presentation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loader of the goods list
 */
internal class GoodsListLoader(
    private val viewModel: CategoryAccordionViewModel,
    private val filter: GoodsFilter
) {

    suspend fun load() {
        val exceptionHandler = viewModel.generalExceptionHandlerDelegate
        val result = try {
            Result.success(withContext(Dispatchers.IO) {
                val personalPriceParams =
                    viewModel.personalPriceParamsInteractor.loadPersonalPriceParams()

                viewModel.getGoodsListUseCase.applyExperimentFilters(
                    currentRegionISO = viewModel.regionsRepository.getCurrentRegion().iso,
                    count = 20,
                    offset = 0L,
                    filter = filter,
                    promoAlias = viewModel.goodsFilter?.search,
                    include = "meta.filter.info",
                    personalPrices = personalPriceParams.isShowPersonalPrice,
                    userSegment = personalPriceParams.userSegment
                )
            })
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported and turned
            // into an error state.
            throw e
        } catch (e: Throwable) {
            exceptionHandler.reportError(
                e,
                CallerFinder.findCaller(),
                false,
                isNeedSnackAtScreen = true
            )
            Result.failure(e)
        }
        result.onSuccess { goodsList ->
            viewModel.goodsList = goodsList
            viewModel.requestState = RequestState.Idle
            viewModel.updateItems()
        }
        // This holds only for the failure branch, because the catch block returns Result.failure.
        if (result.exceptionOrNull() != null) {
            viewModel.requestState = RequestState.Error()
            viewModel.updateItems()
        }
    }
}
