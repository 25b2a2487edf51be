/*
 * Parcelable model of one receipt: type, total, id, creation time, order code, a VAT map and its
 * line items. writeToParcel and Creator share a fixed field order. The map and the list each start
 * with a presence flag and a size, so the reader knows how many entries follow. Items are
 * delegated to ActItemResponse.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class ActResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("totalAmount") val totalAmount: BigDecimal?,
    @SerializedName("id") val id: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("orderCode") val orderCode: String?,
    @SerializedName("vatMap") val vatMap: Map<String, BigDecimal>?,
    @SerializedName("items") val items: List<ActItemResponse>?
): Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(type)
        p.writeSerializable(totalAmount)
        p.writeString(id)
        p.writeString(createdAt)
        p.writeString(orderCode)
        // Collections are written as a presence flag, their size and then their elements
        vatMap?.also {
            p.writeInt(1)
            p.writeInt(it.size)
            it.forEach { (entryKey, entryValue) ->
                p.writeString(entryKey)
                p.writeSerializable(entryValue)
            }
        } ?: p.writeInt(0)
        if (items == null) {
            p.writeInt(0)
            // Items are the last field, so returning here leaves nothing unwritten.
            return
        }
        p.writeInt(1)
        p.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(p, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActResponse> {
        override fun createFromParcel(source: Parcel): ActResponse {
            return ActResponse(
                source.readString(),
                source.readSerializable() as BigDecimal?,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else
                    source.readInt().let { mapSize ->
                        val map = LinkedHashMap<String?, BigDecimal?>(mapSize)
                        for (i in 0 until mapSize) {
                            map[source.readString()] = source.readSerializable() as BigDecimal?
                        }
                        // The cast is unchecked, so any null keys or values read from the parcel
                        // carry over into the non-null map type.
                        @Suppress("UNCHECKED_CAST")
                        map as Map<String, BigDecimal>
                    },
                if (source.readInt() == 0) null else
                    source.readInt().let { listSize ->
                        val list = ArrayList<ActItemResponse>(listSize)
                        for (i in 0 until listSize) {
                            list.add(ActItemResponse.CREATOR.createFromParcel(source))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<ActResponse?> = arrayOfNulls(size)
    }
}
