/*
 * Converts one quest task DTO into a domain QuestTask, or returns null when its type string is not
 * recognized. Optional parts fall back to defaults: button texts and popup contents reuse the
 * default variant, a missing prize becomes Nothing, and a missing popup leaves contents null.
 */
package ru.melvilor.dmbonus.model.converter.bonusquest

import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskButtonText
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskContents
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskPrize
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTaskType
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestTaskContentDTO
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestTaskDTO
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestTaskPopupContentDTO
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestTaskPopupDTO

class QuestTaskConverter {

    /**
     * Each variant falls back to the default text when its own block is absent.
     */
    private fun parseButtonText(contentDTO: QuestTaskContentDTO): QuestTaskButtonText {
        return QuestTaskButtonText(
            default = contentDTO.default.text,
            complete = contentDTO.complete?.text ?: contentDTO.default.text,
            finished = contentDTO.finished?.text ?: contentDTO.default.text
        )
    }

    private fun parsePrize(questTaskDTO: QuestTaskDTO): QuestTaskPrize {
        // A present prize becomes Bonuses holding its value converted with toInt.
        return questTaskDTO.prize
            ?.let { QuestTaskPrize.Bonuses(it.toInt()) }
            ?: QuestTaskPrize.Nothing
    }

    private fun parseQuestTaskContent(popupContent: QuestTaskPopupContentDTO): QuestTaskContents.Content {
        return QuestTaskContents.Content(taskHtml = popupContent.task, prizeStr = popupContent.prize)
    }

    private fun parseQuestTaskContents(popup: QuestTaskPopupDTO): QuestTaskContents {
        val default = parseQuestTaskContent(popup.default)
        // Without a finished block, the finished slot holds the same default Content instance.
        val finished = popup.finished?.let(::parseQuestTaskContent) ?: default
        return QuestTaskContents(default, finished)
    }

    /**
     * Matching is case-sensitive, so "Insta" or "START" yield null, as does any other string not
     * listed.
     */
    private fun parseQuestTaskType(type: String): QuestTaskType? = when (type) {
        "start" -> QuestTaskType.START
        "order" -> QuestTaskType.ORDER
        "insta" -> QuestTaskType.INSTAGRAM
        else -> null
    }

    fun fromDTO(questTaskDTO: QuestTaskDTO): QuestTask? {
        // This null return is what lets QuestConverter drop the task through mapNotNull, and it is
        // why QuestAttemptConverter has to rebuild its index mapping.
        val type = parseQuestTaskType(questTaskDTO.type) ?: return null
        return QuestTask(
            type = type,
            contents = questTaskDTO.popup?.let(::parseQuestTaskContents),
            prize = parsePrize(questTaskDTO),
            buttonText = parseButtonText(questTaskDTO.content)
        )
    }
}
