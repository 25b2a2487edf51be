/*
 * A closed set of size variants: whole numbers, numeric ranges, decimals, number-plus-letter
 * sizes, lettered sizes from a fixed scale, and two singletons, Free and Unknown. Each variant
 * implements Parcelable on its own, and every CREATOR must read values in exactly the order its
 * writeToParcel wrote them. A parcel holds no tag saying which variant it carries, so the reader
 * has to already know the concrete class it expects.
 */
package ru.melvilor.dmbonus.model.goods.size

import android.os.Parcel
import android.os.Parcelable

sealed class SizeType : Parcelable {

    data class Number(val value: Int) : SizeType() {
        companion object CREATOR : Parcelable.Creator<Number> {
            override fun createFromParcel(parcel: Parcel) = Number(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Number>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(value)
    }

    data class Range(val from: Int, val to: Int) : SizeType() {
        companion object CREATOR : Parcelable.Creator<Range> {
            /**
             * from is read before to, the same order as the writes below; swapping either side
             * would silently exchange the bounds.
             */
            override fun createFromParcel(parcel: Parcel) = Range(from = parcel.readInt(), to = parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Range>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(from)
            parcel.writeInt(to)
        }
    }

    data class Decimal(val value: Double) : SizeType() {
        companion object CREATOR : Parcelable.Creator<Decimal> {
            override fun createFromParcel(parcel: Parcel) = Decimal(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Decimal>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeDouble(value)
    }

    data class Hybrid(val number: Int, val letter: Char) : SizeType() {
        companion object CREATOR : Parcelable.Creator<Hybrid> {
            /**
             * The letter travels as its UTF-16 code in an int, so 'A' is written as 65 and toChar
             * turns 65 back into 'A'.
             */
            override fun createFromParcel(parcel: Parcel) = Hybrid(number = parcel.readInt(), letter = parcel.readInt().toChar())
            override fun newArray(size: Int) = arrayOfNulls<Hybrid>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(number)
            parcel.writeInt(letter.code)
        }
    }

    data class Alphabetic(val value: Value) : SizeType() {
        /**
         * order ranks the scale from 0 for XXS to 10 for BXXXL. Parcels carry the constant's name,
         * so renaming a constant stops older data from being read: valueOf throws
         * IllegalArgumentException on an unknown name, and a null string fails at !!.
         */
        enum class Value(val order: Int) {
            XXS(0), XS(1), S(2), M(3), L(4), XL(5), XXL(6), XXXL(7), BXL(8), BXXL(9), BXXXL(10)
        }

        companion object CREATOR : Parcelable.Creator<Alphabetic> {
            override fun createFromParcel(parcel: Parcel) = Alphabetic(Value.valueOf(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<Alphabetic>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value.name)
    }

    /**
     * A singleton holds no data. It still writes one int, 1, which createFromParcel reads and
     * throws away, so both sides consume the same four bytes, and reading always returns this same
     * instance.
     */
    object Free : SizeType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Free> {
            override fun createFromParcel(parcel: Parcel): Free {
                parcel.readInt()
                return Free
            }

            override fun newArray(size: Int): Array<Free?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
    }

    /**
     * The fallback SizeTypeMapper returns when a title matches no known pattern. It is parcelled
     * the same way as Free.
     */
    object Unknown : SizeType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
    }
}
