/*
 * Describes a store by index, numeric code, code name and name, and copies these four fields to
 * and from a Parcel in that order.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.operation

import android.os.Parcel
import android.os.Parcelable

public data class LoyaltyStoreModel(
    val index: String,
    val code: Int,
    val codeName: String,
    val name: String,
    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun toString(): String {
        return "LoyaltyStoreModel(index=$index, code=$code, codeName=$codeName, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads in the same order: index, code, codeName, name. A mismatch would shift
        // every later value.
        dest.writeString(index)
        dest.writeInt(code)
        dest.writeString(codeName)
        dest.writeString(name)
    }

    class LoyaltyStoreModelCreator : Parcelable.Creator<LoyaltyStoreModel> {
        /**
         * Each string read is asserted non-null, so a null in any of those positions throws.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyStoreModel(
            index = parcel.readString()!!,
            code = parcel.readInt(),
            codeName = parcel.readString()!!,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyStoreModel>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LoyaltyStoreModel> = LoyaltyStoreModelCreator()
    }
}
