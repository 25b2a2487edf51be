package ru.melvilor.dmbonus.domain.usersapi.address.model

import kotlin.text.toDoubleOrNull

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

/**
 * Null parts are skipped and the rest are joined with ", ". A null street gives "city, house".
 */
fun UserAddressModel.toCityStreetHouse(): String {
    return listOfNotNull(city, street, house).joinToString()
}

/**
 * Coordinates that are absent or not valid numbers become null instead of throwing.
 */
fun UserAddressModel.toAddress(): Address {
    return Address(
        country = region,
        region = city,
        city = street,
        house = house,
        regionId = regionId,
        type = 1,
        cityId = cityId,
        cityKladrId = regionId,
        regionKladrId = iso ?: regionIsoCode,
        latitude = latitude?.toDoubleOrNull(),
        longitude = longitude?.toDoubleOrNull()
    )
}
