/*
 * Maps a search query to a single list of regions. A blank query loads the default cities, and any
 * other text asks the repository for suggestions from the named provider.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region

internal class CitySuggestMapper(private val presenter: EditAddressViewModel) :
    Function<String, SingleSource<List<Region>>> {
    /**
     * For non-blank input, a failure shows a toast on the main thread but still propagates,
     * because doOnError does not consume it; work then moves back to io.
     */
    override fun apply(input: String): SingleSource<List<Region>> =
        if (input.isBlank()) Single.fromCallable { presenter.locationRepository.getDefaultCities() as List<Region> }
        else presenter.locationRepository.getSuggestions(input, LocationProvider.YANDEX)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { SuggestErrorHandler<Any, Any>(presenter, "city_suggests_error_toast").apply(it) }
            .observeOn(Schedulers.io())
}
