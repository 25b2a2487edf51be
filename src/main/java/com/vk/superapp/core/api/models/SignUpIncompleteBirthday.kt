/*
 * Holds an optional day, month and year, and moves them through the Serializer stream as three
 * nullable ints, written and read in that same order.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer

/**
 * Model of Birthday for SignUpIncompleteFieldsModel
 */
data class SignUpIncompleteBirthday(
    /**
     * Day of birthday
     */
    val day: Int? = null,
    /**
     * Month of birthday
     */
    val month: Int? = null,
    /**
     * Year of birthday
     */
    val year: Int? = null
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUpIncompleteBirthday> {
            // The read order must match serializeTo: day, month, then year.
            override fun createFromSerializer(s: Serializer): SignUpIncompleteBirthday {
                return SignUpIncompleteBirthday(
                    day = s.readNullableInt(),
                    month = s.readNullableInt(),
                    year = s.readNullableInt()
                )
            }

            override fun newArray(size: Int): Array<SignUpIncompleteBirthday?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun serializeTo(s: Serializer) {
        // The nullable writes let an unknown part of the date round-trip as null rather than being
        // forced to a number.
        s.writeNullableInt(day)
        s.writeNullableInt(month)
        s.writeNullableInt(year)
    }
}
