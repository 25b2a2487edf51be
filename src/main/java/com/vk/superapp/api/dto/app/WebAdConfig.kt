/*
 * Wraps a single integer id in a Parcelable data class. writeToParcel stores only that int, and
 * the nested Creator, exposed as the CREATOR field that Android looks up, reads it back.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebAdConfig(@JvmField val id: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    class Creator : Parcelable.Creator<WebAdConfig> {
        override fun createFromParcel(parcel: Parcel): WebAdConfig {
            val id = parcel.readInt()
            return WebAdConfig(id)
        }

        override fun newArray(size: Int): Array<WebAdConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
