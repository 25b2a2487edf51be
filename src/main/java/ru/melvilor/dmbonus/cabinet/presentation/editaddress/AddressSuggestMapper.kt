package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.basket.helper.FilterParam

/**
 * Errors reach SuggestErrorHandler on the main thread and still propagate, since doOnError does
 * not consume them.
 */
class AddressSuggestMapper(
    private val presenter: EditAddressViewModel
): Function<String, Any> {
    /**
     * With DaDataOffSecondStage enabled, no KLADR city filter or daDataProvider is sent. Otherwise
     * both carry the stored cityId.
     */
    override fun apply(text: String): Any = presenter.locationRepository.searchWithDefaults(
        text,
        city = if (!presenter.featureFlags.isEnabled(FeatureFlag.DaDataOffSecondStage)) {
            FilterParam(FilterParam.Type.KLADR, presenter.userAddress.cityId)
        } else {
            null
        },
        daDataProvider = if (!presenter.featureFlags.isEnabled(FeatureFlag.DaDataOffSecondStage)) {
            presenter.userAddress.cityId
        } else {
            null
        },
        region = presenter.userAddress.region,
        preferredProvider = LocationProvider.YANDEX
    )
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(SuggestErrorHandler(presenter, "address_suggests_error_toast"))
        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
