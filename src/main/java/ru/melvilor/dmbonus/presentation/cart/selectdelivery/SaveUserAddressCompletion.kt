/*
 * Starts saving the user's courier address and returns the Disposable of the running work. With no
 * address it clears the stored payload. Otherwise it saves the address together with the
 * delegate's current payload. The work runs on the IO scheduler, and the caller gets the
 * subscription to keep or dispose.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import courier.PayloadClearAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.kotlin.subscribeBy
import reactive.subscribeOnIo
import ru.melvilor.dmbonus.model.commons.Address

class SaveUserAddressCompletion(
    private val userAddress: Address?,
    private val delegate: CourierSelectAddressDelegate
) : () -> Disposable {
    override fun invoke(): Disposable {
        // Without an address the stored courier payload is cleared instead of saved
        val addressCompletable: Completable = if (userAddress == null) {
            CompletableFromAction(PayloadClearAction(delegate.courierAddressInteractor))
        } else {
            // The payload is read when invoke runs, not when this object is built, so the latest
            // selected payload is the one saved.
            delegate.courierAddressInteractor.saveAddress(userAddress, delegate.courierAddressPayload)
        }
        // subscribeBy without callbacks sends any failure to RxJavaPlugins' global error handler.
        return addressCompletable.subscribeOnIo().subscribeBy()
    }
}
