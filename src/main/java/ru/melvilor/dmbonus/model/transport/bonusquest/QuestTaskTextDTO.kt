package ru.melvilor.dmbonus.model.transport.bonusquest

/**
 * One state's block of a task's "content": the text its button shows.
 */
data class QuestTaskTextDTO(
    val text: String
)
