/*
 * Declines the web authorization request for the captured URL; errors go to showError and
 * completion goes to showDeclinedSuccess.
 */
package ru.melvilor.dmbonus

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable

internal class WebAuthDeclineAction(
    private val viewModel: MainViewModel,
    private val intentUrl: String,
) : () -> Disposable {

    /**
     * The caller owns the returned Disposable; disposing it early means neither result handler is
     * called.
     */
    override fun invoke() = viewModel.webAuthRepository.declineWebAuthRequest(intentUrl)
        .applyIoToMainCompletable()
        .subscribeBy(
            onError = viewModel::showError,
            onComplete = viewModel::showDeclinedSuccess,
        )
}
