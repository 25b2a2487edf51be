/*
 * Invoking the action sends a confirm call for requestId through the receiver's repository and
 * passes it through applyIoToMainCompletable. Errors go to showError, completion goes to
 * showConfirmedSuccess, and the Disposable is returned; requestId must be non-null by then.
 */
package ru.melvilor.dmbonus.notifications

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable

class ConfirmWebAuthAction(val receiver: WebAuthReceiver, val requestId: String?) : () -> Disposable {
    override fun invoke(): Disposable {
        return receiver.webAuthRepository.confirmWebAuthRequest(requestId!!)
            .applyIoToMainCompletable()
            .subscribeBy(
                onError = receiver::showError,
                onComplete = receiver::showConfirmedSuccess
            )
    }
}
