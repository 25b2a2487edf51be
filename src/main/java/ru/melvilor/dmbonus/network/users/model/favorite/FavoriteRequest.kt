/*
 * Carries a product id with its adding type, signs and initial price, and can be passed between
 * Android components as a Parcelable. writeToParcel writes the four fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 */
package ru.melvilor.dmbonus.network.users.model.favorite

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FavoriteRequest(
        val addingType: String,
        val productId: String,
        @SerializedName("signs") val signs: String?,
        @SerializedName("initialPrice") val initialPrice: BigDecimal?
) : Parcelable {

        /**
         * Reads fields in the order writeToParcel wrote them. The !! makes a null addingType or
         * productId throw, and initialPrice comes back through Java serialization.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(addingType)
                dest.writeString(productId)
                dest.writeString(signs)
                // BigDecimal is Serializable, so writeSerializable stores it, and null is allowed.
                dest.writeSerializable(initialPrice)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android rebuilds parcelled instances through a static field named CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<FavoriteRequest> {
                override fun createFromParcel(parcel: Parcel): FavoriteRequest {
                        return FavoriteRequest(parcel)
                }

                override fun newArray(size: Int): Array<FavoriteRequest?> {
                        return arrayOfNulls(size)
                }
        }
}
