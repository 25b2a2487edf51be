/*
 * Models a user's state in a cumulative discount as a sealed set of four Parcelable variants: one
 * carries a numeric level, and the other three are singletons. UserHasLevel writes only its level
 * int. Each singleton writes a placeholder int, and its creator reads that int back and discards
 * it before returning the shared instance. The parcel data holds no marker of which variant was
 * written, so the reader must already know the concrete class in order to pick the matching
 * CREATOR. Every CREATOR is a @JvmField so that Android can find it as a static field.
 */
package ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount

import android.os.Parcel
import android.os.Parcelable

sealed interface CumulativeDiscountUserLevelStatus : Parcelable {

    /**
     * The level is written as a single int and read back unchanged, with no range check, so any
     * Int value round-trips.
     */
    class UserHasLevel(val level: Int) : CumulativeDiscountUserLevelStatus {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(level)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserHasLevel> = object : Parcelable.Creator<UserHasLevel> {
                override fun createFromParcel(parcel: Parcel): UserHasLevel {
                    return UserHasLevel(parcel.readInt())
                }

                override fun newArray(size: Int): Array<UserHasLevel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object BrandNotParticipate : CumulativeDiscountUserLevelStatus {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The placeholder int has no meaning of its own, but its reader must consume exactly
            // this one int to keep later reads aligned.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BrandNotParticipate> = object : Parcelable.Creator<BrandNotParticipate> {
            override fun createFromParcel(parcel: Parcel): BrandNotParticipate {
                // Discards the placeholder written by writeToParcel. Skipping this read would
                // shift every following field in the same parcel by one int.
                parcel.readInt()
                // Returns the existing singleton rather than a new object, so identity checks and
                // when branches on this type keep matching.
                return BrandNotParticipate
            }

            override fun newArray(size: Int): Array<BrandNotParticipate?> {
                return arrayOfNulls(size)
            }
        }
    }

    object UserStartParticipate : CumulativeDiscountUserLevelStatus {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserStartParticipate> = object : Parcelable.Creator<UserStartParticipate> {
            override fun createFromParcel(parcel: Parcel): UserStartParticipate {
                parcel.readInt()
                return UserStartParticipate
            }

            override fun newArray(size: Int): Array<UserStartParticipate?> {
                return arrayOfNulls(size)
            }
        }
    }

    object UserNotParticipate : CumulativeDiscountUserLevelStatus {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserNotParticipate> = object : Parcelable.Creator<UserNotParticipate> {
            override fun createFromParcel(parcel: Parcel): UserNotParticipate {
                parcel.readInt()
                return UserNotParticipate
            }

            override fun newArray(size: Int): Array<UserNotParticipate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
