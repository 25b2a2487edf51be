/*
 * Page response that Gson fills from "blocks", "blocks2" and "experiment_name", and that is also
 * written to and read from Android Parcels by hand. writeToParcel and Creator.createFromParcel
 * must keep the same field order: the first block list, then the second, then the experiment name.
 * Each list and each element carries its own presence flag, so null lists, null elements and empty
 * lists all come back as they were written.
 */
package ru.melvilor.dmbonus.model.pageconstructor.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PagesResponse(@SerializedName("blocks")
                    val blocksFirst: List<PagesBlockResponse?>? = null,
                    @SerializedName("blocks2")
                    val blocksSecond: List<PagesBlockResponse?>? = null,
                    @SerializedName("experiment_name")
                    val experimentName: String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: blocksFirst = [a, null] writes 1, 2, 1, then a's fields, then 0. A null list writes
     * only 0 and no size, and an empty list writes 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list: presence flag, then size, then a presence flag per element before its data
        if (blocksFirst == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blocksFirst.size)
            for (response in blocksFirst) {
                if (response == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                response.writeToParcel(dest, flags)
            }
        }
        if (blocksSecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blocksSecond.size)
            for (response in blocksSecond) {
                if (response == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                response.writeToParcel(dest, flags)
            }
        }
        // The experiment name is written last, so createFromParcel must read it after both lists.
        dest.writeString(experimentName)
    }

    class Creator : Parcelable.Creator<PagesResponse> {

        /**
         * Reads back exactly what writeToParcel wrote. Any change on one side must be mirrored
         * here, or every later field is read from the wrong position.
         */
        override fun createFromParcel(source: Parcel): PagesResponse {
            var blocksFirst: ArrayList<PagesBlockResponse?>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                blocksFirst = ArrayList(size)
                for (index in 0 until size) {
                    // An element flag of 0 adds a null placeholder, so list indexes match the
                    // written list.
                    blocksFirst.add(if (source.readInt() == 0) null else parcelableCreator<PagesBlockResponse>().createFromParcel(source))
                }
            }
            var blocksSecond: ArrayList<PagesBlockResponse?>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                blocksSecond = ArrayList(size)
                for (index in 0 until size) {
                    blocksSecond.add(if (source.readInt() == 0) null else parcelableCreator<PagesBlockResponse>().createFromParcel(source))
                }
            }
            // source.readString() runs only here, after both lists have been consumed, which
            // matches the write order.
            return PagesResponse(blocksFirst,
                                 blocksSecond,
                                 source.readString())
        }

        override fun newArray(size: Int): Array<PagesResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagesResponse> = Creator()
    }
}
