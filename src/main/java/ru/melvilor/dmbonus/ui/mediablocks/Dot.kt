/*
 * Dot holds a mutable display state and a fixed shape type, and is written to an Android Parcel as
 * the two enum names, state first and then type; Creator reads them back in the same order to
 * rebuild the object.
 */
package ru.melvilor.dmbonus.ui.mediablocks

import android.os.Parcel
import android.os.Parcelable

data class Dot(
    var state: State = State.SMALL,
    val type: Type = Type.CIRCLE
) : Parcelable {

    enum class State {
        SMALL,
        INACTIVE,
        ACTIVE
    }

    enum class Type {
        CIRCLE,
        TRIANGLE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(state.name)
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Dot> {

        override fun createFromParcel(parcel: Parcel): Dot {
            return with(parcel) {
                // The read order must match writeToParcel, and valueOf throws
                // IllegalArgumentException if a stored name has no matching constant.
                Dot(State.valueOf(readString()!!), Type.valueOf(readString()!!))
            }
        }

        override fun newArray(size: Int): Array<Dot?> {
            return arrayOfNulls(size)
        }
    }
}
