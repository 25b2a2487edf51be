/*
 * Sets the view model's loading flag when it receives a subscription's Disposable, which matches
 * the doOnSubscribe signature.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingStartConsumer<T>(
    private val presenter: EditAddressViewModel
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        presenter.setLoading(true)
    }
}
