/*
 * Describes one step of a permission request: the Android permission names asked for together,
 * plus the colour and optional image resources for its screen. It parcels itself for
 * RequestPermission, which writes these items back to back in one Parcel, so the read order here
 * must match writeToParcel exactly.
 */
package ru.melvilor.dmbonus.requestpermission.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.zoo.R

data class RequestPermissionData(
    val permissions: List<String>,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val backgroundImage: Int?,
    @ColorRes val systemBarColor: Int?
) : Parcelable {

    /**
     * A shorter form that fixes the background colour to R.color.base_light4 and leaves
     * systemBarColor null.
     */
    constructor(permissions: List<String>, @DrawableRes image: Int?) : this(permissions, R.color.base_light4, image, null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestPermissionData> {
            override fun createFromParcel(parcel: Parcel): RequestPermissionData {
                // Fields are read in write order: the string list, the background colour, then two
                // flag-and-value pairs. For example, flag 1 followed by 42 gives backgroundImage
                // 42, while flag 0 alone gives null and reads nothing more for that field.
                return RequestPermissionData(
                    permissions = parcel.createStringArrayList()!!,
                    backgroundColor = parcel.readInt(),
                    backgroundImage = if (parcel.readInt() == 0) null else parcel.readInt(),
                    systemBarColor = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RequestPermissionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(permissions)
        dest.writeInt(backgroundColor)
        // Nullable ints: 0 marks null, 1 is followed by the value
        if (backgroundImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundImage)
        }
        if (systemBarColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(systemBarColor)
        }
    }
}
