// Stand-in for HMS Push Kit's message (com.huawei.hms.push, not served by any registry): its
// data map and notification block.
package com.huawei.hms.push

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class RemoteMessage(
    val dataOfMap: Map<String, String>,
    val notification: Notification? = null,
) : Parcelable {
    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(dataOfMap)
    }
}
