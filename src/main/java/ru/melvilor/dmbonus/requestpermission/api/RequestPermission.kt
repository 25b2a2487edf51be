/*
 * Wraps a list of permission request steps so it can travel in a Bundle as a Parcelable.
 * writeToParcel writes the item count and then each item's own fields, and CREATOR reads them back
 * in that same order, so the two must be changed together.
 */
package ru.melvilor.dmbonus.requestpermission.api

import android.os.Parcel
import android.os.Parcelable

data class RequestPermission(
    val permissions: List<RequestPermissionData>
) : Parcelable {

    companion object {

        /**
         * A shared instance with no steps; as a data class it equals any RequestPermission built
         * from an empty list.
         */
        @JvmField
        val EMPTY = RequestPermission(listOf())

        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestPermission> {

            override fun createFromParcel(parcel: Parcel): RequestPermission {
                // Size first, then each item written without a null marker
                val size = parcel.readInt()
                val permissions = ArrayList<RequestPermissionData>(size)
                var index = 0
                // Reads exactly the count written first, and each item consumes its own fields in
                // sequence, so with size 2 the second item's read starts right after the first
                // item's last int.
                while (index != size) {
                    permissions.add(RequestPermissionData.CREATOR.createFromParcel(parcel))
                    index++
                }
                return RequestPermission(permissions)
            }

            override fun newArray(size: Int): Array<RequestPermission?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(permissions.size)
        for (permission in permissions) {
            permission.writeToParcel(dest, flags)
        }
    }
}
