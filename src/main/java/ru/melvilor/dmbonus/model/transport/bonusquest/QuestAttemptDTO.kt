/*
 * Quest attempt record: the snake_case keys quest_id and current_task_idx map to questId and
 * currentTaskIndex, and info may be null.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

import com.google.gson.annotations.SerializedName

data class QuestAttemptDTO(
    val id: String,
    @SerializedName("quest_id")
    val questId: String,
    @SerializedName("current_task_idx")
    val currentTaskIndex: Int,
    val info: List<QuestAttemptInfoDTO>?,
    val quest: QuestDTO
)
