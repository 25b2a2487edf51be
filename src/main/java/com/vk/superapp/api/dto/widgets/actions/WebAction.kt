package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

abstract class WebAction : Parcelable {

    // Peer id of the action, computed once; null unless the action carries one
    @JvmField
    val peerIdLazy: Lazy<Int?> = lazy { if (this is ReadableAction && this.hasPeerId()) this.peerId.toInt() else null }

    final override fun describeContents(): Int = 0

    /**
     * Writes nothing here; every subclass overrides it, so a subclass that doesn't override it
     * would parcel as empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit
}
