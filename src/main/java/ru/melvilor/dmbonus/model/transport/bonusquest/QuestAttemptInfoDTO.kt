/*
 * One info entry with nullable state and days_left_message texts, plus a non-null insta login
 * object.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

import com.google.gson.annotations.SerializedName

data class QuestAttemptInfoDTO(
    val state: String?,
    @SerializedName("days_left_message")
    val daysLeftMessage: String?,
    val insta: QuestAttemptInfoLoginDTO
)
