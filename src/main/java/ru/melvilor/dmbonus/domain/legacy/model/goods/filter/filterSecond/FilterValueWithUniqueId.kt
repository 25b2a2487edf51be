/*
 * Describes one filter value: its filter key, title, count and optional display data (popularity,
 * text, icon, image, shape). Gson reads it from JSON, and it is sent through Android Parcels.
 * writeToParcel and the CREATOR companion share one layout, so any field that is added or
 * reordered must change in both.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

data class FilterValueWithUniqueId(
    var id: String,
    var filterKeyIdWithType: FilterKeyIdWithType,
    var title: String,
    var total: Int,
    var popular: Boolean?,
    var text: String?,
    var icon: String?,
    @SerializedName("image")
    val image: AppSourceX?,
    @SerializedName("shape")
    val shape: Shape?,
): Parcelable {

    enum class Shape {
        @SerializedName("square")
        SQUARE,
        @SerializedName("round")// Default value if not specified
        ROUND
    }

    /**
     * A null shape falls back to ROUND, so callers always get a concrete shape.
     */
    val shapeOrDefault: Shape get() = shape ?: Shape.ROUND

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The key has no null marker, so its fields are written inline and read back in place by
        // parcelableCreator.
        filterKeyIdWithType.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(total)
        // Each nullable value starts with an int flag, where 0 means null and 1 means a value
        // follows; popular true is written as 1,1, false as 1,0 and null as 0.
        if (popular == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (popular!!) 1 else 0)
        }
        parcel.writeString(text)
        parcel.writeString(icon)
        if (image == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (shape == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The enum is stored by its name, and valueOf throws if the name matches no constant.
            parcel.writeString(shape.name)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android needs.
     */
    companion object CREATOR : Parcelable.Creator<FilterValueWithUniqueId> {
        override fun createFromParcel(parcel: Parcel): FilterValueWithUniqueId {
            return FilterValueWithUniqueId(
                parcel.readString()!!,
                parcelableCreator<FilterKeyIdWithType>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                if( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppSourceX.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Shape.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FilterValueWithUniqueId?> {
            return arrayOfNulls(size)
        }
    }
}
