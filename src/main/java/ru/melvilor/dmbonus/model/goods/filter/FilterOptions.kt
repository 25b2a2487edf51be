/*
 * Wraps the category alias container as the only filter option and parcels it by delegating
 * straight to CategoryAliasContainer, so the parcel layout is exactly that container's.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterOptions(
        val categories: CategoryAliasContainer
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        categories.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterOptions> {
        override fun createFromParcel(parcel: Parcel) = FilterOptions(
            CategoryAliasContainer.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FilterOptions?> = arrayOfNulls(size)
    }
}
