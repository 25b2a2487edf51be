/*
 * Request that sends a login nested under the JSON key current_task.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

import com.google.gson.annotations.SerializedName

data class ProceedQuestAttemptRequest(
    @SerializedName("current_task")
    val info: Info
) {
    data class Info(
        val login: String
    )
}
