/*
 * Holds one subscription's data and turns it into a flat stream and back through the Serializer
 * stream-parcelable contract. serializeTo writes fourteen values in a fixed order, and
 * CREATOR.createFromSerializer reads them back in that exact order. The two lists must therefore
 * change together: adding, removing or reordering a field in only one of them shifts every later
 * read onto the wrong value.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import java.io.IOException

class WebSubscriptionInfo(
    val subscriptionId: Int,
    val itemId: String,
    val status: WebSubscriptionStatus,
    val photo: WebPhoto?,
    val caption: String?,
    val periodDays: Int,
    val renewCount: Int,
    val priceAmount: Int,
    val enabled: Boolean,
    val autoRenew: Boolean,
    val label: String?,
    val pageSize: Int,
    val timestamp: Long,
    val token: String?
) : Serializer.StreamParcelableAdapter() {
    @Throws(IOException::class)
    override fun serializeTo(serializer: Serializer) {
        serializer.writeInt(subscriptionId)
        serializer.writeString(itemId)
        // status goes through the generic serializable path, so it comes back untyped on read and
        // has to be cast there.
        serializer.writeSerializable(status)
        serializer.writeStreamParcelable(photo)
        serializer.writeString(caption)
        serializer.writeInt(periodDays)
        serializer.writeInt(renewCount)
        serializer.writeInt(priceAmount)
        // Booleans are stored as single bytes
        serializer.writeByte(if (enabled) 1 else 0)
        serializer.writeByte(if (autoRenew) 1 else 0)
        serializer.writeString(label)
        serializer.writeInt(pageSize)
        serializer.writeLong(timestamp)
        serializer.writeString(token)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebSubscriptionInfo> {
            override fun createFromSerializer(serializer: Serializer): WebSubscriptionInfo {
                val subscriptionId = serializer.readInt()
                val itemId = serializer.readString()
                // The non-null cast fails at runtime if the stream holds null or any type other
                // than WebSubscriptionStatus at this position.
                val status = serializer.readSerializable() as WebSubscriptionStatus
                // WebPhoto's class loader is used to resolve the nested object, and the nullable
                // cast lets an absent photo come back as null.
                val photo = serializer.readStreamParcelable(WebPhoto::class.java.classLoader) as WebPhoto?
                val caption = serializer.readString()
                val periodDays = serializer.readInt()
                val renewCount = serializer.readInt()
                val priceAmount = serializer.readInt()
                // Read at the same position where the enabled byte was written, directly after
                // priceAmount and before autoRenew.
                val enabled = serializer.readBoolean()
                val autoRenew = serializer.readBoolean()
                val label = serializer.readString()
                val pageSize = serializer.readInt()
                val timestamp = serializer.readLong()
                val token = serializer.readString()
                // itemId!! throws if the stream held a null string, because the constructor takes
                // a non-null String.
                return WebSubscriptionInfo(
                    subscriptionId,
                    itemId!!,
                    status,
                    photo,
                    caption,
                    periodDays,
                    renewCount,
                    priceAmount,
                    enabled,
                    autoRenew,
                    label,
                    pageSize,
                    timestamp,
                    token
                )
            }

            override fun newArray(size: Int): Array<WebSubscriptionInfo?> = arrayOfNulls(size)
        }
    }
}
