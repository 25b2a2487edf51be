/*
 * Lists four code variants, VK, Telegram, Sms and WhatsApp, each a data object carrying a label,
 * and lets them travel in a Parcel. The label is set once in the constructor call and is never
 * written to the parcel. A read returns the existing singleton, which already holds the label.
 * Each object writes one placeholder int, and its ParcelCreator2 reads and drops it, keeping reads
 * aligned with writes.
 */
package ru.melvilor.dmbonus.authorization.api.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * label is fixed per subtype. For example, Telegram.label is "Telegram", which also matches the
 * toString generated for that data object.
 */
sealed class AuthVariantCodeModel(val label: String) : Parcelable {

    data object VK : AuthVariantCodeModel(label = "VK") {

        class ParcelCreator2 : Parcelable.Creator<VK> {

            override fun createFromParcel(parcel: Parcel): VK {
                parcel.readInt()
                return VK
            }

            override fun newArray(size: Int): Array<VK?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VK> = ParcelCreator2()


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the marker is written. Its value does not matter because readers discard it, but
         * removing the write would put the paired readInt out of step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Telegram : AuthVariantCodeModel(label = "Telegram") {

        class ParcelCreator2 : Parcelable.Creator<Telegram> {

            override fun createFromParcel(parcel: Parcel): Telegram {
                parcel.readInt()
                return Telegram
            }

            override fun newArray(size: Int): Array<Telegram?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Telegram> = ParcelCreator2()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Sms : AuthVariantCodeModel(label = "Sms") {

        class ParcelCreator2 : Parcelable.Creator<Sms> {

            override fun createFromParcel(parcel: Parcel): Sms {
                parcel.readInt()
                return Sms
            }

            override fun newArray(size: Int): Array<Sms?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Sms> = ParcelCreator2()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object WhatsApp : AuthVariantCodeModel(label = "WhatsApp") {

        class ParcelCreator2 : Parcelable.Creator<WhatsApp> {

            override fun createFromParcel(parcel: Parcel): WhatsApp {
                parcel.readInt()
                return WhatsApp
            }

            override fun newArray(size: Int): Array<WhatsApp?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WhatsApp> = ParcelCreator2()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
