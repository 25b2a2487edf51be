/*
 * Parcelable navigation argument carrying one screen type, handing the whole parcel layout to that
 * type's own write and CREATOR read.
 */
package ru.melvilor.dmbonus.nav.model.blockeduser

import android.os.Parcel
import android.os.Parcelable

data class BlockedUserArguments(val typeScreen: Type) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing of its own, so the parcel holds exactly what Type.CREATOR reads back in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, i: Int) { typeScreen.writeToParcel(out, i) }

    class BlockedUserArgumentsCreator : Parcelable.Creator<BlockedUserArguments> {
        override fun createFromParcel(parcel: Parcel) = BlockedUserArguments(Type.CREATOR.createFromParcel(parcel))
        override fun newArray(i: Int) = arrayOfNulls<BlockedUserArguments>(i)
    }
    companion object { @JvmField val CREATOR = BlockedUserArgumentsCreator() }
}
