/*
 * Describes one quest task and writes it to a Parcel in a fixed order: type name, a presence flag
 * with optional contents, the prize as a nested parcelable, then the button texts.
 * createFromParcel reads in the same order, so both sides must change together.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

import android.os.Parcel
import android.os.Parcelable

data class QuestTask(
    val type: QuestTaskType,
    val contents: QuestTaskContents?,
    val prize: QuestTaskPrize,
    val buttonText: QuestTaskButtonText
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        contents.let {
            // A 0 or 1 marker precedes the optional contents so the reader knows whether any
            // follow.
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // writeParcelable records the prize's class, so reading it back needs a class loader.
        parcel.writeParcelable(prize, flags)
        buttonText.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestTask> {

        override fun createFromParcel(parcel: Parcel) = QuestTask(
            type = QuestTaskType.valueOf(parcel.readString()!!),
            contents = if (parcel.readInt() == 0) null
                else QuestTaskContents.CREATOR.createFromParcel(parcel),
            prize = parcel.readParcelable(QuestTask::class.java.classLoader)!!,
            buttonText = QuestTaskButtonText.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<QuestTask?> = arrayOfNulls(size)
    }
}
