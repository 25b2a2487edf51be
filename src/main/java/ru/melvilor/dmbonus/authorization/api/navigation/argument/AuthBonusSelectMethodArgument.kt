/*
 * Parcelable argument for the bonus-select screen with one nullable AuthTypeModel. Its single
 * write and single read use the same slot, so null or non-null values come back exactly as they
 * were written.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

class AuthBonusSelectMethodArgument(
    val methodType: AuthTypeModel?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(methodType, flags)
    }

    class BonusSelectMethodArgumentCreator : Parcelable.Creator<AuthBonusSelectMethodArgument> {
        override fun createFromParcel(parcel: Parcel): AuthBonusSelectMethodArgument = AuthBonusSelectMethodArgument(
            methodType = parcel.readParcelable(AuthBonusSelectMethodArgument::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<AuthBonusSelectMethodArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField publishes CREATOR as the static field that Android needs in order to unparcel
         * this argument.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBonusSelectMethodArgument> = BonusSelectMethodArgumentCreator()
    }
}
