/*
 * Pairs the task and prize strings that make up one popup content variant.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestTaskPopupContentDTO(
    val task: String,
    val prize: String
)
