/*
 * Holds one experiment's value and group index as strings, with value-based equals and hashCode
 * and a Parcel form. Instances can be compared, used as hash keys, and written to and restored
 * from a Parcel.
 */
package ru.melvilor.dmbonus.debugmenu.api.model

import android.os.Parcel
import android.os.Parcelable

class SigmaExperimentDataModel(

    val experimentValue: String,

    val groupIndex: String

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SigmaExperimentDataModel) return false

        // Equal only when both strings match, so a shared experimentValue with a different
        // groupIndex counts as unequal.
        if (experimentValue != other.experimentValue) return false
        if (groupIndex != other.groupIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal objects always share a hash. Example:
        // field hashes 1 and 2 give 31*1+2 = 33.
        var result = experimentValue.hashCode()
        result = 31 * result + groupIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "SigmaExperimentDataModel(experimentValue=$experimentValue, groupIndex=$groupIndex)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in the order createFromParcel reads them; swapping either side silently
        // exchanges the two fields.
        dest.writeString(experimentValue)
        dest.writeString(groupIndex)
    }

    companion object CREATOR: Parcelable.Creator<SigmaExperimentDataModel> {

        override fun createFromParcel(parcel: Parcel): SigmaExperimentDataModel {
            return SigmaExperimentDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SigmaExperimentDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
