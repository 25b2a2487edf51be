/*
 * Wraps a single non-null category alias string so it can be passed in a Parcel.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryAliasContainer(
    val alias: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryAliasContainer> {
            // The !! holds because writeToParcel only ever writes the non-null alias, but a parcel
            // carrying null here would throw.
            override fun createFromParcel(parcel: Parcel) = CategoryAliasContainer(parcel.readString()!!)
            override fun newArray(size: Int): Array<CategoryAliasContainer?> = arrayOfNulls(size)
        }
    }
}
