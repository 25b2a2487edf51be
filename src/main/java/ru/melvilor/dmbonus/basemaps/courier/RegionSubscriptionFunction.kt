/*
 * Starts a suggestions request for a region's city and returns its Disposable, so the caller owns
 * cancelling it. The work runs on the IO scheduler and results arrive on the main thread.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.model.commons.Region

internal class RegionSubscriptionFunction(
    private val presenter: CourierAddressViewModel,
    private val region: Region,
    private val zoom: Float
) : () -> Disposable {
    override fun invoke(): Disposable = presenter.locationRepository
        .getSuggestions(region.city, presenter.locationProvider)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            RegionConsumer(presenter, zoom),
            RegionErrorConsumer(presenter, region, zoom),
        )
}
