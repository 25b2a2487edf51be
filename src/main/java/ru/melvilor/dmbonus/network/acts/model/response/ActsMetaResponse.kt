/*
 * Parcelable paging data for a receipts list: total count, offset and limit. Each is an optional
 * Int written as a presence flag followed by the value.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ActsMetaResponse(
    @SerializedName("total") val total: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("limit") val limit: Int?
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        // Example: total 42, offset null and limit 20 write 1, 42, 0, 1, 20, and Creator reads
        // them back in that order.
        if (total == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(total)
        }
        if (offset == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(offset)
        }
        if (limit == null) {
            p.writeInt(0)
            // limit is the last field, so this return ends the record.
            return
        }
        p.writeInt(1)
        p.writeInt(limit)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActsMetaResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActsMetaResponse> {
        override fun createFromParcel(source: Parcel): ActsMetaResponse {
            return ActsMetaResponse(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActsMetaResponse?> = arrayOfNulls(size)
    }
}
