/*
 * Builds the address-search pipeline. Queries pushed into addressQuerySubject are debounced and
 * turned into suggestion requests on the IO scheduler. Results reach SuggestionsConsumer on the
 * main thread, and errors go to SuggestionsErrorConsumer before being logged.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchDebounceSupplier(private val viewModel: CourierAddressViewModel) : () -> Disposable {
    override fun invoke(): Disposable {
        val base = viewModel.addressQuerySubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .switchMapSingle(ru.melvilor.dmbonus.basemaps.courier.DaDataSuggestionsFunction(viewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ru.melvilor.dmbonus.basemaps.courier.SuggestionsConsumer(viewModel))
            .doOnError(ru.melvilor.dmbonus.basemaps.courier.SuggestionsErrorConsumer(viewModel))
        // An error terminates this subscription, so search stays stopped until this supplier is
        // invoked again for a new Disposable.
        return base.subscribeBy(onError = ErrorLoggerFunction.ERROR_LOGGER)
    }
}
