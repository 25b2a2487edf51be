/*
 * A parcelable user address in which every field is optional. Helpers turn it into one-line text
 * or into the shared Address model. The text helpers drop null parts and join the rest with ", ".
 */
package ru.melvilor.dmbonus.domain.usersapi.address.model

import android.os.Parcelable
import kotlin.text.toDoubleOrNull
import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

/**
 * A saved address of the user (courier delivery): the fields of the users API address, with
 * coordinates as strings.
 */
@Parcelize
data class UserAddressModel(
    val id: String? = null,
    val apartment: String? = null,
    val building: String? = null,
    val city: String? = null,
    val cityId: String? = null,
    val cityCode: String? = null,
    val defaultItem: Boolean? = null,
    val fiasCode: String? = null,
    val floor: String? = null,
    val home: Boolean? = null,
    val house: String? = null,
    val housing: String? = null,
    val name: String? = null,
    val ordinalNumber: Int? = null,
    val porch: String? = null,
    val postalCode: String? = null,
    val region: String? = null,
    val regionId: String? = null,
    val street: String? = null,
    val notes: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val iso: String? = null,
    val regionIsoCode: String? = null,
    val deliveryZoneId: String? = null,
    val privateProperty: Boolean? = null,
    val createdAt: Long? = null,
) : Parcelable {
    companion object {
        /**
         * Every field is null here, so the text helpers return an empty string and toAddress
         * passes only nulls.
         */
        val EMPTY = UserAddressModel()
    }
}

/**
 * The address as one line (city, street, house), with the apartment when [addApartment]; null parts
 * are skipped.
 */
fun UserAddressModel.humanReadable(addApartment: Boolean): String {
    // takeIf yields null when addApartment is false, so listOfNotNull drops the apartment. For
    // example, city Moscow, street Lenina, house 5 and apartment 12 give "Moscow, Lenina, 5", or
    // "Moscow, Lenina, 5, 12" with the flag set.
    return listOfNotNull(city, street, house, apartment.takeIf { addApartment }).joinToString()
}

/**
 * Matches humanReadable(false), so the apartment is never included.
 */
fun UserAddressModel.toCityStreetHouse(): String {
    return listOfNotNull(city, street, house).joinToString()
}

fun UserAddressModel.toAddress(): Address {
    // cityCode and regionCode are filled from cityId and regionId, and iso falls back to
    // regionIsoCode. A coordinate that is null or not a number becomes null instead of throwing.
    return Address(
        region = region,
        city = city,
        street = street,
        house = house,
        cityCode = cityId,
        regionCode = regionId,
        iso = iso ?: regionIsoCode,
        lat = latitude?.toDoubleOrNull(),
        lon = longitude?.toDoubleOrNull()
    )
}
