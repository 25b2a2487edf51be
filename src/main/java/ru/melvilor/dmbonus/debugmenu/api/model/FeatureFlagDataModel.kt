/*
 * Carries one feature flag's id, key, title, effective, local and remote values and enabled state
 * through a Parcel. writeToParcel and createFromParcel must keep the same field order, because a
 * Parcel is read back by position.
 */
package ru.melvilor.dmbonus.debugmenu.api.model

import android.os.Parcel
import android.os.Parcelable

class FeatureFlagDataModel(

    val id: String,

    val key: String,

    val title: String,

    val value: Any?,

    val localValue: Any?,

    val remoteValue: Any?,

    val enabled: Boolean

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FlagData: Id: $id; Key: $key; Value: $value; LocalValue: $localValue; RemoteValue: $remoteValue"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(key)
        dest.writeString(title)
        // writeValue accepts only types Parcel knows how to write, such as primitives, strings,
        // Parcelables, lists and maps; any other value throws at write time.
        dest.writeValue(value)
        dest.writeValue(localValue)
        dest.writeValue(remoteValue)
        // The boolean is stored as an int, 1 or 0; reading treats any non-zero value as true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<FeatureFlagDataModel> {

        override fun createFromParcel(parcel: Parcel): FeatureFlagDataModel {
            return FeatureFlagDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(FeatureFlagDataModel::class.java.classLoader),
                parcel.readValue(FeatureFlagDataModel::class.java.classLoader),
                parcel.readValue(FeatureFlagDataModel::class.java.classLoader),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FeatureFlagDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
