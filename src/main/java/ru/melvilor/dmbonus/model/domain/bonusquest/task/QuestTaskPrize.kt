/*
 * Models a quest task's reward as a parcelable sealed type: either a given number of bonus points,
 * or nothing, which always counts as zero points.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QuestTaskPrize : Parcelable {
    abstract val points: Int

    @Parcelize
    data class Bonuses(override val points: Int) : QuestTaskPrize()

    @Parcelize
    object Nothing : QuestTaskPrize() {
        override val points: Int
            get() = 0
    }
}
