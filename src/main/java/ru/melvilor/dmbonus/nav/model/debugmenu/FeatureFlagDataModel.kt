/*
 * Parcelable snapshot of a feature flag for the debug menu, holding its effective, local and
 * remote values alongside id, key, title and an enabled switch. writeToParcel and createFromParcel
 * must keep the same field order.
 */
package ru.melvilor.dmbonus.nav.model.debugmenu

import android.os.Parcel
import android.os.Parcelable

class FeatureFlagDataModel(
    val id: String,
    val key: String,
    val title: String,
    val value: Any?,
    val localValue: Any?,
    val remoteValue: Any?,
    val enabled: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves out title and enabled.
     */
    override fun toString(): String {
        return "FlagData: Id: $id; Key: $key; Value: $value; LocalValue: $localValue; RemoteValue: $remoteValue"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(key)
        out.writeString(title)
        // writeValue tags each value with its type, so only types Parcel supports can be stored,
        // and readValue restores them using this class's loader.
        out.writeValue(value)
        out.writeValue(localValue)
        out.writeValue(remoteValue)
        // The boolean is kept as an int, 1 or 0, and read back as true for any non-zero value.
        out.writeInt(if (enabled) 1 else 0)
    }

    class FeatureFlagDataModelCreator : Parcelable.Creator<FeatureFlagDataModel> {
        override fun createFromParcel(parcel: Parcel): FeatureFlagDataModel {
            return with(parcel) {
                FeatureFlagDataModel(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readValue(FeatureFlagDataModel::class.java.classLoader),
                    readValue(FeatureFlagDataModel::class.java.classLoader),
                    readValue(FeatureFlagDataModel::class.java.classLoader),
                    readInt() != 0,
                )
            }
        }

        override fun newArray(i: Int): Array<FeatureFlagDataModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = FeatureFlagDataModelCreator()
    }
}
