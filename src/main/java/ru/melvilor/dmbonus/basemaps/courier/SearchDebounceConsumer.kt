package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SearchDebounceConsumer(
    private val presenter: CourierAddressViewModel
) : Consumer<Long> {
    override fun accept(timestamp: Long) {
        // Ticks that arrive before initialisation are dropped.
        if (!presenter.isInitialized) {
            return
        }
        // The previous pending request is disposed so only the latest tick takes effect.
        val prev = presenter.suggestionsObserver
        if (prev != null) {
            DisposableHelper.dispose(prev)
        }
        val delayed = Single.l(300L)
            .k(Schedulers.b_4)
            .f(AndroidSchedulers.mainThread())
        // The result is stored so that the next tick can dispose it.
        presenter.suggestionsObserver = io.reactivex.rxjava3.internal.operators.single.h(
            delayed,
            LoadingStateConsumer(presenter)
        ).h() as io.reactivex.rxjava3.internal.observers.j
    }
}
