/*
 * Wraps a list of permission-request entries so it can travel in an Android Parcel: the entry
 * count is written first, then each entry in list order.
 */
package ru.melvilor.dmbonus.model.requestpermission

import android.os.Parcel
import android.os.Parcelable

data class RequestPermission(
    val permissions: List<RequestPermissionData>
) : Parcelable {

    /**
     * Must mirror writeToParcel: the leading int sizes the list, and each entry then reads its own
     * fields from the shared parcel position.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { RequestPermissionData.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(permissions.size)
        for (permission in permissions) {
            permission.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestPermission> {
            override fun createFromParcel(parcel: Parcel): RequestPermission {
                return RequestPermission(parcel)
            }

            override fun newArray(size: Int): Array<RequestPermission?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = RequestPermission(emptyList())
    }
}
