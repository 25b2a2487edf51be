/*
 * Holds the location-selection view state and makes it Parcelable by hand. writeToParcel and
 * CREATOR must handle the fields in the same order: first the root flag as an int, then the region
 * as a nested parcelable.
 */
package ru.melvilor.dmbonus.selectlocation.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.commons.Region

class SelectLocation {

    data class ViewState(
        val isOpeningAsRoot: Boolean = false,
        val selectedRegion: Region = Region.EMPTY,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flag: Int) {
            // The boolean is written as 1 or 0, and reading it back treats any nonzero value as
            // true.
            out.writeInt(if (isOpeningAsRoot) 1 else 0)
            out.writeParcelable(selectedRegion, flag)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ViewState> {
                override fun createFromParcel(parcel: Parcel): ViewState {
                    return ViewState(
                        isOpeningAsRoot = parcel.readInt() != 0,
                        selectedRegion = parcel.readParcelable(ViewState::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<ViewState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
