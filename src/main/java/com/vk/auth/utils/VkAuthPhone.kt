/*
 * Pairs a Country with the national part of a phone number and streams both through the
 * Serializer, country first and then the number. It can also join the two into one international
 * string.
 */
package com.vk.auth.utils

import androidx.compose.foundation.lazy.G

import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer

data class VkAuthPhone(
    val country: Country,
    val phoneWithoutCode: String
) : Serializer.StreamParcelableAdapter() {

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkAuthPhone> = object : Serializer.Creator<VkAuthPhone> {

            // A null number string in the stream makes the !! check throw, so a VkAuthPhone always
            // has a non-null phoneWithoutCode.
            override fun createFromStream(s: Serializer): VkAuthPhone = VkAuthPhone(
                country = G.b(Country::class.java, s) as Country,
                phoneWithoutCode = s.readString()!!
            )

            override fun newArray(size: Int): Array<VkAuthPhone?> = arrayOfNulls(size)
        }
    }

    object Formatter {

        /**
         * Example: a phoneCode of 7 and "9001234567" give "+79001234567". No separators are added
         * between the parts.
         */
        fun toFullNumber(country: Country, phoneWithoutCode: String): String =
            "+${country.phoneCode}${phoneWithoutCode}"
    }

    override fun writeToStream(s: Serializer) {
        s.writeParcelable(country)
        s.writeString(phoneWithoutCode)
    }
}
