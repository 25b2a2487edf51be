/*
 * Holds one key-value parameter pair; the companion defines camel-case key names for the address,
 * coordinates, pickup points and priority stores.
 */
package ru.melvilor.dmbonus.model.requiredaddress

data class RequiredAddressQueryParamsModel(
    val key: String,
    val value: String
) {
    companion object {
        const val REQ_ADDRESS = "reqAddress"
        const val LAT = "lat"
        const val LON = "lon"
        const val PICKUP_POINTS = "pickupPoints"
        const val PRIORITY_STORES = "priorityStores"
    }
}
