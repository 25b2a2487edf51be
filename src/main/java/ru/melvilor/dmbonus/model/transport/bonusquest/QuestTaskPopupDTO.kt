/*
 * Holds a task popup's required default content and its optional finished content.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestTaskPopupDTO(
    val default: QuestTaskPopupContentDTO,
    val finished: QuestTaskPopupContentDTO?
)
