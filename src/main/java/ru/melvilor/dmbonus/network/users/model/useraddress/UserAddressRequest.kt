/*
 * Describes one user address as a JSON body for the users network API, with each property bound to
 * its JSON key through Gson's SerializedName, so Kotlin names can change without changing the wire
 * format. Every field is nullable and has no default, so a caller must pass all twenty-five
 * values, using null for any part it does not know.
 */
package ru.melvilor.dmbonus.network.users.model.useraddress

import com.google.gson.annotations.SerializedName

/**
 * Declared as a plain class rather than a data class, so two requests with equal fields are not
 * equal and there is no copy helper; latitude and longitude are sent as strings.
 */
class UserAddressRequest(
    @SerializedName("id")
    val id: String?,
    @SerializedName("apartment")
    val apartment: String?,
    @SerializedName("building")
    val building: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("cityId")
    val cityId: String?,
    @SerializedName("defaultItem")
    val defaultItem: Boolean?,
    @SerializedName("fiasCode")
    val fiasCode: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("home")
    val home: Boolean?,
    @SerializedName("house")
    val house: String?,
    @SerializedName("housing")
    val housing: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("ordinalNumber")
    val ordinalNumber: Int?,
    @SerializedName("porch")
    val porch: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("regionId")
    val regionId: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("iso")
    val iso: String?,
    @SerializedName("regionIsoCode")
    val regionIsoCode: String?,
    @SerializedName("deliveryZoneId")
    val deliveryZoneId: String?,
    @SerializedName("privateProperty")
    val privateProperty: Boolean?
)
