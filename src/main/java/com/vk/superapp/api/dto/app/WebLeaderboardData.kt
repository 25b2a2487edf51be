/*
 * Bundles an application, its leaderboard rows and an integer user result, and passes them through
 * a Parcel in that order. The list is written as an untyped list, read back with
 * WebGameLeaderboard's class loader, then cast to the element type without a runtime check.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebLeaderboardData(
    val apiApplication: WebApiApplication,
    val leaderboard: ArrayList<WebGameLeaderboard>,
    val userResult: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WebLeaderboardData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
            WebLeaderboardData(
                parcel.readParcelable(WebApiApplication::class.java.classLoader)!!,
                parcel.readArrayList(WebGameLeaderboard::class.java.classLoader)!! as ArrayList<WebGameLeaderboard>,
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<WebLeaderboardData>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebLeaderboardData) return false
        if (apiApplication != other.apiApplication) return false
        if (leaderboard != other.leaderboard) return false
        return userResult == other.userResult
    }

    /**
     * Combines the same three fields as equals, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = apiApplication.hashCode()
        result = 31 * result + leaderboard.hashCode()
        result = 31 * result + userResult
        return result
    }

    override fun toString(): String {
        return "WebLeaderboardData(apiApplication=$apiApplication, leaderboard=$leaderboard, userResult=$userResult)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(apiApplication, flags)
        parcel.writeList(leaderboard)
        parcel.writeInt(userResult)
    }

    override fun describeContents(): Int {
        return 0
    }
}
