/*
 * Holds a promo action with a title and three URLs, filled by Gson from the keys banner_url,
 * icon_url and target_url. It writes itself to a Parcel as four strings in a fixed order and is
 * rebuilt from them in that order.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MarketingPromoAction(
    val title: String,
    @[SerializedName("banner_url")]
    val bannerUrl: String,
    @[SerializedName("icon_url")]
    val iconUrl: String,
    @[SerializedName("target_url")]
    val targetUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(bannerUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(targetUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketingPromoAction> {
        override fun createFromParcel(parcel: Parcel): MarketingPromoAction {
            // The four reads must follow the order of writeToParcel: title, banner, icon, target.
            // Each non-null assertion throws NullPointerException if the parcel holds a null
            // string at that spot.
            return MarketingPromoAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketingPromoAction?> {
            return arrayOfNulls(size)
        }
    }
}
