/*
 * Carries one shortcut filter's ids, titles, enabled state and optional main and current bounds
 * through an Android Parcel. Values are written in declaration order and read back in that same
 * order, and each nullable Float is preceded by an int flag, 1 when present and 0 when absent, so
 * null survives the round trip. Strings are read with !!, so a null string at those positions
 * throws while reading.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс-обертка для передачи данных по быстрому фильтру (шорткату)
 */
data class ShortcutValue constructor(
    var filterId: String,
    var uniqueId: String,
    var filterTitle: String,
    var enabled: Boolean,
    var mainMax: Float?,
    var mainMin: Float?,
    var title: String,
    val min: Float?,
    val max: Float?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortcutValue> = Creator()
    }

    class Creator : Parcelable.Creator<ShortcutValue> {
        override fun createFromParcel(parcel: Parcel): ShortcutValue {
            return ShortcutValue(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
            )
        }

        override fun newArray(size: Int): Array<ShortcutValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterId)
        dest.writeString(uniqueId)
        dest.writeString(filterTitle)
        dest.writeInt(if (enabled) 1 else 0)
        if (this.mainMax != null) {
            dest.writeInt(1)
            // !! is needed because mainMax is a var and cannot be smart-cast, whereas the val min
            // and max below can.
            dest.writeFloat(this.mainMax!!)
        } else {
            dest.writeInt(0)
        }
        if (this.mainMin != null) {
            dest.writeInt(1)
            dest.writeFloat(this.mainMin!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(title)
        if (this.min != null) {
            dest.writeInt(1)
            dest.writeFloat(this.min)
        } else {
            dest.writeInt(0)
        }
        if (this.max != null) {
            dest.writeInt(1)
            dest.writeFloat(this.max)
        } else {
            dest.writeInt(0)
        }
    }
}
