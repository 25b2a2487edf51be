/*
 * Lists three advertisement kinds and makes them Parcelable by writing only the ordinal, which the
 * creator uses as an index into values(), so reordering the constants changes what earlier parcels
 * decode to.
 */
package com.vk.superapp.api.dto.ad

import android.os.Parcel
import android.os.Parcelable

enum class AdvertisementType : Parcelable {
    PRELOADER, REWARD, INTERSTITIAL;

    companion object {
        /**
         * The name is upper-cased first, so "reward" gives REWARD, and an unknown name throws
         * IllegalArgumentException from valueOf.
         */
        fun parse(value: String) = valueOf(value.uppercase())

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertisementType> {
            override fun createFromParcel(source: Parcel): AdvertisementType =
                AdvertisementType.values()[source.readInt()]

            override fun newArray(size: Int): Array<AdvertisementType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }
}
