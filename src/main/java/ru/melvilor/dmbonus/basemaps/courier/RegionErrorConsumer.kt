/*
 * On an error, logs the throwable, then in the view model's delegateScope geocodes region.city for
 * at most one result. It posts that result's coordinates with the stored zoom, and a null or empty
 * result posts nothing.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.utils.AppLogger

internal class RegionErrorConsumer<T : Throwable>(private val viewModel: CourierAddressViewModel, private val region: Region, private val zoom: Float) : Consumer<T> {

    override fun accept(throwable: T) {
        AppLogger.logException(throwable)
        viewModel.delegateScope.launch {
            viewModel.locationManager.geocoder.getFromLocationName2(region.city, 1)?.let {
                if (it.isNotEmpty()) {
                    val address = it[0]
                    viewModel.postPosition(address?.latitude, address?.longitude, zoom)
                }
            }
        }
    }
}
