/*
 * Describes a category with a label, a nullable showPrice switch, a nullable list of
 * Characteristic values and a kind string, mapped from JSON by Gson and made Parcelable. The
 * writer and reader share one layout: label, then a flag and 0/1 for showPrice, then a flag with a
 * count and entries for values, then kind. Changing one side without the other shifts every later
 * field.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatrixCategory(
    @SerializedName("label")
    val label: String?,
    @SerializedName("showPrice")
    val showPrice: Boolean?,
    @SerializedName("values")
    val values: List<Characteristic>?,
    @SerializedName("kind")
    val kind: String?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MatrixCategory> = Creator()
    }

    class Creator : Parcelable.Creator<MatrixCategory> {
        override fun newArray(size: Int) = arrayOfNulls<MatrixCategory?>(size)
        override fun createFromParcel(parcel: Parcel): MatrixCategory = MatrixCategory(
            label = parcel.readString(),
            showPrice = when(parcel.readInt() != 0){
            true -> parcel.readInt() != 0
            else -> null
            },
            values = when(parcel.readInt() != 0){
            true -> {
                val size = parcel.readInt()
                val list = ArrayList<Characteristic>(size)
                // Entries are decoded through Characteristic's CREATOR, matching the writeToParcel
                // call made on each element by the writer.
                for (index in 0 until size) list.add(Characteristic.CREATOR.createFromParcel(parcel))
                list
            }
            else -> null
            },
            kind = parcel.readString()
        )
    }

    override fun toString(): String {
        val result = "MatrixCategory(label=$label, showPrice=$showPrice, values=$values, kind=$kind)"
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            val showPrice_flag = showPrice != null
            writeInt(if(showPrice_flag) 1 else 0)
            if(showPrice_flag) writeInt(if(showPrice!!) 1 else 0)
            val values_flag = values != null
            writeInt(if(values_flag) 1 else 0)
            if(values_flag) {
                writeInt(values!!.size)
                for (value in values) value.writeToParcel(dest, flags)
            }
            writeString(kind)
        }
    }
}
