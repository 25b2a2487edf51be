package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

internal class CitySuggestMapper(private val presenter: EditAddressViewModel) :
    Function<String, SingleSource<out List<*>>> {
    /**
     * Blank input never reaches the repository. The toast handler runs on the main thread, then
     * work returns to io; the error itself still propagates.
     */
    override fun apply(input: String): SingleSource<out List<*>> =
        if (input.isBlank()) io.reactivex.rxjava3.internal.operators.single.l(BlankCityQuerySource(presenter))
        else presenter.locationRepository.getCitySuggests(input, presenter.citySuggestParams)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(SuggestErrorHandler(presenter, "city_suggests_error_toast"))
            .observeOn(Schedulers.io())
}
