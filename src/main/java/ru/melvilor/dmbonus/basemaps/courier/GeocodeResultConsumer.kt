/*
 * Takes the first reverse-geocoded address for a device location and selects it if it is valid and
 * matches the expected city, region or city-code prefix. Otherwise the map only moves to the raw
 * coordinates.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.location.Location
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

internal class GeocodeResultConsumer(
    private val presenter: CourierAddressViewModel,
    private val location: Location,
    private val city: String,
    private val region: String,
    private val cityCode: String
) : Consumer<List<@JvmSuppressWildcards Address>> {
    override fun accept(addresses: List<Address>) {
        var addr = addresses.firstOrNull()?.takeIf {
            it.city == city || it.region == region || it.cityCode?.startsWith(cityCode) == true
        }
        if (addr?.isValid != true) {
            addr = null
        }
        // Both branches use this same zoom.
        val zoom = 17f
        if (addr != null) {
            presenter.onAddressChosen(addr, zoom)
        } else {
            presenter.postPosition(location.latitude, location.longitude, zoom)
        }
    }
}
