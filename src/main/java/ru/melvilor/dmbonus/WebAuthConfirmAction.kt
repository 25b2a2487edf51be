/*
 * Confirms the web authorization request for the captured URL and reports the outcome through the
 * view model's error or success handler.
 */
package ru.melvilor.dmbonus

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable

internal class WebAuthConfirmAction(
    private val viewModel: MainViewModel,
    private val intentUrl: String,
) : () -> Disposable {
    /**
     * The caller owns the returned Disposable; disposing it before completion cancels the
     * subscription, so neither handler runs.
     */
    override fun invoke() =
        viewModel.webAuthRepository.confirmWebAuthRequest(intentUrl)
            .applyIoToMainCompletable()
            .subscribeBy(
                onError = viewModel::showError,
                onComplete = viewModel::showSuccess,
            )
}
