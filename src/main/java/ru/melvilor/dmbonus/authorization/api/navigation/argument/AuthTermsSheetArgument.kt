/*
 * Parcelable argument for the terms sheet: the key under which a result is reported and the social
 * variant model. Both fields are written and read in the order resultKey, variantModel.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel

class AuthTermsSheetArgument(
    val resultKey: String,
    val variantModel: AuthVariantSocialModel
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<AuthTermsSheetArgument> {

        override fun createFromParcel(parcel: Parcel): AuthTermsSheetArgument {
            // Both values are forced non-null on read. This holds for parcels written by
            // writeToParcel, because neither constructor parameter can be null.
            return AuthTermsSheetArgument(
                parcel.readString()!!,
                parcel.readParcelable(AuthTermsSheetArgument::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AuthTermsSheetArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthTermsSheetArgument> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultKey)
        parcel.writeParcelable(variantModel, flags)
    }
}
