/*
 * Combines DisposableHost's disposal members with onCleared for view models; implementers supply
 * the CompositeDisposable, the loadDisposable slot, safeSubscribe and onCleared.
 */
package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KMutableProperty0

public interface ViewModelDisposables : DisposableHost {
    override val compositeDisposable: CompositeDisposable
    override var loadDisposable: Disposable?

    override fun safeSubscribe(
        disposableProperty: KMutableProperty0<Disposable?>?,
        subscribe: () -> Disposable
    )

    public fun onCleared()
}
