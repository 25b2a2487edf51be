/*
 * Describes one permission-request entry (permission names plus display colors and an optional
 * image) and encodes it field by field into a Parcel, marking each nullable value with a presence
 * flag.
 */
package ru.melvilor.dmbonus.model.requestpermission

import android.os.Parcel
import android.os.Parcelable

data class RequestPermissionData(
    val permissions: List<String>,
    val backgroundColor: Int,
    val backgroundImage: Int?,
    val systemBarColor: Int? = null,
) : Parcelable {

    /**
     * Reads in the exact write order; for each nullable field a flag of 0 means null, otherwise
     * the next int is the value, so 1 followed by 5 yields 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(permissions)
        parcel.writeInt(backgroundColor)
        // A null value writes only the 0 flag, so no value int follows it.
        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundImage)
        }
        if (systemBarColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(systemBarColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestPermissionData> {
            override fun createFromParcel(parcel: Parcel): RequestPermissionData {
                return RequestPermissionData(parcel)
            }

            override fun newArray(size: Int): Array<RequestPermissionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
