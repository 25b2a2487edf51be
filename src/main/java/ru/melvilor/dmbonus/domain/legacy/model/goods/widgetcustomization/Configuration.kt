/*
 * Holds one nullable format string and carries it across an Android Parcel, where the constructor
 * reached through CREATOR reads back the single string that writeToParcel wrote.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization

import android.os.Parcel
import android.os.Parcelable

data class Configuration(
    val format: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ListingCustomization writes this string inline in its own stream, so this must stay the
        // only field written here.
        parcel.writeString(format)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Configuration> {
        override fun createFromParcel(parcel: Parcel): Configuration {
            return Configuration(parcel)
        }

        override fun newArray(size: Int): Array<Configuration?> {
            return arrayOfNulls(size)
        }
    }
}
