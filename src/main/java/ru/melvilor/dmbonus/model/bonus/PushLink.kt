/*
 * Holds a push link with a numeric id and an optional caption, filled by Gson from the keys id and
 * caption, and written to a Parcel as an int followed by a nullable string.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushLink(
    @[SerializedName("id")]
    val pushLinkId: Int,
    @[SerializedName("caption")]
    val pushLinkCaption: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PushLink> {
        override fun createFromParcel(parcel: Parcel): PushLink {
            // Reads in the order of writeToParcel, the int and then the string, and a null caption
            // comes back as null.
            return PushLink(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PushLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pushLinkId)
        parcel.writeString(pushLinkCaption)
    }
}
