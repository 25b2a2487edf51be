/*
 * Builds the coordinate filters for a required address. The formatter uses them when an address is
 * a user or courier address.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class RequiredAddressFilters {

    data class Filter(
        val key: String,
        val value: String,
        val type: FilterType2
    ) {
        sealed interface FilterType2 {
            object PosIdFilterType : FilterType2
            object PriorityStoreIdFilterType : FilterType2
            object LongitudeFilterType : FilterType2
            object LatitudeFilterType : FilterType2
        }
    }

    fun addCoordinateFilters(
        filters: ArrayList<Filter>,
        requiredAddressDataModel: RequiredAddressDataModel?
    ) {
        // Needs both coordinates. If the model, its address, the latitude or the longitude is
        // null, the method returns without adding anything, so the list never holds just one of
        // the pair.
        val latitude = requiredAddressDataModel?.addressModel?.latitude ?: return
        val longitude = requiredAddressDataModel.addressModel?.longitude ?: return
        // Latitude is always added before longitude, and the formatter keeps this order in the
        // search string.
        filters.add(Filter("addr.lat", latitude, Filter.FilterType2.LatitudeFilterType))
        filters.add(Filter("addr.lon", longitude, Filter.FilterType2.LongitudeFilterType))
    }
}
