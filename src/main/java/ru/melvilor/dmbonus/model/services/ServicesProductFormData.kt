/*
 * Carries a product id, its list of forms and the id of the starting form, and copies them through
 * an Android Parcel by hand. The list is written as a count followed by each form's own
 * writeToParcel output. createFromParcel reads that count and then calls ServicesFormData.CREATOR
 * that many times before it reads startFormId.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable

data class ServicesProductFormData(
    val productId: Long,
    val forms: List<ServicesFormData>,
    val startFormId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesProductFormData> = Creator()
    }

    class Creator : Parcelable.Creator<ServicesProductFormData> {
        override fun createFromParcel(parcel: Parcel): ServicesProductFormData {
            val productId = parcel.readLong()
            val size = parcel.readInt()
            val forms = ArrayList<ServicesFormData>(size)
            repeat(size) { forms.add(ServicesFormData.CREATOR.createFromParcel(parcel)) }
            return ServicesProductFormData(
                productId,
                forms,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ServicesProductFormData?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        // Size first, then each form written without its class name
        parcel.writeInt(forms.size)
        for (form in forms) {
            form.writeToParcel(parcel, flags)
        }
        // This is written after the forms, so the reader must take in every form before it reads
        // this string.
        parcel.writeString(startFormId)
    }

    override fun describeContents() = 0
}
