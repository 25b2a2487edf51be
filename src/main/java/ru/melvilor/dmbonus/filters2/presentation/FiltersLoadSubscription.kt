/*
 * Builds the Rx chain that fetches delivery filters in a coroutine, maps them on the IO scheduler
 * and delivers them on the main thread. The caller gets a Disposable to cancel the load.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Loads delivery filters and subscribes to the result.
 */
class FiltersLoadSubscription(
    private val viewModel: FiltersSecondViewModel,
    private val refresh: Boolean,
    private val retry: Boolean,
    private val showProgress: Boolean
) : () -> Disposable {
    override fun invoke(): Disposable {
        val vm = viewModel
        // A fetch failure is replaced with empty delivery filters, so LoadErrorConsumer only sees
        // errors raised later in the chain.
        val fetch = rxSingle(EmptyCoroutineContext, FetchDeliveryFiltersCoroutine(vm))
            .onErrorReturn(ErrorToEmptyDeliveryFilters())
        val io = Schedulers.io()
        // RxJava honours the subscribeOn nearest the source. Both are io, and the mapper runs
        // there.
        return fetch
            .subscribeOn(io)
            .map(DeliveryFiltersMapper(vm, refresh))
            .subscribeOn(io)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ProgressStartConsumer(vm, retry))
            .subscribe(
                LoadResultConsumer(vm, showProgress),
                LoadErrorConsumer(vm, retry)
            )
    }
}
