/*
 * Two stateless bind states, None and Linked, each a singleton that implements Parcelable itself.
 * An object holds no data, so writeToParcel writes a single int. createFromParcel reads and drops
 * that int, then returns the shared instance. As a result, a value is the same object after a
 * round trip.
 */
package ru.melvilor.dmbonus.authorization.api.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class AuthBindStatusModel : Parcelable {

    data object None : AuthBindStatusModel() {

        class ParcelCreator : Parcelable.Creator<None> {

            override fun createFromParcel(parcel: Parcel): None {
                // The value is ignored. Reading it only keeps the parcel position in step with the
                // int written in writeToParcel.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = ParcelCreator()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Linked : AuthBindStatusModel() {

        class ParcelCreator : Parcelable.Creator<Linked> {

            override fun createFromParcel(parcel: Parcel): Linked {
                parcel.readInt()
                return Linked
            }

            override fun newArray(size: Int): Array<Linked?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Linked> = ParcelCreator()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
