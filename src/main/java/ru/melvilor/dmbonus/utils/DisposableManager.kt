/*
 * Holds a view model's RxJava subscriptions: safeSubscribe replaces one per property, and
 * onCleared disposes all of them.
 */
package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KMutableProperty0

class DisposableManager : ViewModelDisposables {

    override var loadDisposable: Disposable? = null
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        loadDisposable?.dispose()
    }

    /**
     * A Disposable already in property is disposed and removed first, so one per property stays
     * live; a null property only adds.
     */
    override fun safeSubscribe(property: KMutableProperty0<Disposable?>?, disposableSource: () -> Disposable) {
        compositeDisposable.apply {
            property?.get()?.apply {
                dispose()
                delete(this)
            }
            val disposable = disposableSource()
            add(disposable)
            property?.set(disposable)
        }
    }

}
