/*
 * Rx consumer that centres the map on the first region in the received list at the stored zoom; an
 * empty list does nothing.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.commons.Region

class RegionConsumer(
    private val viewModel: CourierAddressViewModel,
    private val zoom: Float
) : Consumer<List<Region>> {
    override fun accept(regions: List<Region>) {
        if (regions.isNotEmpty()) {
            viewModel.postPosition(regions[0].lat, regions[0].lon, zoom)
        }
    }
}
