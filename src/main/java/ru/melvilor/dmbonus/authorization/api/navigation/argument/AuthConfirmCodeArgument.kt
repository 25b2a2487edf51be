/*
 * Parcelable argument for the code-confirmation screen with an optional auth type, a required code
 * model and an optional social variant. The values are written and read in that fixed order, and
 * only codeModel is asserted non-null when read back.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel

class AuthConfirmCodeArgument(
    val authType: AuthTypeModel?,
    val codeModel: AuthVariantCodeModel,
    val socialVariant: AuthVariantSocialModel?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(authType, flags)
        dest.writeParcelable(codeModel, flags)
        dest.writeParcelable(socialVariant, flags)
    }

    class ConfirmCodeArgumentCreator : Parcelable.Creator<AuthConfirmCodeArgument> {
        /**
         * Reads must follow the write order authType, codeModel, socialVariant. If the two orders
         * drift apart, values end up in the wrong fields, and a null in the codeModel slot throws
         * through !!.
         */
        override fun createFromParcel(parcel: Parcel): AuthConfirmCodeArgument = AuthConfirmCodeArgument(
            authType = parcel.readParcelable(AuthConfirmCodeArgument::class.java.classLoader),
            codeModel = parcel.readParcelable(AuthConfirmCodeArgument::class.java.classLoader)!!,
            socialVariant = parcel.readParcelable(AuthConfirmCodeArgument::class.java.classLoader),
        )
        override fun newArray(size: Int): Array<AuthConfirmCodeArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field so Android can unparcel this argument.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthConfirmCodeArgument> = ConfirmCodeArgumentCreator()
    }
}
