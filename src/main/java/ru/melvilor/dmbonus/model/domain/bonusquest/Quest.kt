/*
 * Quest with an active flag, a title, its tasks and from and to dates, either of which may be
 * null.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask

/**
 * Parcelize generates the Parcel writing and reading, so each property, including every QuestTask,
 * must be a type it can write.
 */
@Parcelize
data class Quest(
    val id: String,
    val isActive: Boolean,
    val from: Date?,
    val to: Date?,
    val title: String,
    val tasks: List<QuestTask>
) : Parcelable
