/*
 * Enumerates the progress states of a quest task, including completion and failure.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.task

enum class QuestTaskState {
    NOT_STARTED,
    STARTED,
    COMPLETED,
    FINISHED,
    FAILED,
}
