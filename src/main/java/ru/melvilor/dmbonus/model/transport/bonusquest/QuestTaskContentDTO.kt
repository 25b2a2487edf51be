/*
 * Holds a task's required default text and its optional complete and finished texts.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestTaskContentDTO(
    val default: QuestTaskTextDTO,
    val complete: QuestTaskTextDTO?,
    val finished: QuestTaskTextDTO?
)
