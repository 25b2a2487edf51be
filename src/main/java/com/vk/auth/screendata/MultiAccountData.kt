/*
 * Carries a list of user ids and the source they came from across an Android Parcel. writeToParcel
 * and CREATOR must agree on the order: the user count, each UserId as a parcelable, then the
 * source enum's name.
 */
package com.vk.auth.screendata

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.multiaccount.api.MultiAccountSource
import kotlin.jvm.JvmField

data class MultiAccountData(
    val usersInMultiAccount: List<UserId>,
    val from: MultiAccountSource,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many UserId entries to read before it
        // reads the source name.
        parcel.writeInt(usersInMultiAccount.size)
        for (item in usersInMultiAccount)
            parcel.writeParcelable(item, flags)
        parcel.writeString(from.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiAccountData> =
            object : Parcelable.Creator<MultiAccountData> {
                override fun createFromParcel(parcel: Parcel): MultiAccountData {
                    val size = parcel.readInt()
                    val users = ArrayList<UserId>(size)
                    for (i in 0 until size)
                        users.add(parcel.readParcelable<UserId>(MultiAccountData::class.java.classLoader)!!)
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // MultiAccountSource constant.
                    val from = MultiAccountSource.valueOf(parcel.readString()!!)
                    return MultiAccountData(usersInMultiAccount = users, from = from)
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<MultiAccountData>(size)
            }

        val EMPTY = MultiAccountData(emptyList(), MultiAccountSource.UNKNOWN)
    }
}
