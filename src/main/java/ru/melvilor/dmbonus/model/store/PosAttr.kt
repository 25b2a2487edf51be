/*
 * Immutable parcelable record of one point-of-sale attribute: whether it is available at all,
 * whether the user has selected it, and its Int name value.
 */
package ru.melvilor.dmbonus.model.store

data class PosAttr(val hasAny: Boolean = false, val selected: Boolean = false, val name: Int): android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeInt(if (hasAny) 1 else 0)
        writeInt(if (selected) 1 else 0)
        writeInt(name)
    }

    companion object CREATOR : android.os.Parcelable.Creator<ru.melvilor.dmbonus.model.store.PosAttr> {
        /**
         * Reads the three ints in the order writeToParcel wrote them, and any non-zero value
         * becomes true.
         */
        override fun createFromParcel(parcel: android.os.Parcel): ru.melvilor.dmbonus.model.store.PosAttr = ru.melvilor.dmbonus.model.store.PosAttr(hasAny = parcel.readInt() != 0, selected = parcel.readInt() != 0, name = parcel.readInt())

        override fun newArray(size: Int): Array<ru.melvilor.dmbonus.model.store.PosAttr?> = arrayOfNulls(size)
    }
}
