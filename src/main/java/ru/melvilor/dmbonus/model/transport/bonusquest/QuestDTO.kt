/*
 * Carries one quest: its id, active flag, from and to strings, content, and task list.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestDTO(
    val id: String,
    val active: Boolean,
    val from: String,
    val to: String,
    val content: QuestContentDTO,
    val tasks: List<QuestTaskDTO>
)
