/*
 * Pairs a product id with a list of ServicesFormData and a start form id, parcelled as the long
 * id, then a count-prefixed run of forms, then the string.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesProductFormData(
    val productId: Long,
    val forms: List<ServicesFormData>,
    val startFormId: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        // The size prefix tells the creator how many forms to read. For an empty list only 0 is
        // written, and List(0) yields an empty list.
        dest.writeInt(forms.size)
        for (form in forms) {
            form.writeToParcel(dest, flags)
        }
        dest.writeString(startFormId)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesProductFormData> = ProductFormDataCreator()}
    class ProductFormDataCreator : Parcelable.Creator<ServicesProductFormData> {
        override fun createFromParcel(parcel: Parcel) = ServicesProductFormData(
            productId = parcel.readLong(),
            forms = List(parcel.readInt()) { ServicesFormData.CREATOR.createFromParcel(parcel) },
            startFormId = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesProductFormData?>(size)
    }
}
