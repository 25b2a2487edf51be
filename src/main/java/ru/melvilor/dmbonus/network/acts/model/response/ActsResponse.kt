/*
 * Parcelable result of the receipt list call: an optional list of ActResponse and optional paging
 * meta. Both are written with a presence flag, and the list also with its size. Creator reads them
 * back in the same order, using each child's CREATOR.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ActsResponse(
    @SerializedName("receipts") val receipts: List<ActResponse>?,
    @SerializedName("meta") val meta: ActsMetaResponse?
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        if (receipts == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            // Example: two receipts write 1, 2 and then each receipt's fields. An empty list
            // writes 1, 0 and reads back as an empty list, not as null.
            p.writeInt(receipts.size)
            for (receipt in receipts) {
                receipt.writeToParcel(p, flags)
            }
        }
        if (meta == null) {
            p.writeInt(0)
            return
        }
        p.writeInt(1)
        meta.writeToParcel(p, flags)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActsResponse> {
        override fun createFromParcel(source: Parcel): ActsResponse {
            return ActsResponse(
                if (source.readInt() == 0) null else
                    source.readInt().let { listSize ->
                        val list = ArrayList<ActResponse>(listSize)
                        for (i in 0 until listSize) {
                            list.add(ActResponse.CREATOR.createFromParcel(source))
                        }
                        list
                    },
                if (source.readInt() == 0) null else ActsMetaResponse.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ActsResponse?> = arrayOfNulls(size)
    }
}
