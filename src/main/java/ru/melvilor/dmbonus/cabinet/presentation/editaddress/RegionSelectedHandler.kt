/*
 * Applies a chosen region to the changed address once no request is in progress. The city id comes
 * from the region's city code, or from its code when that is absent. A city change clears the
 * search text, suggestions, house and street. Coordinates, ISO and region id are overwritten, the
 * suggest error event fires, the city name and the idle edit step are set, and the three callbacks
 * run in order.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RegionSelectedHandler(
    private val requestState: MutableLiveData<RequestState>,
    private val region: Region,
    private val addressHolder: EditAddressViewModel.ChangedAddressProperty,
    private val searchTextHolder: TextPropertyAlt,
    private val suggestions: MutableLiveData<AddressMap.State?>,
    private val suggestError: MutableLiveData<Unit>,
    private val cityNameHolder: TextProperty,
    private val suggestState: MutableLiveData<EditAddressViewModel.EditStep>,
    private val onRegionChanged: ScreenActionRefOne,
    private val onCityChanged: ScreenActionRefTwo,
    private val onComplete: () -> Unit
) : Function1<Region, Unit> {
    override fun invoke(it: Region) {
        val requestStateValue = requestState.value
        // A null state or a running request drops the selection entirely.
        if (!(requestStateValue != null && !requestStateValue.isProgress())) { return }

        // Example: cityCode null and code "A1" give "A1", which is then compared with the stored
        // cityId.
        val currentCityId = if (region.cityCode != null) {
            region.cityCode
        } else {
            region.code
        }

        // Another city invalidates the search text, house and street
        val cityChanged = currentCityId != addressHolder.get().cityId
        if (cityChanged) {
            searchTextHolder.set("")
            suggestions.value = null
        }



        val regionCode = region.regionCode
        val lat = region.lat.toString()
        val lon = region.lon.toString()
        val iso = region.iso
        // The region name falls back to the stored one when the region's is null; the city and
        // coordinates are always replaced.
        addressHolder.set(
            addressHolder.get().copy(
                city = region.city,
                cityId = currentCityId,
                house = if (cityChanged) null else addressHolder.get().house,
                region = region.region ?: addressHolder.get().region,
                regionId = regionCode,
                street = if (cityChanged) null else addressHolder.get().street,
                latitude = lat,
                longitude = lon,
                iso = iso
            )
        )

        suggestError.emitUnitEvent()

        val cityName = region.city
        cityNameHolder.set(cityName)

        suggestState.value = EditAddressViewModel.EditStep.IDLE

        onRegionChanged()
        onCityChanged()
        onComplete()
    }
}
