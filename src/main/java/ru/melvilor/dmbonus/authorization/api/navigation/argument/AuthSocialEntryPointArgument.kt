/*
 * Packs the inputs of the social sign-in entry point into a Parcel so they can be passed between
 * screens. writeToParcel and ParcelCreator must keep the same field order: key, reasonModel, tag.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class AuthSocialEntryPointArgument(
    val key: String? = null,
    val reasonModel: AuthorizationReason,
    val tag: String? = null
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<AuthSocialEntryPointArgument> {

        override fun createFromParcel(parcel: Parcel): AuthSocialEntryPointArgument {
            // Reads fields in write order. A null key or tag comes back as null, while a null
            // reason fails the !! check.
            return AuthSocialEntryPointArgument(
                parcel.readString(),
                parcel.readParcelable(AuthSocialEntryPointArgument::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthSocialEntryPointArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSocialEntryPointArgument> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeParcelable(reasonModel, flags)
        parcel.writeString(tag)
    }
}
