/*
 * Carries a title and a text, either of which may be null, so they can pass between Android
 * components inside a Parcel.
 */
package ru.melvilor.dmbonus.model.customization

import android.os.Parcel
import android.os.Parcelable

data class CustomizationbottomSheetModel(
    val title: String?,
    val text: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title before text, and createFromParcel reads them back in that same order; changing
     * the order on only one side would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<CustomizationbottomSheetModel> {
        override fun createFromParcel(parcel: Parcel): CustomizationbottomSheetModel {
            return CustomizationbottomSheetModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomizationbottomSheetModel?> {
            return arrayOfNulls(size)
        }
    }
}
