/*
 * Holds a stored user address and converts the domain address model into it. The nested Converter
 * requires city id, street and house, because the entity types them as non-null, and yields no
 * entity when any is missing. Coordinates arrive as text and are parsed into numbers.
 */
package ru.melvilor.dmbonus.model.entity

import java.util.UUID
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class UserAddressEntity(
    val id: String,
    val apartment: String?,
    val building: String?,
    val city: String?,
    val cityId: String,
    val floor: String?,
    val house: String,
    val name: String?,
    val porch: String?,
    val region: String?,
    val regionId: String?,
    val street: String,
    val notes: String?,
    val latitude: Double?,
    val longitude: Double?
) {

    class Converter {

        /**
         * Returns null rather than throwing when a required field is absent, so callers must
         * handle a missing result.
         */
        fun fromDomain(userAddress: UserAddressModel): UserAddressEntity? {
            return if (
                userAddress.cityId != null
                && userAddress.street != null
                && userAddress.house != null
            ) {
                // A missing id gets a fresh random UUID, so converting the same id-less model
                // twice gives two different ids. A coordinate such as "55.75" becomes 55.75, while
                // unparsable text becomes null.
                UserAddressEntity(
                    id = userAddress.id ?: UUID.randomUUID().toString(),
                    apartment = userAddress.apartment,
                    building = userAddress.building,
                    city = userAddress.city,
                    cityId = userAddress.cityId,
                    floor = userAddress.floor,
                    house = userAddress.house,
                    name = userAddress.name,
                    porch = userAddress.porch,
                    region = userAddress.region,
                    regionId = userAddress.regionId,
                    street = userAddress.street,
                    notes = userAddress.notes,
                    latitude = userAddress.latitude?.toDoubleOrNull(),
                    longitude = userAddress.longitude?.toDoubleOrNull(),
                )
            } else {
                null
            }
        }
    }
}
