package ru.melvilor.dmbonus.domain.cart.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries total and available weight as ints and implements Parcelable by hand through a nested
 * creator.
 */
data class WeightModel(
    val total: Int,
    val available: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(available)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeightModel> = WeightModelCreator()
    }

    class WeightModelCreator :
        Parcelable.Creator<WeightModel> {

        /**
         * Must read in the order writeToParcel wrote: total first, then available, or the two
         * values swap.
         */
        override fun createFromParcel(parcel: Parcel): WeightModel =
            WeightModel(
                total = parcel.readInt(),
                available = parcel.readInt()
            )

        override fun newArray(size: Int): Array<WeightModel?> = arrayOfNulls(size)
    }
}
