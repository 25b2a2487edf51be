/*
 * Holds a single category alias and parcels it as one string.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryAliasContainer(
    val alias: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryAliasContainer> {
        override fun createFromParcel(parcel: Parcel): CategoryAliasContainer {
            return CategoryAliasContainer(
                alias = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoryAliasContainer?> {
            return arrayOfNulls(size)
        }
    }

}
