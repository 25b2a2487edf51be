/*
 * Models a multi-account entry as one of four states, each wrapping the same MultiAccountUserData
 * plus any state-specific detail, and makes every state stream-parcelable through the project
 * Serializer. Each subclass writes its data first and its extra field second, and its own CREATOR
 * reads them back in that order, so the two sides must change together. Banned and Deleted carry a
 * RestoreAvailableTime, ValidationRequired carries a ValidationType written with Java
 * serialization, and Normal carries nothing extra.
 */
package com.vk.superapp.multiaccount.api

import com.vk.core.serialize.Serializer

sealed class MultiAccountUser : Serializer.StreamParcelableAdapter() {

    data class Normal(val data: MultiAccountUserData) : MultiAccountUser() {

        override fun writeToParcel(s: Serializer) {
            s.writeStreamParcelable(data)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Normal> = object : Serializer.Creator<Normal>() {
                override fun createFromSerializer(s: Serializer): Normal =
                    Normal(s.readStreamParcelable(MultiAccountUserData::class.java.classLoader)!!)
                override fun newArray(i: Int): Array<Normal?> = arrayOfNulls(i)
            }
        }
    }

    data class Banned(val data: MultiAccountUserData, val availableTime: RestoreAvailableTime) : MultiAccountUser() {

        override fun writeToParcel(s: Serializer) {
            s.writeStreamParcelable(data)
            s.writeStreamParcelable(availableTime)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Banned> = object : Serializer.Creator<Banned>() {
                override fun createFromSerializer(s: Serializer): Banned = Banned(
                    s.readStreamParcelable(MultiAccountUserData::class.java.classLoader)!!,
                    s.readStreamParcelable(RestoreAvailableTime::class.java.classLoader)!!
                )

                override fun newArray(i: Int): Array<Banned?> = arrayOfNulls(i)
            }
        }
    }

    data class ValidationRequired(val data: MultiAccountUserData, val validationType: ValidationType) :
        MultiAccountUser() {

        override fun writeToParcel(s: Serializer) {
            s.writeStreamParcelable(data)
            // ValidationType goes through writeSerializable rather than as a stream parcelable, so
            // readSerializable on the reading side must be its counterpart.
            s.writeSerializable(validationType)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<ValidationRequired> = object : Serializer.Creator<ValidationRequired>() {
                // The type for readSerializable is inferred from the constructor parameter, so the
                // value read is cast to ValidationType and !! rejects null.
                override fun createFromSerializer(s: Serializer): ValidationRequired = ValidationRequired(
                    s.readStreamParcelable(MultiAccountUserData::class.java.classLoader)!!,
                    s.readSerializable()!!
                )

                override fun newArray(i: Int): Array<ValidationRequired?> = arrayOfNulls(i)
            }
        }
    }

    data class Deleted(val data: MultiAccountUserData, val availableTime: RestoreAvailableTime) : MultiAccountUser() {

        /**
         * Writes the same two fields in the same order as Banned; only the class distinguishes the
         * two states.
         */
        override fun writeToParcel(s: Serializer) {
            s.writeStreamParcelable(data)
            s.writeStreamParcelable(availableTime)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Deleted> = object : Serializer.Creator<Deleted>() {
                override fun createFromSerializer(s: Serializer): Deleted = Deleted(
                    s.readStreamParcelable(MultiAccountUserData::class.java.classLoader)!!,
                    s.readStreamParcelable(RestoreAvailableTime::class.java.classLoader)!!
                )

                override fun newArray(i: Int): Array<Deleted?> = arrayOfNulls(i)
            }
        }
    }
}
