/*
 * Holds three button captions and writes them to a Parcel as three strings; createFromParcel reads
 * them back in the same order.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

import android.os.Parcel
import android.os.Parcelable

data class QuestTaskButtonText(
    val default: String,
    val complete: String,
    val finished: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(complete)
        parcel.writeString(finished)
    }

    companion object CREATOR : Parcelable.Creator<QuestTaskButtonText> {

        /**
         * Order default, complete, finished must match writeToParcel; a null string makes !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = QuestTaskButtonText(
            default = parcel.readString()!!,
            complete = parcel.readString()!!,
            finished = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<QuestTaskButtonText?> = arrayOfNulls(size)
    }
}
