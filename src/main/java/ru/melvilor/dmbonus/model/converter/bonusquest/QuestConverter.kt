/*
 * Maps a quest DTO to a domain Quest, parsing its from and to dates with FormatUtils and
 * converting its tasks through QuestTaskConverter.
 */
package ru.melvilor.dmbonus.model.converter.bonusquest

import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestDTO

class QuestConverter(
    private val taskConverter: QuestTaskConverter
) {

    fun fromDTO(questDTO: QuestDTO): Quest {
        // Tasks of an unrecognized type are dropped, so tasks can be shorter than the DTO list and
        // later positions shift.
        return Quest(
            id = questDTO.id,
            isActive = questDTO.active,
            from = FormatUtils.parseDate(questDTO.from),
            to = FormatUtils.parseDate(questDTO.to),
            title = questDTO.content.title,
            tasks = questDTO.tasks.mapNotNull(taskConverter::fromDTO)
        )
    }
}
