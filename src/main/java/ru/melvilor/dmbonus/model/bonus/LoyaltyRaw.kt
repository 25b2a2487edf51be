/*
 * Carries one loyalty entry with its promotions, type, date and optional balance, store and total
 * cost, and flattens it into an Android Parcel and back. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, because the parcel holds no
 * field names. Promotions, balance and store delegate to their own parcel code.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyRaw(
    val id: Long,
    val name: String,
    val online: Boolean,
    val popup: Boolean,
    val promotions: List<LoyaltyPromotion>,
    val type: String,
    val typeCode: Int,
    val date: String,
    val bonus: LoyaltyBalance? = null,
    val store: LoyaltyStore?,
    val totalCost: Double?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Booleans are written as ints 1 or 0, and any nonzero value reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeInt(if (online) 1 else 0)
        writeInt(if (popup) 1 else 0)
        // Size first, then each promotion
        writeInt(promotions.size)
        for (promotion in promotions) {
            // Promotions carry no presence flag, so the list holds no nulls, and the reader
            // rebuilds exactly promotions.size elements.
            promotion.writeToParcel(dest, flags)
        }
        writeString(type)
        writeInt(typeCode)
        writeString(date)
        // Nullable values are prefixed with a 0/1 presence flag
        if (bonus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bonus.writeToParcel(dest, flags)
        }
        if (store == null) {
            writeInt(0)
        } else {
            writeInt(1)
            store.writeToParcel(dest, flags)
        }
        if (totalCost == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For totalCost 12.5 the parcel gets int 1 and then double 12.5; for null it gets only
            // int 0, with no double after it.
            writeDouble(totalCost)
        }
    }

    class Creator : Parcelable.Creator<LoyaltyRaw> {
        /**
         * Named arguments are evaluated top to bottom, which matches the write order; a null name,
         * type or date makes !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyRaw(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                online = parcel.readInt() != 0,
                popup = parcel.readInt() != 0,
                promotions = List(parcel.readInt()) { LoyaltyPromotion.CREATOR.createFromParcel(parcel) },
                type = parcel.readString()!!,
                typeCode = parcel.readInt(),
                date = parcel.readString()!!,
                bonus = if (parcel.readInt() == 0) null else LoyaltyBalance.CREATOR.createFromParcel(parcel),
                store = if (parcel.readInt() == 0) null else LoyaltyStore.CREATOR.createFromParcel(parcel),
                totalCost = if (parcel.readInt() != 0) parcel.readDouble() else null
        )

        override fun newArray(size: Int): Array<LoyaltyRaw?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyRaw> = Creator()
    }
}
