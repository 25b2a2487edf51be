/*
 * Carries the favorite-button options and an optional start point between screens as a Parcelable,
 * writing and reading the fields by hand in the same fixed order.
 */
package ru.melvilor.dmbonus.presentation.storeinfo

import ru.melvilor.dmbonus.model.StartPoint
import android.os.Parcel
import android.os.Parcelable

data class FavoriteBinding(
    val showButton: Boolean = false,
    val updateKey: String? = null,
    val resultKey: String? = null,
    val startPoint: StartPoint? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteBinding> = object : Parcelable.Creator<FavoriteBinding> {
            override fun createFromParcel(source: Parcel): FavoriteBinding = FavoriteBinding(
                showButton = source.readInt() != 0,
                updateKey = source.readString(),
                resultKey = source.readString(),
                startPoint = if (source.readInt() == 0) null else StartPoint.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<FavoriteBinding?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showButton) 1 else 0)
        dest.writeString(updateKey)
        dest.writeString(resultKey)
        // The int flag comes before the name so the reader knows whether a string follows; for
        // example, CABINET writes 1 and then its name.
        if (this.startPoint == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeString(this.startPoint.name)
        }
    }
}
