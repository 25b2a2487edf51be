/*
 * Starts the delivery-filter load as an RxJava Single and returns its Disposable, the handle for
 * cancelling it. The suspend repository call is wrapped with rxSingle, and its result goes to
 * DeliveryFiltersMapper with forceReload and silent. ProgressConsumer runs on subscription, and
 * results arrive on the Android main thread, where GoodsPairConsumer takes the value and
 * FilterLoadErrorConsumer takes errors.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

class LoadFiltersCall(
    private val presenter: FiltersSecondOneViewModel,
    private val forceReload: Boolean,
    private val silent: Boolean,
    private val showErrors: Boolean,
) : () -> Disposable {
    override fun invoke(): Disposable {
        // Fetch failures are replaced by an empty model just after this call, so the error
        // consumer only sees failures raised later, such as in the mapping step.
        return rxSingle(EmptyCoroutineContext) {
            presenter.userFiltersRepository.getDeliveryFilters()
        }
            .onErrorReturn(EmptyFiltersOnError())
            .subscribeOn(Schedulers.io())
            .flatMap(
                DeliveryFiltersMapper(
                    presenter, forceReload, silent,
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(
                ProgressConsumer(presenter)
            )
            .subscribe(
                GoodsPairConsumer(
                    presenter, silent, showErrors),
                FilterLoadErrorConsumer(presenter)
            )
    }
}
