/*
 * Describes how a pet editor is opened: New starts from a chosen type model, and Edit opens an
 * existing pet by id; both share the analytics type and number. Each case is its own Parcelable
 * with its own CREATOR. It writes its own field first, then the analytics type, then the number,
 * and reads them back in that same order.
 */
package ru.melvilor.dmbonus.nav.model.petprofile

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.petprofile.models.type.TypesPetProfileModel

sealed interface PetEditorArgs : Parcelable {
    val analyticsType: Analytics.PetProfileType?
    val originalNumber: Int

    data class New(
        val typeModel: TypesPetProfileModel.TypeModel,
        override val analyticsType: Analytics.PetProfileType?,
        override val originalNumber: Int
    ) : PetEditorArgs {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<New> = object : Parcelable.Creator<New> {
                // typeModel is unwrapped with !!, which holds because writeToParcel always writes
                // the non-null field; analyticsType may come back null.
                override fun createFromParcel(parcel: Parcel) = New(
                    typeModel = parcel.readParcelable(New::class.java.classLoader)!!,
                    analyticsType = parcel.readParcelable(New::class.java.classLoader),
                    originalNumber = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<New>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(typeModel, flags)
            out.writeParcelable(analyticsType, flags)
            // Written as a plain int with no presence flag, since originalNumber is non-null here,
            // so 0 is an ordinary value.
            out.writeInt(originalNumber)
        }
    }

    data class Edit(
        val petId: String,
        override val analyticsType: Analytics.PetProfileType?,
        override val originalNumber: Int
    ) : PetEditorArgs {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                // Same layout as New with a string in place of the type model; readString()!!
                // throws if a null string sits in that slot.
                override fun createFromParcel(parcel: Parcel) = Edit(
                    petId = parcel.readString()!!,
                    analyticsType = parcel.readParcelable(Edit::class.java.classLoader),
                    originalNumber = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<Edit>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(petId)
            out.writeParcelable(analyticsType, flags)
            out.writeInt(originalNumber)
        }
    }
}
