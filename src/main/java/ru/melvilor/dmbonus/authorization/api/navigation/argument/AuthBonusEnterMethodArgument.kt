/*
 * Parcelable argument for the bonus-enter screen that holds one optional AuthTypeModel. A null
 * methodType is written as a null entry and read back as null, so the creator uses no non-null
 * assertion.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

class AuthBonusEnterMethodArgument(
    val methodType: AuthTypeModel?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(methodType, flags)
    }

    class BonusEnterMethodArgumentCreator : Parcelable.Creator<AuthBonusEnterMethodArgument> {
        override fun createFromParcel(parcel: Parcel): AuthBonusEnterMethodArgument = AuthBonusEnterMethodArgument(
            methodType = parcel.readParcelable(AuthBonusEnterMethodArgument::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<AuthBonusEnterMethodArgument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * CREATOR must be a static field for Android to rebuild this class from a parcel, and
         * JvmField makes it one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBonusEnterMethodArgument> = BonusEnterMethodArgumentCreator()
    }
}
