/*
 * Parcelable argument for the code entry screen with one optional AuthTypeModel. It writes and
 * reads that one value, and a null auth type comes back null without error.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

class AuthCodeEntryPointArgument(
    val authType: AuthTypeModel?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(authType, flags)
    }

    class CodeEntryPointArgumentCreator : Parcelable.Creator<AuthCodeEntryPointArgument> {
        override fun createFromParcel(parcel: Parcel): AuthCodeEntryPointArgument = AuthCodeEntryPointArgument(
            authType = parcel.readParcelable(AuthCodeEntryPointArgument::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<AuthCodeEntryPointArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Without JvmField, CREATOR would sit inside the companion object and Android could not
         * find it as a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthCodeEntryPointArgument> = CodeEntryPointArgumentCreator()
    }
}
