/*
 * Enumerates the kinds of task a bonus quest can contain.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

enum class QuestTaskType {
    START,
    ORDER,
    INSTAGRAM,
}
