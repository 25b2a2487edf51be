/*
 * Converts a UserAddressModel into the legacy Address model and into a short comma-joined location
 * string.
 */
@file:JvmName("UserAddressModelMapperKt")

package ru.melvilor.dmbonus.domain.usersapi.address.model

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import kotlin.text.toDoubleOrNull

/**
 * regionId fills both regionId and regionCode, type is fixed at 1, iso falls back to
 * regionIsoCode, and unparsable coordinates become null.
 */
fun UserAddressModel.toAddress(): Address = Address(
    region = region,
    city = city,
    street = street,
    houseNumber = house,
    regionId = regionId,
    type = 1,
    cityId = cityId,
    regionCode = regionId,
    kladrRegionCode = iso ?: regionIsoCode,
    latitude = latitude?.toDoubleOrNull(),
    longitude = longitude?.toDoubleOrNull()
)

/**
 * Null parts are dropped before joining with ", ", so only city and house gives "City, 5".
 */
fun UserAddressModel.toCityStreetHouse(): String = listOfNotNull(city, street, house).joinToString()
