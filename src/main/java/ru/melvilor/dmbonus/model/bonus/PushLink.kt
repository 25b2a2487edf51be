package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import fg.b_2

data class PushLink(
    @[b_2("id")]
    val pushLinkId: Int,
    @[b_2("caption")]
    val pushLinkCaption: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PushLink> {
        override fun createFromParcel(parcel: Parcel): PushLink {
            // Reads the id, then the caption, in writeToParcel's order. The caption may be null.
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
