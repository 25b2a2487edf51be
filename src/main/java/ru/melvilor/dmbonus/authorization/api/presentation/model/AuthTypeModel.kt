/*
 * Represents authorization types as a Parcelable sealed hierarchy of three data objects and one
 * class that carries a phone. Each data object writes a single int. When read back, it skips that
 * int and returns its singleton, so `when` checks and equality still work after a trip through a
 * Bundle. ChangeNumber instead writes its phone string and builds a new instance from it. Every
 * subtype declares its own CREATOR, because the Parcel framework looks up the creator on the
 * concrete class named in the parcel.
 */
package ru.melvilor.dmbonus.authorization.api.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class AuthTypeModel : Parcelable {

    data object Authorization : AuthTypeModel() {

        class ParcelCreator : Parcelable.Creator<Authorization> {

            override fun createFromParcel(parcel: Parcel): Authorization {
                // Discards the marker int, so reading consumes exactly what writeToParcel wrote.
                parcel.readInt()
                return Authorization
            }

            override fun newArray(size: Int): Array<Authorization?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Authorization> = ParcelCreator()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object SilentAuthorization : AuthTypeModel() {

        class ParcelCreator : Parcelable.Creator<SilentAuthorization> {

            override fun createFromParcel(parcel: Parcel): SilentAuthorization {
                parcel.readInt()
                return SilentAuthorization
            }

            override fun newArray(size: Int): Array<SilentAuthorization?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SilentAuthorization> = ParcelCreator()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object SocialAuthorization : AuthTypeModel() {

        class ParcelCreator : Parcelable.Creator<SocialAuthorization> {

            override fun createFromParcel(parcel: Parcel): SocialAuthorization {
                parcel.readInt()
                return SocialAuthorization
            }

            override fun newArray(size: Int): Array<SocialAuthorization?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SocialAuthorization> = ParcelCreator()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * This is a plain class, not a data class. Two instances with the same phone are not equal,
     * and a parcel round trip yields a different instance.
     */
    class ChangeNumber(
        val phone: String = ""
    ) : AuthTypeModel() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangeNumber> = ParcelCreator()
        }

        class ParcelCreator : Parcelable.Creator<ChangeNumber> {

            override fun createFromParcel(parcel: Parcel): ChangeNumber {
                // phone is non-null when written, so the !! holds for any parcel produced by
                // writeToParcel.
                return ChangeNumber(
                    phone = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ChangeNumber?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phone)
        }
    }
}
