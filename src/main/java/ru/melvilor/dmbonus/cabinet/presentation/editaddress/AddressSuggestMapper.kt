/*
 * Turns search text into a Single of address suggestions from the location repository, using the
 * Yandex provider and the user address's region and city names. Errors go to SuggestErrorHandler
 * on the main thread, and downstream work then moves back to the io scheduler.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.basket.helper.FilterParam

/**
 * doOnError only observes, so the error still reaches the subscriber after the toast handler runs.
 */
class AddressSuggestMapper(
    private val presenter: EditAddressViewModel
): Function<String, Single<List<Address>>> {
    /**
     * With DaDataOffSecondStage enabled, no KLADR city filter is sent. Otherwise it carries the
     * stored cityId.
     */
    override fun apply(text: String): Single<List<Address>> = presenter.locationRepository.searchAddressesSingle(
        text,
        filterParam = if (!presenter.featureFlags.isEnabled(FeatureFlag.DaDataOffSecondStage)) {
            FilterParam(FilterParam.Type.KLADR, presenter.userAddress.cityId)
        } else {
            null
        },
        regionName = presenter.userAddress.region,
        cityName = presenter.userAddress.city,
        provider = LocationProvider.YANDEX
    )
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { SuggestErrorHandler<Any, Any>(presenter, "address_suggests_error_toast").apply(it) }
        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
