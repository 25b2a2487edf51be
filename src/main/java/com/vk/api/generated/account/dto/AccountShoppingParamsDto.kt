/*
 * Holds one required and three optional shopping flags, filled by Gson from the JSON keys in the
 * annotations, and copies them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same ints in the same order, so adding, removing or
 * reordering a field means changing both.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountShoppingParamsDto(
    @SerializedName("show_intro")
    val showIntro: Boolean,
    @SerializedName("show_market_onboarding")
    val showMarketOnboarding: Boolean? = null,
    @SerializedName("show_wishlist_onboarding")
    val showWishlistOnboarding: Boolean? = null,
    @SerializedName("has_albums_v2_intro")
    val hasAlbumsV2Intro: Boolean? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showIntro) 1 else 0)
        // Each nullable flag is written as a presence int and, only if present, a value int: null
        // gives 0, false gives 1 then 0, and true gives 1 then 1.
        if (showMarketOnboarding == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showMarketOnboarding) 1 else 0)
        }
        if (showWishlistOnboarding == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showWishlistOnboarding) 1 else 0)
        }
        if (hasAlbumsV2Intro == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasAlbumsV2Intro) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountShoppingParamsDto> = object : Parcelable.Creator<AccountShoppingParamsDto> {
        // Arguments run left to right, so each readInt takes the next slot in write order, and a
        // zero presence int skips the value read for that field.
        override fun createFromParcel(parcel: Parcel) = AccountShoppingParamsDto(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AccountShoppingParamsDto?> = arrayOfNulls(size)
    }
}
}
