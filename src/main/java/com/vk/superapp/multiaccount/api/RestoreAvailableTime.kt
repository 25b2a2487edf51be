/*
 * Says when a banned or deleted account can be restored: right away, not at all, or from a given
 * date. Now and Never are singletons that write nothing, and their CREATORs return the same
 * object, so identity comparison still holds after a round trip. Only Date writes a payload, a
 * single SimpleDate parcelable.
 */
package com.vk.superapp.multiaccount.api

import androidx.compose.foundation.lazy.G
import com.vk.core.serialize.Serializer

sealed class RestoreAvailableTime : Serializer.StreamParcelableAdapter() {

    object Now : RestoreAvailableTime() {

        /**
         * Nothing is written, so reading must also consume nothing; the object itself is the whole
         * value.
         */
        override fun writeToParcel(s: Serializer) = Unit

        @JvmField
        val CREATOR: Serializer.Creator<Now> = object : Serializer.Creator<Now>() {
            override fun createFromSerializer(s: Serializer): Now = Now
            override fun newArray(i: Int): Array<Now?> = arrayOfNulls(i)
        }
    }

    object Never : RestoreAvailableTime() {

        override fun writeToParcel(s: Serializer) = Unit

        @JvmField
        val CREATOR: Serializer.Creator<Never> = object : Serializer.Creator<Never>() {
            override fun createFromSerializer(s: Serializer): Never = Never
            override fun newArray(i: Int): Array<Never?> = arrayOfNulls(i)
        }
    }

    data class Date(val date: SimpleDate) : RestoreAvailableTime() {

        override fun writeToParcel(s: Serializer) {
            s.writeParcelable(date)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Date> = object : Serializer.Creator<Date>() {
                override fun createFromSerializer(s: Serializer): Date = Date(G.b(SimpleDate::class.java, s) as SimpleDate)
                override fun newArray(i: Int): Array<Date?> = arrayOfNulls(i)
            }
        }
    }
}
