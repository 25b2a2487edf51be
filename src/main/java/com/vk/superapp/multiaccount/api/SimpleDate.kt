/*
 * Holds a day, month and year as plain integers, parsed from dot-separated text by DateParser,
 * printed back in that form by toString, and passed between components as a Parcelable. Any part
 * that is missing or not a number is stored as -1, and UNDEFINED has all three parts at -1.
 */
package com.vk.superapp.multiaccount.api

import android.os.Parcel
import android.os.Parcelable

class SimpleDate(val day: Int, val month: Int, val year: Int) : Parcelable {

    object DateParser {

        /**
         * Splits on dots and reads the pieces by position as day, month, year, ignoring any extra
         * pieces. For example "5.x" gives day 5, month -1 (not a number) and year -1 (missing). An
         * empty string yields one empty piece, so all three parts are -1 and the result equals
         * UNDEFINED.
         */
        fun parse(dateString: String): SimpleDate {
            val dateStringSplit = dateString.split(".")

            val digits = mutableListOf<Int>()
            dateStringSplit.forEach {
                digits.add(it.toIntOrNull() ?: -1)
            }

            val year = digits.getOrNull(DATE_ENTRY_BIRTHDAY_YEAR_IDX) ?: UNDEFINED_DATE_ELEMENT
            val month = digits.getOrNull(DATE_ENTRY_BIRTHDAY_MONTH_IDX) ?: UNDEFINED_DATE_ELEMENT
            val day = digits.getOrNull(DATE_ENTRY_BIRTHDAY_DAY_IDX) ?: UNDEFINED_DATE_ELEMENT

            return SimpleDate(day, month, year)
        }

        private const val DATE_ENTRY_BIRTHDAY_DAY_IDX = 0
        private const val DATE_ENTRY_BIRTHDAY_MONTH_IDX = 1
        private const val DATE_ENTRY_BIRTHDAY_YEAR_IDX = 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleDate) return false
        if (this.day != other.day) return false
        if (this.month != other.month) return false
        if (this.year != other.year) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal dates hash alike.
     */
    override fun hashCode(): Int {
        var result = day
        result = 31 * result + month
        result = 31 * result + year
        return result
    }

    /**
     * Pads day and month below 10 with a zero, so SimpleDate(5, 3, 1990) prints as 05.03.1990.
     */
    override fun toString(): String {
        val day = if (day >= 10) day else "0$day"
        val month = if (month >= 10) month else "0$month"
        return "$day.$month.$year"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes day, month and year in that order, and createFromParcel reads them back in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(day)
        out.writeInt(month)
        out.writeInt(year)
    }

    companion object {

        val UNDEFINED = SimpleDate(UNDEFINED_DATE_ELEMENT, UNDEFINED_DATE_ELEMENT, UNDEFINED_DATE_ELEMENT)

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDate> = object : Parcelable.Creator<SimpleDate> {
            override fun createFromParcel(source: Parcel): SimpleDate {
                return SimpleDate(source.readInt(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<SimpleDate?> {
                return arrayOfNulls(size)
            }
        }

        private const val UNDEFINED_DATE_ELEMENT = -1
    }
}
