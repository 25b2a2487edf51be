/*
 * Describes one loyalty card and parcels it by hand, with helpers that pass the balance amounts
 * through orZero. Each nullable nested object is written as an int marker, 0 for null and 1 for
 * present, followed by that object's own fields. createFromParcel has to read every field back in
 * exactly the order writeToParcel writes it.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.ext.orZero

data class LoyaltyCard(

    val cftId: Int,
    val pan: String,

    val balance: LoyaltyBalance?,
    val cardState: LoyaltyCardState,
    val lastUsed: String? = null,
    val marked: LoyaltyMarked?,
    val phone: String? = null,
    val canBeDeleted: Boolean = true,
    val flags: List<String>? = null

) : Parcelable {

    fun getActiveBalance() = balance?.active.orZero()

    fun getInActiveBalance() = balance?.inactive.orZero()

    /**
     * The check is strictly greater than zero, so an amount of 0.0 or below counts as no active
     * balance.
     */
    fun hasActiveBalance(): Boolean = balance?.active.orZero() > 0

    fun hasInActiveBalance(): Boolean = balance?.inactive.orZero() > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cftId)
        dest.writeString(pan)
        if (balance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            balance.writeToParcel(dest, flags)
        }
        // The state is stored by its enum name and restored with valueOf, which throws if the name
        // matches no constant.
        dest.writeString(cardState.name)
        dest.writeString(lastUsed)
        if (marked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            marked.writeToParcel(dest, flags)
        }
        dest.writeString(phone)
        dest.writeInt(if (canBeDeleted) 1 else 0)
        // this.flags is needed because the flags parameter shadows the property inside this
        // method.
        dest.writeStringList(this.flags)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCard> {

        const val FLAG_MAIN = "main"
        const val FLAG_FAMILY = "family"

        override fun createFromParcel(parcel: Parcel): LoyaltyCard = LoyaltyCard(
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else LoyaltyBalance.createFromParcel(parcel),
            LoyaltyCardState.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else LoyaltyMarked.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<LoyaltyCard?> = arrayOfNulls(size)
    }
}
