/*
 * Lists the kinds of goods list, made Parcelable by hand. The constant's name is written as a
 * string, and createFromParcel reads it back through valueOf, so both sides depend on the names
 * matching.
 */
package ru.melvilor.dmbonus.model.goods.args

import android.os.Parcel
import android.os.Parcelable

enum class GoodsListType : Parcelable {
    FAVORITES, BOUGHT, RECENTLY_VIEWED;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<GoodsListType> {
        override fun createFromParcel(parcel: Parcel): GoodsListType {
            // A null string fails at !!, and a name with no matching constant makes valueOf throw.
            return GoodsListType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoodsListType?> {
            return arrayOfNulls(size)
        }
    }
}
