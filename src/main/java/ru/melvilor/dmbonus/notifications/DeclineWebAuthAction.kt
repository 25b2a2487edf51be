/*
 * Invoking the action sends a decline call for requestId, which must be non-null, through the
 * receiver's repository and passes it through applyIoToMainCompletable. Errors go to a
 * WebAuthErrorAction, completion goes to showDeclinedSuccess, and the Disposable is returned.
 */
package ru.melvilor.dmbonus.notifications

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable

class DeclineWebAuthAction(val receiver: WebAuthReceiver, val requestId: String?) : () -> Disposable {

    override fun invoke(): Disposable {
        return receiver.webAuthRepository.declineWebAuthRequest(requestId!!)
            .applyIoToMainCompletable()
            .subscribeBy(
                onError = WebAuthErrorAction(receiver),
                onComplete = receiver::showDeclinedSuccess
            )
    }
}
