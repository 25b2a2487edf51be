/*
 * Holds one playlist track as a URL plus an untyped meta value and carries it between Android
 * components as a Parcelable, writing and reading the two fields in the same order.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarusiaPlaylistTrackDto(
    @SerializedName("url")
    private val url: String,
    @SerializedName("meta")
    private val meta: Any
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(url)
        // writeValue tags meta with its runtime type so that readValue can rebuild it; a value
        // whose type Parcel cannot marshal makes this call throw.
        writeValue(meta)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaPlaylistTrackDto> = object :
            Parcelable.Creator<MarusiaPlaylistTrackDto> {
            public override fun createFromParcel(parcel: Parcel): MarusiaPlaylistTrackDto =
                MarusiaPlaylistTrackDto(
                    parcel.readString()!!,
                    parcel.readValue(MarusiaPlaylistTrackDto::class.java.classLoader)!!
                )

            public override fun newArray(size: Int): Array<MarusiaPlaylistTrackDto?> = arrayOfNulls(size)
        }
    }
}
