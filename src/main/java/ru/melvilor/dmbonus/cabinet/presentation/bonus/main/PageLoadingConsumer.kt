/*
 * Rx subscribe callback for loading one page of operations. It marks that page as loading, and for
 * the first page (0) it also puts the card request into progress and clears the error flag.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PageLoadingConsumer<T>(
    private val page: Int,
    private val viewModel: BonusMainViewModel
) : Consumer<Disposable> {

    override fun accept(
        disposable: Disposable
    ) {
        viewModel.operationsLiveData.toPageLoading(page)
        if (page == 0) {
            viewModel.cardRequestState = RequestState.Progress()
            viewModel.updateRequestState(isError = false)
        }
    }
}
