package ru.melvilor.dmbonus.model.converter.bonusquest

import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskState
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskType
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestAttemptDTO

class QuestAttemptConverter(
    private val questConverter: QuestConverter
) {

    /**
     * Takes the message from the first info entry that has one. Returns null when info is absent
     * or no entry carries a message.
     */
    private fun parseDaysLeftMessage(questAttemptDTO: QuestAttemptDTO): String? {
        val info = questAttemptDTO.info
        val idx = info?.indexOfFirst { it.daysLeftMessage != null } ?: -1
        return if (idx >= 0) {
            questAttemptDTO.info?.get(idx)?.daysLeftMessage
        } else null
    }

    // The attempt's info entries are indexed in the same order as the quest's tasks.
    private fun parseInstaLogin(quest: Quest, questAttemptDTO: QuestAttemptDTO): String? {
        val idx = quest.tasks.indexOfFirst { it.type == QuestTaskType.INSTAGRAM }
        return if (idx >= 0) {
            // Returns null when the quest has no INSTAGRAM task or info is absent. Otherwise info
            // must have an entry at that index, or get throws.
            questAttemptDTO.info?.get(idx)?.insta?.login
        } else null
    }

    private fun parseTaskState(stateStr: String): QuestTaskState {
        return when (stateStr) {
            "started" -> QuestTaskState.STARTED
            "completed" -> QuestTaskState.COMPLETED
            "failed" -> QuestTaskState.FAILED
            "finished" -> QuestTaskState.FINISHED
            "default" -> QuestTaskState.NOT_STARTED
            else -> QuestTaskState.NOT_STARTED
        }
    }

    private fun parseTaskStatesMap(quest: Quest, questAttemptDTO: QuestAttemptDTO): Map<QuestTask, QuestTaskState> {
        val map = mutableMapOf<QuestTask, QuestTaskState>()
        quest.tasks.forEachIndexed { idx, questTask ->
            val stateStr = questAttemptDTO.info?.get(idx)?.state ?: ""
            map[questTask] = parseTaskState(stateStr)
        }
        return map
    }

    fun fromDTO(questAttemptDTO: QuestAttemptDTO): QuestAttempt {
        val quest = questConverter.fromDTO(questAttemptDTO.quest)
        return QuestAttempt(
            id = questAttemptDTO.id,
            currentTask = quest.tasks[questAttemptDTO.currentTaskIndex],
            instaLogin = parseInstaLogin(quest, questAttemptDTO),
            daysLeftMessage = parseDaysLeftMessage(questAttemptDTO),
            taskStates = parseTaskStatesMap(quest, questAttemptDTO),
            quest = quest
        )
    }
}
