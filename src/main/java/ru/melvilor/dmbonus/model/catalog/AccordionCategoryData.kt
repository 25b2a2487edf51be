/*
 * Carries the state for a category accordion screen (root category, parent and selected aliases, a
 * title string and two optional flags) and moves it through an Android Parcel. writeToParcel and
 * the Creator must agree field for field on order and encoding, because a Parcel is read back
 * purely by position.
 */
package ru.melvilor.dmbonus.model.catalog

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

data class AccordionCategoryData(
    val rootCategory: Category?,
    val parentAlias: String,
    val selectedAlias: String,
    val categoryPreffixOrPromoBrandTitle: String?,
    val search: Boolean?,
    val collectionOrBrand: Boolean?
) : Parcelable {

    /**
     * Writes the fields in declaration order, so any change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(rootCategory, flags)
        writeString(parentAlias)
        writeString(selectedAlias)
        writeString(categoryPreffixOrPromoBrandTitle)

        // Nullable booleans are written as a presence flag followed by the value
        if (search == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (search) 1 else 0)
        }
        if (collectionOrBrand == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (collectionOrBrand) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AccordionCategoryData> {
        /**
         * Reads back in write order. The two flag expressions differ in form but decode alike: for
         * search = false the parcel holds 1 then 0, the first check sees 1 and the second read
         * yields false.
         */
        override fun createFromParcel(parcel: Parcel): AccordionCategoryData = AccordionCategoryData(
            parcel.readParcelable<Category>(AccordionCategoryData::class.java.classLoader),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<AccordionCategoryData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccordionCategoryData> = Creator()
    }
}
