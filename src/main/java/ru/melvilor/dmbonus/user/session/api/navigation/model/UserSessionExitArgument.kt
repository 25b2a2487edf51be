/*
 * Defines three exit-screen variants: the current session, one session by id and several sessions
 * by id. Each variant fixes its own title, description and message string resources through the
 * sealed base. Every variant is Parcelable with its own CREATOR. Only ids travel in the parcel, or
 * a single int for the current session, and the resources come back from the subtype that is
 * rebuilt.
 */
package ru.melvilor.dmbonus.user.session.api.navigation.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.zoo.R

/**
 * Описывает аргументы для экрана завершения сессий.
 *
 * Каждый вариант содержит ресурсы для заголовка, описания и сообщения.
 */
sealed class UserSessionExitArgument(
    val titleRes: Int,
    val descriptionRes: Int,
    val messageRes: Int,
) : Parcelable {

    object CurrentSessionArgument : UserSessionExitArgument(
        titleRes = R.string.user_session_exit_current_title,
        descriptionRes = R.string.user_session_exit_current_description,
        messageRes = R.string.user_session_exit_current_message,
    ) {

        /**
         * JvmField exposes CREATOR as a static field on the object's class, where the Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentSessionArgument> = object : Parcelable.Creator<CurrentSessionArgument> {
            override fun createFromParcel(parcel: Parcel): CurrentSessionArgument {
                // Reads the int written by writeToParcel so the parcel position stays in step,
                // then returns the singleton, so unparceling never makes a second instance.
                parcel.readInt()
                return CurrentSessionArgument
            }

            override fun newArray(size: Int): Array<CurrentSessionArgument?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }

    class SingleSessionArgument(
        val sessionId: String,
    ) : UserSessionExitArgument(
        titleRes = R.string.user_session_exit_single_title,
        descriptionRes = R.string.user_session_exit_single_description,
        messageRes = R.string.user_session_exit_single_message,
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sessionId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SingleSessionArgument> {
            /**
             * requireNotNull throws IllegalArgumentException if the parcel holds a null string in
             * place of the id.
             */
            override fun createFromParcel(parcel: Parcel): SingleSessionArgument =
                SingleSessionArgument(requireNotNull(parcel.readString()))

            override fun newArray(size: Int): Array<SingleSessionArgument?> = arrayOfNulls(size)
        }
    }

    class SeveralSessionArgument(
        sessionIds: ArrayList<String>,
    ) : UserSessionExitArgument(
        titleRes = R.string.user_session_exit_several_title,
        descriptionRes = R.string.user_session_exit_several_description,
        messageRes = R.string.user_session_exit_several_message,
    ) {

        /**
         * Exposed as a read-only List. writeStringList and createStringArrayList restore the ids
         * in the same order.
         */
        val sessionIds: List<String> = sessionIds

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(sessionIds)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SeveralSessionArgument> {
            /**
             * A null list read from the parcel makes requireNotNull throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): SeveralSessionArgument =
                SeveralSessionArgument(requireNotNull(parcel.createStringArrayList()))

            override fun newArray(size: Int): Array<SeveralSessionArgument?> = arrayOfNulls(size)
        }
    }
}
