/*
 * Holds one game subscription record and streams it through the project's Serializer.
 * writeToStream emits sixteen fields in a fixed order and the CREATOR reads them back in exactly
 * that order, so any field that is added or moved must be changed on both sides together.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import java.io.IOException

class GameSubscription(
    @JvmField val groupId: Int,
    @JvmField val itemId: String,
    @JvmField val status: String,
    @JvmField val trialDays: Int,
    @JvmField val periodDays: Int,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val expiresAt: Long,
    @JvmField val iconUrl: String,
    @JvmField val title: String,
    @JvmField val applicationName: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val price: Int,
    @JvmField val autoRenew: Boolean,
    @JvmField val trial: Boolean
) : Serializer.StreamParcelableAdapter() {

    @Throws(IOException::class)
    override fun writeToStream(s: Serializer) = with(s) {
        writeInt(groupId)
        writeString(itemId)
        writeString(status)
        writeInt(trialDays)
        writeInt(periodDays)
        writeLong(createdAt)
        writeLong(updatedAt)
        writeLong(expiresAt)
        writeString(iconUrl)
        writeString(title)
        writeString(applicationName)
        writeLong(startTime)
        writeLong(endTime)
        writeInt(price)
        // Each boolean is written as a single byte, 1 for true and 0 for false, and the creator
        // reads these two bytes back with readBoolean.
        writeByte((if (autoRenew) 1 else 0).toByte())
        writeByte((if (trial) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<GameSubscription> = object : Serializer.Creator<GameSubscription> {
            override fun createFromSerializer(s: Serializer) = with(s) {
                GameSubscription(
                    groupId = readInt(),
                    itemId = readString()!!,
                    status = readString()!!,
                    trialDays = readInt(),
                    periodDays = readInt(),
                    createdAt = readLong(),
                    updatedAt = readLong(),
                    expiresAt = readLong(),
                    iconUrl = readString()!!,
                    title = readString()!!,
                    applicationName = readString()!!,
                    startTime = readLong(),
                    endTime = readLong(),
                    price = readInt(),
                    autoRenew = readBoolean(),
                    trial = readBoolean()
                )
            }

            override fun newArray(size: Int): Array<GameSubscription?> = arrayOfNulls(size)
        }
    }
}
