package ru.melvilor.dmbonus.model.transport.bonusquest

import fg.b_2

/**
 * state and daysLeftMessage may be null, but insta is always required.
 */
data class QuestAttemptInfoDTO(
    val state: String?,
    @b_2("days_left_message")
    val daysLeftMessage: String?,
    val insta: QuestAttemptInfoLoginDTO
)
