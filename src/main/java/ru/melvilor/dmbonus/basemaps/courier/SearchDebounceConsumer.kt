/*
 * On each tick, cancels the previous suggestions request and schedules a 300 ms timer that runs
 * the loading step on the main thread. Ticks closer than 300 ms apart replace each other, so only
 * the latest fires.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class SearchDebounceConsumer(
    private val presenter: CourierAddressViewModel
) : Consumer<Long> {
    override fun accept(timestamp: Long) {
        // Ticks before the view model is initialized are ignored.
        if (!presenter.isInitialized) {
            return
        }
        val prev = presenter.suggestionsObserver
        prev?.dispose()
        val delayed = Single.timer(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        presenter.suggestionsObserver = delayed.doOnSuccess(LoadingStateConsumer(presenter)).subscribe()
    }
}
