/*
 * Describes how the pet editor is opened. New starts from a chosen pet type, and Edit starts from
 * an existing pet id. Both carry an optional analytics type and an index. Each subclass serializes
 * itself by hand and is rebuilt by its own CREATOR. The parcel holds no marker of which subclass
 * was written, so a reader must already know the concrete type to pick the matching creator.
 */
package ru.melvilor.dmbonus.petprofile.api.nav.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics

sealed interface PetEditorArgs : Parcelable {

    val analyticsType: Analytics.PetProfileType?
    val index: Int

    class New(
        val typeModel: PetTypeArgs,
        override val analyticsType: Analytics.PetProfileType?,
        override val index: Int
    ): PetEditorArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The type model is written inline rather than as a nested Parcelable, so it must come
            // first, and createFromParcel reads it back directly through PetTypeArgs.CREATOR.
            typeModel.writeToParcel(dest, flags)
            dest.writeParcelable(analyticsType, flags)
            dest.writeInt(index)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel) = New(
                    typeModel = PetTypeArgs.CREATOR.createFromParcel(parcel),
                    analyticsType = parcel.readParcelable(New::class.java.classLoader),
                    index = parcel.readInt(),
                )
                override fun newArray(size: Int) = arrayOfNulls<New>(size)
            }
        }
    }

    class Edit(
        val petId: String,
        override val analyticsType: Analytics.PetProfileType?,
        override val index: Int
    ): PetEditorArgs {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(petId)
            dest.writeParcelable(analyticsType, flags)
            dest.writeInt(index)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel) = Edit(
                    petId = parcel.readString()!!,
                    analyticsType = parcel.readParcelable(Edit::class.java.classLoader),
                    index = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<Edit>(size)
            }
        }
    }

}
