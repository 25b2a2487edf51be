package ru.melvilor.dmbonus.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KMutableProperty0

/**
 * What holds a view model's or a delegate's Rx subscriptions; classes implement it
 * `by DisposableDelegate()`. With no property, [safeSubscribe] only adds the subscription.
 */
interface DisposableHost {
    val compositeDisposable: CompositeDisposable
    var loadDisposable: Disposable?

    fun safeSubscribe(
        disposableProperty: KMutableProperty0<Disposable?>? = null,
        disposableSource: () -> Disposable
    )
}

/** The one implementation: one live subscription per property, all disposed together. */
typealias DisposableDelegate = DisposableManager
