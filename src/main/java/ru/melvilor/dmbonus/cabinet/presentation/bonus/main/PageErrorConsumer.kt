/*
 * Rx error callback for loading one page of operations. It marks that page as failed, and for the
 * first page (0) it also puts the card request into the error state before the throwable is
 * reported.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PageErrorConsumer<T>(
    private val page: Int,
    private val viewModel: BonusMainViewModel
) : Consumer<Throwable> {

    override fun accept(
        throwable: Throwable
    ) {
        viewModel.operationsLiveData.toPageError(page)
        if (page == 0) {
            viewModel.cardRequestState = RequestState.Error()
            viewModel.updateRequestState(isError = true)
        }
        viewModel.reportOperationsError(throwable)
    }
}
