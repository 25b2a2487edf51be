/*
 * Parcelable pair of strings, an experiment value and a group index, for the debug menu.
 */
package ru.melvilor.dmbonus.nav.model.debugmenu

import android.os.Parcel
import android.os.Parcelable

data class SigmaExperimentDataModel(
    val experimentValue: String,
    val groupIndex: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes both strings in the order createFromParcel reads them; swapping either side would
     * exchange the two fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(experimentValue)
            writeString(groupIndex)
        }
    }

    class SigmaExperimentDataModelCreator : Parcelable.Creator<SigmaExperimentDataModel> {
        override fun createFromParcel(parcel: Parcel): SigmaExperimentDataModel {
            return with(parcel) {
                // The !! asserts throw if a null string is read from the parcel.
                SigmaExperimentDataModel(
                    readString()!!,
                    readString()!!,
                )
            }
        }

        override fun newArray(i: Int): Array<SigmaExperimentDataModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SigmaExperimentDataModelCreator()
    }
}
