/*
 * Request body for the courier express filter. create wraps the coordinates in nested Filter and
 * Location objects, giving JSON shaped as filter.location.lat and lon. createNull builds the body
 * with a null filter instead.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PutExpressFiltersCourier(
    val filter: Filter?
) {
    companion object {
        fun create(
            lat: Double,
            lon: Double
        ): PutExpressFiltersCourier =
            PutExpressFiltersCourier(filter = Filter(location = Location(lat, lon)))

        fun createNull(): PutExpressFiltersCourier =
            PutExpressFiltersCourier(filter = null)
    }

    data class Filter(
        val location: Location
    )

    data class Location(
        val lat: Double,
        val lon: Double
    )
}
