/*
 * Describes one quest task: its type, optional popup and prize, and its content texts.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestTaskDTO(
    val type: String,
    val popup: QuestTaskPopupDTO?,
    val prize: Int?,
    val content: QuestTaskContentDTO
)
