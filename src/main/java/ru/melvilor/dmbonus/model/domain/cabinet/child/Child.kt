/*
 * Holds a child's profile and parcels it by hand, writing fields in a fixed order that the parcel
 * constructor reads back. A nested converter builds children from a transport object or as new
 * entries.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.child

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.model.transport.cabinet.child.ChildDto

data class Child(
    val id: String,
    val name: String,
    val birthday: String,
    val gender: Gender,
    //будет всегда указывать номер реба, начиная с 0
    val ordinalNumber: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other misreads the parcel, and gender comes back by enum name.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        birthday = parcel.readString()!!,
        gender = Gender.valueOf(parcel.readString()!!),
        ordinalNumber = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(birthday)
        parcel.writeString(gender.name)
        parcel.writeInt(ordinalNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            return Child(parcel)
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }

    class Converter {

        /**
         * Missing fields become empty strings or 0, and a gender value that matches no Gender
         * entry falls back to FEMALE.
         */
        fun fromDto(child: ChildDto) = Child(
            id = child.id.orEmpty(),
            name = child.name.orEmpty(),
            birthday = child.birthday.orEmpty(),
            gender = Gender.values().find { it.value == child.gender } ?: Gender.FEMALE,
            ordinalNumber = child.ordinalNumber ?: 0
        )

        /**
         * The id stays empty and the ordinal equals the current child count, so with two children
         * already present the new one gets ordinal 2.
         */
        fun new(
            name: String,
            birthday: String,
            gender: Gender,
            childrenCount: Int
        ) = Child(
            id = "",
            name = name,
            birthday = birthday,
            gender = gender,
            ordinalNumber = childrenCount
        )
    }
}
