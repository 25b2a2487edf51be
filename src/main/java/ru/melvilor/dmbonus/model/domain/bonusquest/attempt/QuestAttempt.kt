/*
 * Holds one attempt at a quest (its current task, per-task states and the quest itself) and writes
 * it to an Android Parcel by hand. writeToParcel and createFromParcel must handle fields in the
 * same order: id, current task, login, days-left message, a count followed by task/state pairs,
 * then the quest.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.attempt

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState

data class QuestAttempt(
    val id: String,
    val currentTask: QuestTask,
    val instaLogin: String?,
    val daysLeftMessage: String?,
    val taskStates: Map<QuestTask, QuestTaskState>,
    val quest: Quest
) : Parcelable {

    /**
     * A task missing from the map falls back to NOT_STARTED, so this never returns null.
     */
    fun getTaskState(task: QuestTask) =
        taskStates[task] ?: QuestTaskState.NOT_STARTED

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        currentTask.writeToParcel(parcel, flags)
        parcel.writeString(instaLogin)
        parcel.writeString(daysLeftMessage)
        // The size goes first so the reader knows how many pairs follow; an empty map writes only
        // 0.
        parcel.writeInt(taskStates.size)
        taskStates.forEach {
            it.key.writeToParcel(parcel, flags)
            // States are stored by enum name and restored with valueOf, which throws if the name
            // is unknown.
            parcel.writeString(it.value.name)
        }
        quest.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestAttempt> {

        /**
         * Reads fields in exactly the write order; a null id makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = QuestAttempt(
            id = parcel.readString()!!,
            currentTask = QuestTask.CREATOR.createFromParcel(parcel),
            instaLogin = parcel.readString(),
            daysLeftMessage = parcel.readString(),
            taskStates = parcel.readInt().let { count ->
                LinkedHashMap<QuestTask, QuestTaskState>(count)
                    .apply {
                        // LinkedHashMap keeps pairs in written order; a count of 2 reads exactly
                        // two task/state pairs.
                        repeat(count) {
                            put(
                                QuestTask.CREATOR.createFromParcel(parcel),
                                QuestTaskState.valueOf(parcel.readString()!!)
                            )
                        }
                    }
            },
            quest = parcelableCreator<Quest>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<QuestAttempt?> = arrayOfNulls(size)
    }
}
