/*
 * Holds the details of a prepaid receipt block, which Gson fills from JSON through the serialized
 * names, and flattens it into an Android Parcel and back. A Parcel carries no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order and
 * form, and any change to one side needs the matching change on the other. A nullable list,
 * Boolean or map is preceded by an int flag: 0 means null and 1 means present. Android looks up
 * the CREATOR field to rebuild instances.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.cheques.blocks.product.ChequeProduct

data class ChequeInfoBlockPrepaid(
        @SerializedName("receiptDateTime") val receiptDateTime: String?,
        @SerializedName("receiptNumber") val receiptNumber: String?,
        @SerializedName("shiftNumber") val shiftNumber: String?,
        @SerializedName("ofdInn") val ofdInn: String?,
        @SerializedName("onlineAddress") val onlineAddress: String?,
        @SerializedName("atolUrl") val atolUrl: String?,
        @SerializedName("products") val products: List<ChequeProduct?>?,
        @SerializedName("prepaid") val prepaid: Boolean?,
        @SerializedName("totalAmount") val totalAmount: BigDecimal?,
        @SerializedName("cardAmount") val cardAmount: BigDecimal?,
        @SerializedName("totalDiscount") val totalDiscount: BigDecimal?,
        @SerializedName("paymentMethod") val paymentMethod: String?,
        @SerializedName("ndsMap") val ndsMap: Map<String?, BigDecimal?>?,
        @SerializedName("channelOnline") val channelOnline: String?
) : Parcelable {
    /**
     * Writes the fields in constructor order. Nullable strings go in directly because writeString
     * and readString carry null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiptDateTime)
        dest.writeString(receiptNumber)
        dest.writeString(shiftNumber)
        dest.writeString(ofdInn)
        dest.writeString(onlineAddress)
        dest.writeString(atolUrl)
        // The layout is a flag, the element count, then a flag for each element followed by that
        // product's own fields. For example, [p, null] writes 1, 2, 1, p's fields, 0.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            for (v in products) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, flags)
                }
            }
        }
        // A present Boolean takes two ints: false writes 1 then 0, and true writes 1 then 1. A
        // null Boolean writes a single 0.
        if (prepaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (prepaid) 1 else 0)
        }
        // BigDecimal values go through Java serialization, so the reader has to cast each one back
        // to BigDecimal?.
        dest.writeSerializable(totalAmount)
        dest.writeSerializable(cardAmount)
        dest.writeSerializable(totalDiscount)
        dest.writeString(paymentMethod)
        if (ndsMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ndsMap.size)
            // Each entry is written as its key string followed by its serialized value, in the
            // map's iteration order.
            for ((k, v) in ndsMap) {
                dest.writeString(k)
                dest.writeSerializable(v)
            }
        }
        dest.writeString(channelOnline)
    }

    class Creator : Parcelable.Creator<ChequeInfoBlockPrepaid> {
        override fun createFromParcel(source: Parcel) = ChequeInfoBlockPrepaid(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    // List(size) runs the lambda once per index, in order. For each element it
                    // reads the flag and, if the flag is nonzero, reads the fields that
                    // ChequeProduct.writeToParcel wrote.
                    List(source.readInt()) { if (source.readInt() == 0) null else ChequeProduct.CREATOR.createFromParcel(source) }
                },
                if (source.readInt() == 0) {
                    null
                } else source.readInt() != 0,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // The LinkedHashMap is sized from the stored count and keeps the entries in
                    // the order they were written.
                    val map = LinkedHashMap<String?, BigDecimal?>(size)
                    repeat(size) { map[source.readString()] = source.readSerializable() as BigDecimal? }
                    map
                },
                source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ChequeInfoBlockPrepaid?>(size)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChequeInfoBlockPrepaid> = Creator()
    }
}
