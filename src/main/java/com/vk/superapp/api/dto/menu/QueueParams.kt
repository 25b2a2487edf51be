/*
 * Holds the parameters of an update queue, a timestamp, a queue id, a base URL and a key, and
 * passes them between components as a Parcelable. The parcel carries queueId, baseUrl, key, then
 * timestamp, while the constructor takes timestamp first. CREATOR therefore reads in parcel order
 * and rebuilds with named arguments. Equality and hash cover all four fields.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import b.ParcelStrings
import kotlin.jvm.JvmField

class QueueParams(
    @JvmField val timestamp: Long,
    @JvmField val queueId: String,
    @JvmField val baseUrl: String,
    @JvmField val key: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueParams) return false
        if (queueId != other.queueId) return false
        if (baseUrl != other.baseUrl) return false
        if (key != other.key) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = queueId.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + key.hashCode()
        // Folds the 64-bit timestamp into an Int by XOR of its two halves: 4294967297 (2^32 + 1)
        // xor 1 gives 4294967296, whose low 32 bits are 0.
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "QueueParams(queueId=$queueId, baseUrl=$baseUrl, key=$key, timestamp=$timestamp)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(queueId)
        dest.writeString(baseUrl)
        dest.writeString(key)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueueParams> {
            override fun createFromParcel(parcel: Parcel): QueueParams {
                val queueId = ParcelStrings.readNonNullString(parcel)
                // A null string here makes the !! throw NullPointerException; writeToParcel writes
                // only the non-null properties.
                val baseUrl = parcel.readString()!!
                val key = parcel.readString()!!
                val timestamp = parcel.readLong()
                return QueueParams(
                    timestamp = timestamp,
                    queueId = queueId,
                    baseUrl = baseUrl,
                    key = key
                )
            }

            override fun newArray(size: Int): Array<QueueParams?> = arrayOfNulls(size)
        }

        init {
            // An empty instance is built when the class loads; it is not kept.
            QueueParams(0L, "", "", "")
        }
    }
}
