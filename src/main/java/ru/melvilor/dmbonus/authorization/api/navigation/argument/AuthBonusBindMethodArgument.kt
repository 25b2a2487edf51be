/*
 * Parcelable navigation argument with a required bind status model and a required auth type model.
 * writeToParcel writes status and then type, and BindMethodArgumentCreator reads them back in that
 * same order, so both sides must change together.
 */
package ru.melvilor.dmbonus.authorization.api.navigation.argument

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

class AuthBonusBindMethodArgument(
    val statusModel: AuthBindStatusModel,
    val typeModel: AuthTypeModel
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(statusModel, flags)
        dest.writeParcelable(typeModel, flags)
    }

    class BindMethodArgumentCreator : Parcelable.Creator<AuthBonusBindMethodArgument> {
        /**
         * The two !! assertions throw NullPointerException if a null is read. Parcels written by
         * writeToParcel never contain one, because both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): AuthBonusBindMethodArgument = AuthBonusBindMethodArgument(
            statusModel = parcel.readParcelable(AuthBonusBindMethodArgument::class.java.classLoader)!!,
            typeModel = parcel.readParcelable(AuthBonusBindMethodArgument::class.java.classLoader)!!,
        )
        override fun newArray(size: Int): Array<AuthBonusBindMethodArgument?> = arrayOfNulls(size)
    }

    companion object{
        /**
         * JvmField makes CREATOR a public static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBonusBindMethodArgument> = BindMethodArgumentCreator()
    }
}
