/*
 * Parcelable argument for the call-confirmation screen holding two phone strings and an optional
 * auth type. writeToParcel writes the user phone, then the call phone, then the type, and
 * ConfirmCallArgumentCreator reads them in that order.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

class AuthConfirmCallArgument(
    val userPhone: String, // номер который ввёл пользователь
    val callPhone: String, // номер на который звоним
    val authType: AuthTypeModel?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userPhone)
        dest.writeString(callPhone)
        dest.writeParcelable(authType, flags)
    }

    class ConfirmCallArgumentCreator : Parcelable.Creator<AuthConfirmCallArgument> {
        /**
         * The two readString !! calls throw if a null string is read. Both strings are non-null
         * when written, but authType may legitimately come back null.
         */
        override fun createFromParcel(parcel: Parcel): AuthConfirmCallArgument = AuthConfirmCallArgument(
            userPhone = parcel.readString()!!,
            callPhone = parcel.readString()!!,
            authType = parcel.readParcelable(AuthConfirmCallArgument::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<AuthConfirmCallArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR the static field that Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthConfirmCallArgument> = ConfirmCallArgumentCreator()
    }
}
