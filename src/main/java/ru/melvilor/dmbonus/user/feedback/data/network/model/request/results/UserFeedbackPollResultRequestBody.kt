package ru.melvilor.dmbonus.user.feedback.data.network.model.request.results

import com.google.gson.annotations.SerializedName

/**
 * answers is List<Any>, so different answer classes can share one list; Gson writes each element
 * by its runtime class.
 */
data class UserFeedbackPollResultRequestBody constructor(

    /** ID опроса */
    @SerializedName("pollId")
    val pollId: String,

    /** Ответы на вопросы на опрос */
    @SerializedName("answers")
    val answers: List<Any>?,

    /** Опрос был завершен */
    @SerializedName("isFinished")
    val isFinished: Boolean,

)
