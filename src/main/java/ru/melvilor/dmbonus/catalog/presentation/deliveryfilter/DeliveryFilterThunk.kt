package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

/**
 * Loads the user's shops, courier addresses and pickup points with the saved delivery filters; every
 * tab shows progress meanwhile and an error with a retry when the load fails.
 */
internal class DeliveryFilterThunk(private val target: DeliveryFilterViewModel) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // The Disposable is returned so the caller can cancel the filter load.
        val disposable: Disposable = target.deliveryFiltersInteractor.loadDeliveriesAndFilters()
            .applyIoToMainSingle()
            .doOnSubscribe(ProgressStateConsumer(target))
            .doOnError(ErrorStateConsumer(target))
            .doOnSuccess(FiltersResultConsumer(target))
            .subscribe({ }, { })
        return disposable
    }
}
