/*
 * Models the kinds of size a goods item can have as a closed set of variants: whole and decimal
 * numbers, ranges, letter sizes, number-letter pairs, and the Free and Unknown singletons. Each
 * variant implements Parcelable on its own. writeToParcel writes its fields in a fixed order, and
 * its CREATOR reads them back in that same order, so the two must always change together.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.size

import android.os.Parcel
import android.os.Parcelable

/**
 * No writeToParcel here writes a tag naming the variant, so a reader must already know the
 * concrete type and use that variant's CREATOR.
 */
sealed class SizeType : Parcelable {

    data class Number(val value: Int) : SizeType() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Number> {
                // Reads the single int that writeToParcel writes, so Number(38) comes back as
                // Number(38).
                override fun createFromParcel(parcel: Parcel) = Number(parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Number>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(value)
        }
    }

    object Free : SizeType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Free> {
            override fun createFromParcel(parcel: Parcel): Free {
                // Reads and discards the placeholder 1 that writeToParcel writes, which keeps the
                // parcel position in step even though the object carries no data.
                parcel.readInt()
                return Free
            }

            override fun newArray(size: Int): Array<Free?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(1)
        }
    }

    data class Range(val from: Int, val to: Int) : SizeType() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Range> {
                // Kotlin evaluates arguments left to right, so the first int becomes from and the
                // second becomes to, matching the write order; Range(44, 46) round-trips
                // unchanged.
                override fun createFromParcel(parcel: Parcel) = Range(parcel.readInt(), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Range>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(from)
            writeInt(to)
        }
    }

    data class Alphabetic(val value: Alphabetic.Value) : SizeType() {
        /**
         * order gives each constant an explicit rank, here equal to its declaration position, from
         * XXS at 0 up to BXXXL at 10.
         */
        enum class Value(val order: Int) {
            XXS(0),
            XS(1),
            S(2),
            M(3),
            L(4),
            XL(5),
            XXL(6),
            XXXL(7),
            BXL(8),
            BXXL(9),
            BXXXL(10)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Alphabetic> {
                // The constant travels by name, so valueOf throws IllegalArgumentException for an
                // unmatched name, and a null string fails on the non-null assertion.
                override fun createFromParcel(parcel: Parcel) =
                    Alphabetic(Value.valueOf(parcel.readString()!!))

                override fun newArray(size: Int) = arrayOfNulls<Alphabetic>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(value.name)
        }
    }

    data class Decimal(val value: Double) : SizeType() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Decimal> {
                override fun createFromParcel(parcel: Parcel) = Decimal(parcel.readDouble())
                override fun newArray(size: Int) = arrayOfNulls<Decimal>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeDouble(value)
        }
    }

    data class Hybrid(
        val number: Int,
        val letter: Char
    ) : SizeType() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Hybrid> {
                // The letter travels as its UTF-16 code in an int and is restored with toChar, so
                // 'D' is written as 68 and read back as 'D'.
                override fun createFromParcel(parcel: Parcel) =
                    Hybrid(parcel.readInt(), parcel.readInt().toChar())

                override fun newArray(size: Int) = arrayOfNulls<Hybrid>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(number)
            writeInt(letter.code)
        }
    }

    object Unknown : SizeType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Uses the same placeholder handling as Free: the one int from writeToParcel is
                // read and ignored.
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(1)
        }
    }
}
