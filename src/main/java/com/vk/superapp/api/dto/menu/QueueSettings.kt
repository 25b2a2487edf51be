/*
 * Holds two queue flags, whether the queue has pending data and whether an update came from the
 * queue, and can be built only from a Parcel. Property initializers run in declaration order, so
 * the constructor reads the two bytes in the same order writeToParcel writes them. Reordering the
 * properties would swap the flags on read.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class QueueSettings(parcel: Parcel) : Parcelable {
    @JvmField
    val isQueueHasPendingData: Boolean = parcel.readByte() != 0.toByte()

    @JvmField
    val isUpdatedByQueue: Boolean = parcel.readByte() != 0.toByte()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueSettings) return false
        if (isQueueHasPendingData != other.isQueueHasPendingData) return false
        return isUpdatedByQueue == other.isUpdatedByQueue
    }

    override fun hashCode(): Int {
        // Gives 0, 1, 31 or 32 for the four flag combinations, with the pending flag weighing 31.
        var result = if (isQueueHasPendingData) 1 else 0
        result = 31 * result + (if (isUpdatedByQueue) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QueueSettings(isQueueHasPendingData=$isQueueHasPendingData, isUpdatedByQueue=$isUpdatedByQueue)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isQueueHasPendingData) 1 else 0)
        parcel.writeByte(if (isUpdatedByQueue) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueueSettings> {
            override fun createFromParcel(parcel: Parcel): QueueSettings? {
                return QueueSettings(parcel)
            }

            override fun newArray(size: Int): Array<QueueSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
