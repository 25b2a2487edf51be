package ru.melvilor.dmbonus.model.transport.bonusquest

import fg.b_2

/**
 * Carries only the login for the attempt's current task.
 */
data class ProceedQuestAttemptRequest(
    @b_2("current_task")
    val info: Info
) {
    data class Info(
        val login: String
    )
}
