/*
 * Loads one page of cheques for the current user into a ReceiptListViewModel. It publishes
 * Progress before the request. On success the page is appended to viewModel.cheques and isLastPage
 * is recalculated before updateItems. On failure both digital-cheque flags are cleared and an
 * Error state is shown whose retry reloads page 0.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

class ChequesPageLoader(
    private val viewModel: ReceiptListViewModel,
    private val page: Int
) {
    suspend operator fun invoke() {
        val result = try {
            viewModel.requestState.value = RequestState.Progress()
            val phone = viewModel.userSelf?.user?.phone
            // Pages hold 50 cheques each
            viewModel.chequesList = viewModel.chequesInteractor.getCheques(
                viewModel.chequesQuery,
                page * 50,
                50,
                phone ?: ""
            )
            Result.success(Unit)
        } catch (e: Throwable) {
            viewModel.exceptionHandler.handle(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            val list = viewModel.chequesList
            if (list != null) {
                viewModel.cheques.addAll(list.cheques)
                // Example with total 120 and limit 50: page 2 gives 120 <= 50*3 = 150, so it is
                // the last page. Page 1 gives 120 <= 100, which is false.
                viewModel.isLastPage =
                    list.meta.total <= minOf(list.meta.limit, list.meta.total) * (page + 1)
            }
            viewModel.updateItems(false)
        }
        result.onFailure {
            viewModel.suggestDigitalCheques = false
            viewModel.onlyDigitalCheques = false
            viewModel.requestState.value = RequestState.Error(reloadClicked = { viewModel.loadPage(0) })
        }
    }
}
