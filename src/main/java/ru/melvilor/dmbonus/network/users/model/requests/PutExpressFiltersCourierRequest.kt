/*
 * Request body carrying an optional filter: create nests the given coordinates inside Filter and
 * Location, while createNull leaves filter null.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class PutExpressFiltersCourierRequest(
    val filter: Filter?,
) {
    companion object {
        fun create(lat: Double, lon: Double): PutExpressFiltersCourierRequest {
            return PutExpressFiltersCourierRequest(
                filter = Filter(
                    location = Location(
                        lat = lat,
                        lon = lon
                    )
                )
            )
        }

        /**
         * Gives a request whose filter is null, for callers that need the no-filter form of this
         * body.
         */
        fun createNull(): PutExpressFiltersCourierRequest {
            return PutExpressFiltersCourierRequest(filter = null)
        }
    }

    data class Filter(
        val location: Location,
    )

    data class Location(
        val lat: Double,
        val lon: Double
    )
}
