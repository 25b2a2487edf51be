/*
 * Describes a home location as up to seven optional AccountHomeItemDto parts plus a title, mapped
 * from JSON by Gson and copied through Parcels. Each nested part is preceded by an int flag, 0 for
 * absent and 1 for present. createFromParcel reads the flags and parts in the exact sequence
 * writeToParcel wrote them: building, city, country, district, place, station, street, then title.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountHomeDto(
    @SerializedName("building")
    public val building: AccountHomeItemDto? = null,
    @SerializedName("city")
    public val city: AccountHomeItemDto? = null,
    @SerializedName("country")
    public val country: AccountHomeItemDto? = null,
    @SerializedName("district")
    public val district: AccountHomeItemDto? = null,
    @SerializedName("place")
    public val place: AccountHomeItemDto? = null,
    @SerializedName("station")
    public val station: AccountHomeItemDto? = null,
    @SerializedName("street")
    public val street: AccountHomeItemDto? = null,
    @SerializedName("title")
    public val title: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * For building null and city with id 3, the stream starts 0, 1, 3, then city's title. The
     * reader sees 0 and skips building without consuming more, then sees 1 and hands the following
     * bytes to AccountHomeItemDto's creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (building == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Delegates to the item's own writer, which appends an id and a title after the flag.
            building.writeToParcel(dest, flags)
        }
        if (city == null) {
            writeInt(0)
        } else {
            writeInt(1)
            city.writeToParcel(dest, flags)
        }
        if (country == null) {
            writeInt(0)
        } else {
            writeInt(1)
            country.writeToParcel(dest, flags)
        }
        if (district == null) {
            writeInt(0)
        } else {
            writeInt(1)
            district.writeToParcel(dest, flags)
        }
        if (place == null) {
            writeInt(0)
        } else {
            writeInt(1)
            place.writeToParcel(dest, flags)
        }
        if (station == null) {
            writeInt(0)
        } else {
            writeInt(1)
            station.writeToParcel(dest, flags)
        }
        if (street == null) {
            writeInt(0)
        } else {
            writeInt(1)
            street.writeToParcel(dest, flags)
        }
        // The title needs no flag because writeString stores null in a form that readString
        // returns as null.
        writeString(title)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountHomeDto> = object :
                Parcelable.Creator<AccountHomeDto> {
            // Each field's flag readInt runs immediately before its own nested read, so reordering
            // these named arguments or the writer's blocks would shift every later field and
            // misread the parcel.
            public override fun createFromParcel(source: Parcel): AccountHomeDto = AccountHomeDto(
                building = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                city = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                country = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                district = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                place = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                station = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                street = if (source.readInt() == 0) null else
                    AccountHomeItemDto.CREATOR.createFromParcel(source),
                title = source.readString()
            )

            public override fun newArray(size: Int): Array<AccountHomeDto?> = arrayOfNulls(size)
        }
    }
}
