/*
 * Carries a birthday amount, an all-amount flag, a list of pet ids and a banner type through an
 * Android Parcel. writeToParcel and CREATOR must keep the same field order, because the parcel
 * holds no field names.
 */
package ru.melvilor.dmbonus.petprofile.models.birthday

import android.os.Parcel
import android.os.Parcelable

data class SimplePetsBirthdayModel(
    val amount: String,
    val isAllAmount: Boolean,
    val petIds: List<String>,
    val petBirthdayBannerTypeModel: PetBirthdayBannerType
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        // The Boolean is written as an int, and createFromParcel treats any non-zero value as
        // true.
        out.writeInt(if (isAllAmount) 1 else 0)
        out.writeStringList(petIds)
        // The enum is stored by constant name, so if a PetBirthdayBannerType constant is renamed,
        // valueOf throws on a parcel that holds the old name.
        out.writeString(petBirthdayBannerTypeModel.name)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimplePetsBirthdayModel> = object : Parcelable.Creator<SimplePetsBirthdayModel> {
            override fun createFromParcel(parcel: Parcel) =
                SimplePetsBirthdayModel(
                    amount = parcel.readString()!!,
                    isAllAmount = parcel.readInt() != 0,
                    petIds = parcel.createStringArrayList()!!,
                    petBirthdayBannerTypeModel = PetBirthdayBannerType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<SimplePetsBirthdayModel>(size)
        }
    }
}
