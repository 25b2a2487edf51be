/*
 * Tells whether an answer may be given, with an optional reason, and is read from JSON by Gson and
 * carried in Parcels. The nullable canAnswer is written as a presence int plus, when present, a 0
 * or 1 int, followed by reason as a plain string. CREATOR reads back the same sequence.
 */
package ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CanAnswer(
    @SerializedName(Fields.canAnswer)
    val canAnswer: Boolean?,
    @SerializedName(Fields.reason)
    val reason: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanAnswer> = object : Parcelable.Creator<CanAnswer> {
            override fun createFromParcel(parcel: Parcel) = CanAnswer(
                canAnswer = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                reason = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CanAnswer>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.canAnswer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.canAnswer) 1 else 0)
        }
        dest.writeString(this.reason)
    }

    private object Fields {
        const val canAnswer: String = "canAnswer"
        const val reason: String = "reason"
    }
}
