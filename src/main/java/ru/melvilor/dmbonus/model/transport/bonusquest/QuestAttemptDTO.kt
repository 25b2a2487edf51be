package ru.melvilor.dmbonus.model.transport.bonusquest

import fg.b_2

/**
 * info is nullable while quest is required, so check info before use.
 */
data class QuestAttemptDTO(
    val id: String,
    @b_2("quest_id")
    val questId: String,
    @b_2("current_task_idx")
    val currentTaskIndex: Int,
    val info: List<QuestAttemptInfoDTO>?,
    val quest: QuestDTO
)
