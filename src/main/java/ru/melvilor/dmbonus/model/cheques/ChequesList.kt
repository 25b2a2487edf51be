/*
 * Holds a list of cheques and their ChequeMeta, which Gson fills from the cheques and meta keys,
 * and flattens both into a Parcel. The layout is the cheque count, then each cheque, then the
 * meta, and reading must follow that order.
 */
package ru.melvilor.dmbonus.model.cheques

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChequesList(
    @SerializedName("cheques")
    val cheques: List<Cheque>,
    @SerializedName("meta")
    val meta: ChequeMeta
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChequesList> {
            override fun newArray(size: Int): Array<ChequesList?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ChequesList {
                // Cheques are stored as a count followed by each cheque
                val size = parcel.readInt()
                val cheques = ArrayList<Cheque>(size)
                repeat(size) {
                    cheques.add(Cheque.CREATOR.createFromParcel(parcel))
                }
                return ChequesList(
                    cheques = cheques,
                    meta = ChequeMeta.CREATOR.createFromParcel(parcel)
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader can size its list and know where the cheques end.
        parcel.writeInt(cheques.size)
        for (cheque in cheques) {
            cheque.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)
    }
}
