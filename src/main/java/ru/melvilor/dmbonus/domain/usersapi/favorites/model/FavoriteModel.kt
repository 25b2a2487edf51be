/*
 * Holds one favorite entry and implements Parcelable by hand: writeToParcel writes the fields in a
 * fixed order, and createFromParcel must read them back in exactly that order or every later field
 * is misread.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class FavoriteModel(
    val id: Long,
    val addingType: String? = null,
    val ordinalNumber: Long? = null,
    val product: Goods? = null,
    val productId: String? = null,
    val cheaperNowLabel: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(addingType)
        // A nullable Long can't be written directly, so a 1/0 flag goes first: an ordinalNumber of
        // 5 writes 1 then 5, and null writes only 0.
        if (ordinalNumber != null) {
            dest.writeInt(1)
            dest.writeLong(ordinalNumber)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(product, flags)
        dest.writeString(productId)
        dest.writeString(cheaperNowLabel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FavoriteModel> {
        override fun createFromParcel(parcel: Parcel) = FavoriteModel(
            id = parcel.readLong(),
            addingType = parcel.readString(),
            ordinalNumber = if (parcel.readInt() == 0) null else parcel.readLong(),
            product = parcel.readParcelable(FavoriteModel::class.java.classLoader),
            productId = parcel.readString(),
            cheaperNowLabel = parcel.readString()
        )

        override fun newArray(size: Int): Array<FavoriteModel?> = arrayOfNulls(size)
    }
}
