/*
 * Holds one loyalty card and parcels it by hand: writeToParcel writes the fields in a fixed order,
 * and the private constructor, reached through CREATOR, reads them back in that same order.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

import android.os.Parcel
import android.os.Parcelable

class UserLoyaltyCardModel(
    val cftId: Int,
    val pan: String,
    val cardState: UserLoyaltyCardState,
    val lastUsed: String? = null,
    val phone: String? = null,
    val canBeDeleted: Boolean = true,
    val flags: List<String>? = null
) : Parcelable {

    /**
     * Pan and the state name must be non-null here, and valueOf throws on a name no constant
     * matches.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        UserLoyaltyCardState.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(cftId)
        writeString(pan)
        writeString(cardState.name)
        writeString(lastUsed)
        writeString(phone)
        // Stored as 1 or 0, and reading treats any nonzero value as true.
        writeInt(if (canBeDeleted) 1 else 0)
        // Qualified because this method's flags parameter shadows the property of the same name.
        writeStringList(this@UserLoyaltyCardModel.flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserLoyaltyCardModel> {
            override fun createFromParcel(parcel: Parcel): UserLoyaltyCardModel =
                UserLoyaltyCardModel(parcel)

            override fun newArray(size: Int): Array<UserLoyaltyCardModel?> = arrayOfNulls(size)
        }
    }
}
