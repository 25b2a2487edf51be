/*
 * Describes a location with city, codes, rating and optional coordinates, read by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same field order. Nullable numbers carry an int presence flag before the value, while
 * nullable strings go through writeString directly. The rating drives the two level checks, and
 * the companion supplies a blank instance and a default built from AppConfig values.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.utils.AppConfig

data class Region(
    val id: String? = null,
    val country: String? = null,
    val region: String? = null,
    @SerializedName("city") val city: String,
    val street: String? = null,
    val code: String,
    @SerializedName("city_code") val cityCode: String?,
    @SerializedName("region_kladr_id") val regionCode: String?,
    val rating: Float = 0f,
    val lat: Double? = null,
    val lon: Double? = null,
    val iso: String,
    @SerializedName("stores_count") val storesCount: Int? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. city, code and iso are asserted non-null, so a null
     * in any of them throws. When lat's flag is 0 the result is null and no double is consumed,
     * which keeps later reads aligned.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readFloat(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble(),
        source.readString()!!,
        if (source.readInt() != 0) source.readInt() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(country)
        writeString(region)
        writeString(city)
        writeString(street)
        writeString(code)
        writeString(cityCode)
        writeString(regionCode)
        writeFloat(rating)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (lat == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lat)
        }
        if (lon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lon)
        }
        writeString(iso)
        if (storesCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(storesCount)
        }
    }

    fun isCapital() = code == CODE_CAPITAL

    /**
     * Any positive rating counts: EMPTY at 0f is not top level, while a region rated 0.5f is.
     */
    fun isTopLevel() = rating > 0f
    /**
     * True only when rating equals RATING_TOPMOST exactly. Because that constant is positive, a
     * topmost region is also top level.
     */
    fun isTopmostLevel() = rating == RATING_TOPMOST

    companion object {
        const val RATING_TOPMOST = 9.9f
        /**
         * This is a getter, so each read returns AppConfig.capitalCode at that moment. DEFAULT, by
         * contrast, copies the value once when the companion is initialized.
         */
        val CODE_CAPITAL get() = AppConfig.capitalCode
        /**
         * Uses blank strings, null coordinates and a zero rating, so neither level check is true
         * for it.
         */
        val EMPTY = Region(
            country = "",
            region = "",
            city = "",
            street = "",
            code = "",
            cityCode = "",
            regionCode = "",
            rating = 0f,
            iso = ""
        )
        val DEFAULT =
            Region(
                country = AppConfig.supportUrl,
                region = AppConfig.helpUrl,
                city = AppConfig.termsUrl,
                street = "",
                code = CODE_CAPITAL,
                cityCode = CODE_CAPITAL,
                regionCode = CODE_CAPITAL,
                rating = AppConfig.scaleFactor,
                lat = AppConfig.latitude,
                lon = AppConfig.longitude,
                iso = AppConfig.appName
            )
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            override fun createFromParcel(source: Parcel) = Region(source)
            override fun newArray(size: Int) = arrayOfNulls<Region>(size)
        }
    }

}
