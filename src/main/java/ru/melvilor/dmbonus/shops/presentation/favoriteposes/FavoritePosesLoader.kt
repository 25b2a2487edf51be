/*
 * Wraps one request for favorite shops as a function that returns its Disposable. The repository
 * call runs on the io scheduler, and results arrive on the main thread after passing through the
 * general exception handler. Three consumers report start, success and failure back to the view
 * model. Each call to invoke starts a new request.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.exceptionshandler.handleSingle

/**
 * Runs one favorite shops request. attempt is handed unchanged to PageLoadingConsumer.
 */
class FavoritePosesLoader(
    private val viewModel: FavoritePosesViewModel,
    private val attempt: Int,
) : () -> Disposable {

    override fun invoke(): Disposable {
        val single = viewModel.cabinetShopsRepository.getFavoriteShops()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .handleSingle(viewModel.generalExceptionHandlerDelegate)
        return single.doOnSubscribe(
            PageLoadingConsumer(viewModel, attempt)
        ).subscribe(
            FavoriteShopsConsumer(viewModel),
            ErrorConsumer(viewModel)
        )
    }
}
