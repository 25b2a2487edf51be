/*
 * Loads two loyalty sources together and hands the combined result to the bonus view model's
 * callbacks, returning the subscription's Disposable.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.exceptionshandler.handleSingle

class BonusLoadSubscription(
    val source: Single<LoyaltiesResponse>,
    val fallback: Single<LoyaltyCard>,
    val viewModel: BonusMainViewModel,
    val refreshFlag: Boolean,
) : () -> Disposable {
    override fun invoke(): Disposable {
        // zip waits for both Singles and fails if either fails; OnLoadLoyaltiesResponse combines
        // the results, which are delivered on the main thread.
        val handled = Single.zip(
            source, fallback, BonusMainViewModel.OnLoadLoyaltiesResponse
        ).observeOn(AndroidSchedulers.mainThread())
            .handleSingle(viewModel.generalExceptionHandlerDelegate)
        // The same refreshFlag goes to the subscribe, error and success callbacks.
        return handled
            .doOnSubscribe(viewModel.ProgressOnSubscribe(refreshFlag))
            .doOnError(viewModel.ErrorOnSubscribe(refreshFlag))
            .doOnSuccess(viewModel.LoadedDataConsumer(refreshFlag))
            .subscribe()
    }
}
