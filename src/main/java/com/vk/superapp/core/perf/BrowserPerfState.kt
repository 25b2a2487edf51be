/*
 * Holds one browser page load's timing, request counts and outcome as mutable fields, and moves
 * them across process or component boundaries as an Android Parcelable. writeToParcel and the
 * CREATOR companion walk the same sixteen fields in the same order. Adding, removing or reordering
 * a field therefore means changing both together, or every later read lands on the wrong value.
 * Boolean flags go out as a single byte, and a null status goes out as a sentinel int.
 */
package com.vk.superapp.core.perf

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.core.extensions.readBoolean as readBooleanCompat

/**
 * Represents the state of browser performance metrics.
 */
class BrowserPerfState : Parcelable {
    var enabled: Boolean = false
    /**
     * Defaults to the wall-clock time at construction, but createFromParcel overwrites it with the
     * sender's value, so a read-back copy keeps the original start time rather than the time it
     * was rebuilt.
     */
    var startTimeMillis: Long = System.currentTimeMillis()
    var loadStartTime: Long = 0L
    var loadEndTime: Long = 0L
    var domReadyTime: Long = 0L
    var firstPaintTime: Long = 0L
    var url: String? = null
    var requestCount: Long = 0
    var resourceCount: Long = 0
    var jsTime: Long = 0
    var renderTime: Long = 0
    var cacheHits: Long = 0
    var networkTime: Long = 0
    var failed: Boolean = false
    var status: Int? = null
    var errorMessage: String? = null

    /**
     * True only when status equals 5; a null status compares unequal and gives false.
     */
    fun isFinished() = status == 5

    // Parcelable implementation

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeByte(if (enabled) 1 else 0)
        writeLong(startTimeMillis)
        writeLong(loadStartTime)
        writeLong(loadEndTime)
        writeLong(domReadyTime)
        writeLong(firstPaintTime)
        writeString(url)
        writeLong(requestCount)
        writeLong(resourceCount)
        writeLong(jsTime)
        writeLong(renderTime)
        writeLong(cacheHits)
        writeLong(networkTime)
        writeByte(if (failed) 1 else 0)
        // -1 marks a missing status
        writeInt(status ?: -1)
        writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<BrowserPerfState> {
        override fun createFromParcel(parcel: Parcel): BrowserPerfState =
            BrowserPerfState().apply {
                enabled = parcel.readBooleanCompat()
                startTimeMillis = parcel.readLong()
                loadStartTime = parcel.readLong()
                loadEndTime = parcel.readLong()
                domReadyTime = parcel.readLong()
                firstPaintTime = parcel.readLong()
                url = parcel.readString()
                requestCount = parcel.readLong()
                resourceCount = parcel.readLong()
                jsTime = parcel.readLong()
                renderTime = parcel.readLong()
                cacheHits = parcel.readLong()
                networkTime = parcel.readLong()
                failed = parcel.readBooleanCompat()
                val statusValue = parcel.readInt()
                status = if (statusValue != -1) statusValue else null
                errorMessage = parcel.readString()
            }

        override fun newArray(size: Int): Array<BrowserPerfState?> = arrayOfNulls(size)
    }
}
