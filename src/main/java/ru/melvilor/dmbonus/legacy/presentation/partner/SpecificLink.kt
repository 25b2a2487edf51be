/*
 * Represents an email or phone link as a Uri paired with an intent action string, made Parcelable
 * so either can be carried in a Bundle or Intent. Because the class is sealed, code handling a
 * SpecificLink can match exhaustively on Email and Phone.
 */
package ru.melvilor.dmbonus.legacy.presentation.partner

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class SpecificLink : Parcelable {
    data class Email(
        val uri: Uri,
        val intentAction: String) : SpecificLink() {
        /**
         * Reads fields in the order writeToParcel writes them, the Uri and then the action; a null
         * from either read throws on the !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Email::class.java.classLoader)!!,
            parcel.readString()!!
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(uri, flags)
            out.writeString(intentAction)
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR because Android looks up that field to rebuild an Email from a Parcel;
         * Phone follows the same pattern.
         */
        companion object CREATOR : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email = Email(parcel)

            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }
    }

    data class Phone(
        val uri: Uri,
        val intentAction: String
    ) : SpecificLink() {
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Phone::class.java.classLoader)!!,
            parcel.readString()!!
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(uri, flags)
            out.writeString(intentAction)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone = Phone(parcel)

            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }
    }
}
