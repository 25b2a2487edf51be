/*
 * Holds the detailed record behind an operation, with identity, flags, promotions, type, date,
 * bonus and store, and flattens it into a Parcel. writeToParcel and createFromParcel walk the
 * fields in one fixed sequence and hand promotions, bonus and store to their own writers and
 * creators. Any change to one side must be mirrored on the other.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.operation

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.melvilor.dmbonus.bonus.api.domain.model.LoyaltyBalanceModel

public data class LoyaltyRawModel(
    val id: Long,
    val name: String,
    val isOnline: Boolean,
    val isPopup: Boolean,
    val promotions: List<LoyaltyPromotionModel>,
    val type: String,
    val typeCode: Int,
    val date: Date?,
    val bonus: LoyaltyBalanceModel,
    val store: LoyaltyStoreModel
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return buildString {
            append("LoyaltyRawModel(id=").append(id)
            append(", name=").append(name)
            append(", isOnline=").append(isOnline)
            append(", isPopup=").append(isPopup)
            append(", promotions=").append(promotions)
            append(", type=").append(type)
            append(", typeCode=").append(typeCode)
            append(", date=").append(date)
            append(", bonus=").append(bonus)
            append(", store=").append(store)
            append(")")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Each flag is written as an int, 1 for true and 0 for false; the reader treats any
        // nonzero int as true.
        dest.writeInt(if (isOnline) 1 else 0)
        dest.writeInt(if (isPopup) 1 else 0)
        // The list size precedes its elements
        dest.writeInt(promotions.size)
        // Each promotion is written inline in list order; for an empty list only the zero size is
        // written.
        for (promotion in promotions) {
            promotion.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        dest.writeInt(typeCode)
        dest.writeSerializable(date)
        bonus.writeToParcel(dest, flags)
        store.writeToParcel(dest, flags)
    }

    class LoyaltyRawModelCreator : Parcelable.Creator<LoyaltyRawModel> {
        /**
         * The promotions list reads its size first, then calls the promotion creator that many
         * times in order; a stored size of 2 reads two consecutive promotion records before type.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyRawModel(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            isOnline = parcel.readInt() != 0,
            isPopup = parcel.readInt() != 0,
            promotions = List(parcel.readInt()) { LoyaltyPromotionModel.CREATOR.createFromParcel(parcel) },
            type = parcel.readString()!!,
            typeCode = parcel.readInt(),
            date = parcel.readSerializable() as Date?,
            bonus = LoyaltyBalanceModel.CREATOR.createFromParcel(parcel),
            store = LoyaltyStoreModel.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyRawModel>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LoyaltyRawModel> = LoyaltyRawModelCreator()
    }
}
