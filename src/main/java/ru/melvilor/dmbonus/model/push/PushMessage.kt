/*
 * Holds one push message and moves it across Android Parcel boundaries. writeToParcel writes the
 * key's two strings, then six strings and an int flag in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Any change to one
 * side must be mirrored on the other, or fields shift into the wrong slots. The notification type
 * and its source are worked out again from kind on every access, and the isCFTPush and
 * isGalvenorPush checks compare that source.
 */
package ru.melvilor.dmbonus.model.push

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.notifiactions.NotificationSourceType
import ru.melvilor.dmbonus.model.notifiactions.NotificationType

data class PushMessage(
    val key: Key,
    val title: String = "",
    val body: String = "",
    val kind: String = "",
    val deepLink: String = "",
    val imageUrl: String = "",
    val payload: String? = null,
    val copyText: String? = null,
    val isWebim: Boolean = false,
) : Parcelable {

    /**
     * Derived from kind on each read and not stored, so it is never written to the parcel.
     */
    val notificationType: NotificationType
        get() = NotificationType.Constants.mapStringTypeToNotificationType(kind)

    private val sourceType: NotificationSourceType
        get() = notificationType.sourceType

    fun isCFTPush(): Boolean = sourceType == NotificationSourceType.CFT
    fun isGalvenorPush(): Boolean = sourceType == NotificationSourceType.Galvenor

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The key is written inline, with no class marker, so the constructor must read it first
        // through Key.CREATOR.
        key.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(kind)
        dest.writeString(deepLink)
        dest.writeString(imageUrl)
        // payload and copyText may be null; Parcel keeps the null, and they are read back without
        // requireNotNull.
        dest.writeString(payload)
        dest.writeString(copyText)
        // The boolean goes in as an int: true is written as 1, false as 0, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (isWebim) 1 else 0)
    }

    data class Key(val value: String, val name: String = NAME_DEFAULT) : Parcelable {

        companion object {

            const val NAME_DEFAULT = "default"

            @JvmField
            val CREATOR: Parcelable.Creator<Key> = object : Parcelable.Creator<Key> {

                override fun createFromParcel(parcel: Parcel) = Key(parcel)

                override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeString(name)
        }

        /**
         * Reads value and then name, matching writeToParcel; a null string in either slot makes
         * requireNotNull throw IllegalArgumentException.
         */
        private constructor(parcel: Parcel) : this(
            requireNotNull(parcel.readString()),
            requireNotNull(parcel.readString())
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushMessage> = object : Parcelable.Creator<PushMessage> {

            override fun createFromParcel(parcel: Parcel) = PushMessage(parcel)

            override fun newArray(size: Int): Array<PushMessage?> = arrayOfNulls(size)
        }
    }

    /**
     * Field order here must match writeToParcel; the five non-null strings throw
     * IllegalArgumentException if the parcel holds null in their place.
     */
    private constructor(parcel: Parcel) : this(
        Key.CREATOR.createFromParcel(parcel),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
    )
}
