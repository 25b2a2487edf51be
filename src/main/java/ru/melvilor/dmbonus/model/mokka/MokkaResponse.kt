/*
 * Gson-mapped response with a nullable status code, iframe URL and message, made parcelable by
 * hand. writeToParcel and Creator.createFromParcel must keep the same order: presence flag,
 * optional status, iframeUrl, message.
 */
package ru.melvilor.dmbonus.model.mokka

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MokkaResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("iframeUrl") val iframeUrl: String?,
    @SerializedName("message") val message: String?

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable status follows
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        // The nullable strings need no flag, since Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(iframeUrl)
        dest.writeString(message)
    }

    class Creator : Parcelable.Creator<MokkaResponse> {
        override fun createFromParcel(parcel: Parcel): MokkaResponse {

            // Reads the presence flag first: flag 1 then 42 gives status 42, while flag 0 gives
            // null and reads no status int.
            return MokkaResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MokkaResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MokkaResponse> = Creator()
    }
}
