package ru.melvilor.dmbonus.user.session.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Аргументы для экрана просмотра выбранной сессии.
 *
 * @property sessionId идентификатор сессии, выбранной для просмотра.
 * @property isCurrent признак текущей сессии.
 */
class UserSessionDetailArgument(
    val sessionId: String,
    val isCurrent: Boolean,
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        // isCurrent is stored as 1 or 0. Any non-zero value reads back as true.
        parcel.writeInt(if (isCurrent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSessionDetailArgument> {
        /**
         * Throws if the parcel holds no string for sessionId.
         */
        override fun createFromParcel(parcel: Parcel): UserSessionDetailArgument =
            UserSessionDetailArgument(requireNotNull(parcel.readString()), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<UserSessionDetailArgument?> = arrayOfNulls(size)
    }
}
