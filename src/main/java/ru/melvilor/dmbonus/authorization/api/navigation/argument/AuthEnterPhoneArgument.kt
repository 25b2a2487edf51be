/*
 * Parcelable argument for the phone entry screen holding an optional authorization reason, auth
 * type and social variant. Because writeParcelable accepts the reason, AuthorizationReason must
 * itself be Parcelable. All three values are written and read in the same order.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class AuthEnterPhoneArgument(
    val reason: AuthorizationReason?,
    val authType: AuthTypeModel?,
    val socialVariant: AuthVariantSocialModel?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reason, flags)
        dest.writeParcelable(authType, flags)
        dest.writeParcelable(socialVariant, flags)
    }

    class EnterPhoneArgumentCreator : Parcelable.Creator<AuthEnterPhoneArgument> {
        /**
         * Every field is nullable, so no read is asserted. A value written as null is read back as
         * null, and a parcel made entirely of nulls still builds an argument.
         */
        override fun createFromParcel(parcel: Parcel): AuthEnterPhoneArgument = AuthEnterPhoneArgument(
            reason = parcel.readParcelable(AuthEnterPhoneArgument::class.java.classLoader),
            authType = parcel.readParcelable(AuthEnterPhoneArgument::class.java.classLoader),
            socialVariant = parcel.readParcelable(AuthEnterPhoneArgument::class.java.classLoader),
        )
        override fun newArray(size: Int): Array<AuthEnterPhoneArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField publishes CREATOR as the public static field that Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthEnterPhoneArgument> = EnterPhoneArgumentCreator()
    }
}
