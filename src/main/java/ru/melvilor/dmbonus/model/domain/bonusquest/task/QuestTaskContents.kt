/*
 * Holds task content for two states, default and finished, each a Content of task HTML and a prize
 * string. Parceling nests: default is written before finished, and each Content writes its two
 * strings. The parcel therefore holds four strings in a fixed order, which both creators must read
 * back the same way.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

import android.os.Parcel
import android.os.Parcelable

data class QuestTaskContents(
    val default: Content,
    val finished: Content
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        default.writeToParcel(parcel, flags)
        finished.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestTaskContents> {

        override fun createFromParcel(parcel: Parcel) = QuestTaskContents(
            default = Content.CREATOR.createFromParcel(parcel),
            finished = Content.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<QuestTaskContents?> = arrayOfNulls(size)
    }

    data class Content(val taskHtml: String, val prizeStr: String) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(taskHtml)
            parcel.writeString(prizeStr)
        }

        companion object CREATOR : Parcelable.Creator<Content> {

            /**
             * Both strings are required; a null read makes !! throw.
             */
            override fun createFromParcel(parcel: Parcel) = Content(
                taskHtml = parcel.readString()!!,
                prizeStr = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
        }
    }
}
