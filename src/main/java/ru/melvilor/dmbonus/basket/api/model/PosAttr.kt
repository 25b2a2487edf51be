/*
 * Describes one store attribute option as a string resource id plus two flags, and carries it
 * through an Android Parcel. The companion's creator rebuilds it in the exact field order that
 * writeToParcel uses, and withSelected builds a copy that differs only in its selection flag.
 */
package ru.melvilor.dmbonus.basket.api.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class PosAttr(
    @StringRes
    val name: Int,
    val hasAny: Boolean,
    val selected: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints in the order hasAny, selected, name, and
     * createFromParcel must read them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasAny) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(name)
    }

    override fun hashCode(): Int {
        return (hasAny.hashCode() * 31 + selected.hashCode()) * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "PosAttr(hasAny=$hasAny, selected=$selected, name=$name)"
    }

    companion object {
        @JvmStatic
        fun withSelected(attr: PosAttr, selected: Boolean): PosAttr = with(attr) {
            PosAttr(name, hasAny, selected)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PosAttr> = PosAttrCreator()
    }

    @SuppressLint("ParcelClassLoader")
    class PosAttrCreator : Parcelable.Creator<PosAttr> {

        override fun createFromParcel(source: Parcel): PosAttr {
            val hasAny = source.readInt() != 0
            val selected = source.readInt() != 0
            val name = source.readInt()
            return PosAttr(name, hasAny, selected)
        }

        override fun newArray(size: Int): Array<PosAttr?> = arrayOfNulls(size)
    }
}
