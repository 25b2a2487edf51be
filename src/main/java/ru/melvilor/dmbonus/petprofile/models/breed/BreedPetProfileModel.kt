/*
 * Packs a page of breed entries and its PetMeta paging data into one Android Parcel. The writer
 * emits the list length, then each BreedModel's four strings, then PetMeta's three ints. CREATOR
 * reads them back in exactly that order and hands each part to the nested or PetMeta creator, so
 * the shared parcel position moves on correctly from one part to the next.
 */
package ru.melvilor.dmbonus.petprofile.models.breed

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.petprofile.models.PetMeta

data class BreedPetProfileModel(
    val list: List<BreedModel>,
    val meta: PetMeta
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // list size first, then each item
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
            // Meta must follow the list, because the reader expects PetMeta's ints right after the
            // last breed item.
            meta.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BreedPetProfileModel> = object : Parcelable.Creator<BreedPetProfileModel> {
            override fun createFromParcel(parcel: Parcel) =
                BreedPetProfileModel(
                    list = parcel.readInt().let { size ->
                        ArrayList<BreedModel>(size).apply {
                            repeat(size) {
                                add(BreedModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    meta = PetMeta.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<BreedPetProfileModel>(size)
        }
    }

    data class BreedModel(
        val id: String,
        val code: String,
        val name: String,
        val type: String
    ) : Parcelable {

        /**
         * Writes the four strings in declaration order, which matches the reads in
         * createFromParcel below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(id)
                writeString(code)
                writeString(name)
                writeString(type)
            }
        }

        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<BreedModel> = object : Parcelable.Creator<BreedModel> {
                override fun createFromParcel(parcel: Parcel) =
                    BreedModel(
                        id = parcel.readString()!!,
                        code = parcel.readString()!!,
                        name = parcel.readString()!!,
                        type = parcel.readString()!!
                    )

                override fun newArray(size: Int) = arrayOfNulls<BreedModel>(size)
            }

            @JvmField
            val EMPTY = BreedModel(
                id = "",
                code = "",
                name = "",
                type = ""
            )
        }
    }
}
