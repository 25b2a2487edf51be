/*
 * Pairs a Cheque with a list of customization blocks, which Gson fills from the cheque and
 * customization keys, and flattens both into a Parcel. The layout is the cheque first, then the
 * block count, then each block in list order. createFromParcel reads in exactly that order, so the
 * two methods must change together.
 */
package ru.melvilor.dmbonus.model.cheques

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.cheques.customization.ChequeBlockCustomization

data class ChequeResponse(
    @SerializedName("cheque")
    val cheque: Cheque,
    @SerializedName("customization")
    val customization: List<ChequeBlockCustomization>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChequeResponse> {
            override fun newArray(size: Int): Array<ChequeResponse?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ChequeResponse {
                // The cheque must be read first because writeToParcel writes it before the count.
                val cheque = Cheque.CREATOR.createFromParcel(parcel)
                // Customization blocks are stored as a count followed by each block
                val size = parcel.readInt()
                val customization = ArrayList<ChequeBlockCustomization>(size)
                // A count of zero skips the loop and yields an empty list.
                repeat(size) {
                    customization.add(ChequeBlockCustomization.CREATOR.createFromParcel(parcel))
                }
                return ChequeResponse(
                    cheque = cheque,
                    customization = customization
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the cheque inline through its own writeToParcel rather than writeParcelable, so
        // no class name precedes it and the reader must call Cheque.CREATOR directly.
        cheque.writeToParcel(parcel, flags)
        parcel.writeInt(customization.size)
        for (block in customization) {
            block.writeToParcel(parcel, flags)
        }
    }
}
