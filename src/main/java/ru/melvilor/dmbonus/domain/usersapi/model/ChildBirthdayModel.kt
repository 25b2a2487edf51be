/*
 * Carries one child's birthday data and implements Parcelable by hand so it can travel through
 * Android Parcels. writeToParcel and CREATOR must keep the same field order, and gender travels as
 * its enum constant name.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender

data class ChildBirthdayModel(
    val childId: Int,
    val ageInYears: Int,
    val date: String,
    val name: String,
    val gender: Gender,
    val listingUrl: String?
) : Parcelable {

    /**
     * Builds a new instance from the arguments alone; the receiver's own fields play no part in
     * the result.
     */
    fun new(
        childId: Int,
        ageInYears: Int,
        date: String,
        name: String,
        gender: Gender,
        listingUrl: String?
    ): ChildBirthdayModel {
        return ChildBirthdayModel(
            childId, ageInYears, date, name, gender, listingUrl
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.childId)
        dest.writeInt(this.ageInYears)
        dest.writeString(this.date)
        dest.writeString(this.name)
        // Writing the constant name lets createFromParcel rebuild the value with Gender.valueOf,
        // which throws if the name matches no constant.
        dest.writeString(this.gender.name)
        dest.writeString(this.listingUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildBirthdayModel> = object : Parcelable.Creator<ChildBirthdayModel> {
            // Reads fields in exactly the order they were written; date, name and gender are
            // asserted non-null, so a null there throws, while listingUrl may stay null.
            override fun createFromParcel(source: Parcel): ChildBirthdayModel =
                ChildBirthdayModel(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    Gender.valueOf(source.readString()!!),
                    source.readString()
                )

            override fun newArray(size: Int): Array<ChildBirthdayModel?> = arrayOfNulls(size)
        }
    }
}
