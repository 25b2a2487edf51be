/*
 * Models a parsed size as a closed set of variants: plain numbers, decimals, ranges, number-letter
 * hybrids, letter sizes and two fixed cases. Each variant can be passed through an Android Parcel.
 * Each variant writes its fields in writeToParcel, and its CREATOR reads them back in the same
 * order, so the two sides must change together. No variant writes a marker of its own kind, so the
 * payload holds only its fields. The two singleton objects write one placeholder int, and their
 * CREATORs hand back the existing instance.
 */
package ru.melvilor.dmbonus.model.product.size

import android.os.Parcel
import android.os.Parcelable

/**
 * Тип размера, представляющий одно из возможных значений размера
 * Пример возможных значений размеров:
 * 30; ‐6; 34А; 20.5; 4-46
 */
sealed class SizeType : Parcelable {
    /**
     * Целочисленный размер
     *
     * Пример значений:
     * 30; 32
     */
    data class Number(val value: Int) : SizeType() {

        /**
         * Zero because the payload is only primitives and strings, never file descriptors; the
         * other variants return 0 for the same reason.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // One int is written and createFromParcel reads exactly one int back, so Number(30)
            // round-trips as 30.
            parcel.writeInt(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Number> {
                override fun createFromParcel(parcel: Parcel) =  Number(parcel.readInt())

                // Returns an all-null array of the requested length for the framework to fill.
                override fun newArray(size: Int): Array<Number?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Десятичный (тот, где дробная часть отделяется точкой) размер
     *
     * Пример значений:
     * 30.5; 46.5
     */
    data class Decimal(val value: Double) : SizeType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A single double, matched by readDouble in the CREATOR, so 46.5 comes back as 46.5.
            parcel.writeDouble(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Decimal> {
                override fun createFromParcel(parcel: Parcel) = Decimal(parcel.readDouble())

                override fun newArray(size: Int): Array<Decimal?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Размер-диапазон
     *
     * Пример значений:
     * 4-5; 10-12
     */
    data class Range(
        val from: Int,
        val to: Int
    ) : SizeType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // from is written before to, and the CREATOR reads them in that order; swapping the
            // order on either side would turn Range(4, 5) into Range(5, 4).
            with(parcel) {
                writeInt(from)
                writeInt(to)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Range> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    val from = readInt()
                    val to = readInt()

                    Range(
                        from = from,
                        to = to
                    )
                }

                override fun newArray(size: Int): Array<Range?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Размер гибридного типа, представляющий одновременно номер и латинскую букву
     *
     * Пример значений:
     * 30B; 14l
     */
    data class Hybrid(
        val number: Int,
        val letter: Char
    ) : SizeType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(number)
                // The letter is stored as its UTF-16 code in an int, for example 'B' as 66, and
                // readInt().toChar() turns it back into the character.
                writeInt(letter.code)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Hybrid> {
                override fun createFromParcel(parcel: Parcel): Hybrid? = with(parcel) {
                    Hybrid(
                        number = readInt(),
                        letter = readInt().toChar()
                    )
                }

                override fun newArray(size: Int): Array<Hybrid?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * Алфавитный размер
     *
     * Пример значений:
     * XL; M
     */
    data class Alphabetic(
        val value: Value
    ) : SizeType() {

        /**
         * Значения алфавитных размеров [SizeType.Alphabetic]
         *
         * В параметре [order] содержится порядковое значение буквенного размера,
         * чтобы можно было сравнить 2 размера.
         */
        enum class Value(
            val order: Int
        ) {
            /**
             * order rises by one per step from 0 to 10, so two sizes compare by it; for example, M
             * (3) is smaller than XL (5).
             */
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
            BXXXL(10),
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored by constant name rather than by order, so the CREATOR can rebuild it with
            // valueOf.
            parcel.writeString(value.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Alphabetic> {
                // A null string, or one that matches no constant name, makes !! or valueOf throw
                // instead of producing a size.
                override fun createFromParcel(parcel: Parcel) = Alphabetic(
                    value = Value.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<Alphabetic?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Безразмерный (на все) размер
     *
     * Пример значений:
     * б/р
     */
    object Free : SizeType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Объект не хранит никаких значений, поэтому пишем заглушку
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Free> {
            override fun createFromParcel(parcel: Parcel): Free {
                // Читаем заглушку и возвращаем единственный экземпляр Free
                parcel.readInt()

                // Handing back the singleton keeps equality and when-checks against Free working
                // after unparceling.
                return Free
            }

            override fun newArray(size: Int): Array<Free?> = arrayOfNulls(size)
        }
    }

    /**
     * Неизвестный размер (Пример: "88/90-94")
     */
    object Unknown : SizeType() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Объект не хранит никаких значений, поэтому пишем заглушку
            parcel.writeInt(1)
        }

        /**
         * Mirrors Free: the placeholder int must still be consumed so later reads from the same
         * parcel stay aligned.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Читаем заглушку и возвращаем единственный экземпляр Unknown
                parcel.readInt()

                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }
}
