/*
 * Holds address parts that Gson fills from the SerializedName keys, and builds display strings
 * from the street, house and city fields. forInput and humanReadable format the same three fields
 * by different rules, and isValid checks only house and city. The object is passed through a
 * Parcel: writeToParcel and CREATOR must visit all fifteen fields in the same order, and the
 * nullable Int and Double fields carry a presence flag that the reader checks before it reads the
 * value.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.basket.ParcelDoubleWriter
import ru.melvilor.dmbonus.model.basket.ParcelIntegerWriter

data class Address(
    @SerializedName("address") val address: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("streetCode") val streetCode: String? = null,
    @SerializedName("house") val house: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("geo_accuracy") val geoAccuracy: Int? = null,
    @SerializedName("city_code") val cityCode: String? = null,
    @SerializedName("region_kladr_id") val regionCode: String? = null,
    @SerializedName("rating") val rating: Int? = null,
    @SerializedName("iso") val iso: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
) : Parcelable {

    /**
     * Joins the parts with ", " and adds city only when house is present, e.g. street Main, house
     * 12, city Springfield gives "Main, 12, Springfield".
     */
    fun forInput(): String {
        return buildString {
            if (!street.isNullOrEmpty()) append(street).append(", ")
            if (!house.isNullOrEmpty()) append(house)
            if (!city.isNullOrEmpty() && !house.isNullOrEmpty()) {
                append(", ").append(city)
            }
        }
    }

    /**
     * With appendCity true, Main/12/Springfield gives "Main, 12, Springfield". With false, city
     * stands in only for a missing street, so a null street with house 12 gives "Springfield, 12".
     * Null or empty parts are removed before joining, so no empty segments appear.
     */
    fun humanReadable(appendCity: Boolean): String {
        val parts: List<String?> = if (appendCity) {
            listOf(street, house, city)
        } else {
            listOf(street.takeIf { !it.isNullOrEmpty() } ?: city, house)
        }

        return parts.filterNot { it.isNullOrEmpty() }.joinToString(", ")
    }

    /**
     * Street is not required; only house and city must be non-empty.
     */
    fun isValid(): Boolean =
        !house.isNullOrEmpty() && !city.isNullOrEmpty()

    override fun describeContents() = 0

    /**
     * The write order must match the argument order in CREATOR.createFromParcel exactly, because
     * adding or moving a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(address)
        writeString(country)
        writeString(region)
        writeString(city)
        writeString(street)
        writeString(streetCode)
        writeString(house)
        writeString(code)
        // Nullable values are prefixed with a presence flag
        if (geoAccuracy == null) writeInt(0) else ParcelIntegerWriter.write(this, 1, geoAccuracy)
        writeString(cityCode)
        writeString(regionCode)
        // createFromParcel reads one int, treats 0 as null and otherwise reads the value, so the
        // non-null branch must put a non-zero int before the value.
        if (rating == null) writeInt(0) else ParcelIntegerWriter.write(this, 1, rating)
        writeString(iso)
        // The coordinates use the same flag scheme, and their values are read back with
        // readDouble.
        if (lat == null) writeInt(0) else ParcelDoubleWriter.writeDouble(this, 1, lat)
        if (lon == null) writeInt(0) else ParcelDoubleWriter.writeDouble(this, 1, lon)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // These arguments are positional and follow the constructor parameter order, which
                // is also the write order.
                Address(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
