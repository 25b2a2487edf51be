/*
 * Describes where a user stands in a quest: either not yet begun, or started, where the attempt
 * supplies the quest. Each state reports whether the user may proceed.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.user

import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState

sealed class UserQuestState {
    abstract val quest: Quest
    abstract val isProceedable: Boolean

    data class New(override val quest: Quest) : UserQuestState() {
        override val isProceedable: Boolean
            get() = true
    }

    data class Started(val questAttempt: QuestAttempt) : UserQuestState() {
        override val quest: Quest
            get() = questAttempt.quest

        /**
         * The user may proceed only when the current task is COMPLETED, so STARTED, FAILED or
         * FINISHED tasks block it.
         */
        override val isProceedable: Boolean
            get() = questAttempt.getTaskState(questAttempt.currentTask) == QuestTaskState.COMPLETED
    }
}
