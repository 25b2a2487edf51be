/*
 * Builds a domain QuestAttempt from its DTO, converting the quest through QuestConverter. A
 * private QuestTaskConverter repeats the task conversion to learn which DTO tasks survived. Those
 * surviving indices link each domain task to its server info entry and locate the current task.
 * Both converters must therefore drop the same tasks.
 */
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

    private val taskConverter = QuestTaskConverter()

    private fun parseDaysLeftMessage(questAttemptDTO: QuestAttemptDTO): String? {
        val info = questAttemptDTO.info
        // The elvis turns a null info list into -1, so a missing list and a list without any
        // message both yield null; otherwise the first entry that carries a message wins.
        val idx = info?.indexOfFirst { it.daysLeftMessage != null } ?: -1
        return if (idx >= 0) {
            questAttemptDTO.info?.get(idx)?.daysLeftMessage
        } else null
    }

    // The attempt's info entries follow the DTO's tasks, so serverIndices maps each of the quest's
    // tasks to its entry.
    private fun parseInstaLogin(quest: Quest, questAttemptDTO: QuestAttemptDTO, serverIndices: List<Int>): String? {
        // Only the first Instagram task is used; with no such task, or no info list, the login is
        // null.
        val idx = quest.tasks.indexOfFirst { it.type == QuestTaskType.INSTAGRAM }
        return if (idx >= 0) {
            questAttemptDTO.info?.get(serverIndices[idx])?.insta?.login
        } else null
    }

    private fun parseTaskState(stateStr: String): QuestTaskState {
        // Matching is exact: "default", an empty string and any unknown value all give
        // NOT_STARTED.
        return when (stateStr) {
            "started" -> QuestTaskState.STARTED
            "completed" -> QuestTaskState.COMPLETED
            "failed" -> QuestTaskState.FAILED
            "finished" -> QuestTaskState.FINISHED
            "default" -> QuestTaskState.NOT_STARTED
            else -> QuestTaskState.NOT_STARTED
        }
    }

    private fun parseTaskStatesMap(quest: Quest, questAttemptDTO: QuestAttemptDTO, serverIndices: List<Int>): Map<QuestTask, QuestTaskState> {
        val map = mutableMapOf<QuestTask, QuestTaskState>()
        // A task whose info entry is missing or has no state falls through the empty string to
        // NOT_STARTED.
        quest.tasks.forEachIndexed { idx, questTask ->
            val stateStr = questAttemptDTO.info?.get(serverIndices[idx])?.state ?: ""
            map[questTask] = parseTaskState(stateStr)
        }
        return map
    }

    fun fromDTO(questAttemptDTO: QuestAttemptDTO): QuestAttempt {
        val quest = questConverter.fromDTO(questAttemptDTO.quest)
        // The server's indices count every task, also those of an unknown type that QuestConverter
        // drops; this is the DTO index of each task kept in quest.tasks.
        val serverIndices = questAttemptDTO.quest.tasks.indices.filter { taskConverter.fromDTO(questAttemptDTO.quest.tasks[it]) != null }
        // The current task's domain index is the count of kept DTO indices below currentTaskIndex.
        // For DTO tasks start, unknown, order, insta, the kept indices are 0, 2, 3, so
        // currentTaskIndex 2 gives 1, the order task; an index pointing at the dropped task 1
        // gives the next kept task.
        return QuestAttempt(
            id = questAttemptDTO.id,
            currentTask = quest.tasks[serverIndices.count { it < questAttemptDTO.currentTaskIndex }],
            instaLogin = parseInstaLogin(quest, questAttemptDTO, serverIndices),
            daysLeftMessage = parseDaysLeftMessage(questAttemptDTO),
            taskStates = parseTaskStatesMap(quest, questAttemptDTO, serverIndices),
            quest = quest
        )
    }
}
