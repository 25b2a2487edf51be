package ru.melvilor.dmbonus.user.feedback.data.network.model.request.results

import com.google.gson.annotations.SerializedName

/**
 * The nested classes differ on the wire only by the key that holds the answer ("string", "radio",
 * "checkbox", "matrix"). The key shows the question type, since no separate type field is sent.
 * For a matrix, each inner list pairs a row answer ID with a column answer ID.
 */
sealed class UserFeedbackPollAnswer {

    /**
     * Ответ на вопрос типа: Writing
     * */
    data class OpenQuestionAnswerRequest constructor(
        /** ID вопроса */
        @SerializedName("questionId")
        val questionId: String,
        /** Ответ на вопрос */
        @SerializedName("string")
        val answerText: String,
    )

    /**
     * Ответ на вопрос типа: One of choice (single choice pool)
     * */
    data class RadioQuestionAnswerRequest constructor(
        /** ID вопроса */
        @SerializedName("questionId")
        val questionId: String,
        /** ID выбранного ответа на вопрос */
        @SerializedName("radio")
        val answerId: String,
    )

    /**
     * Ответ на вопрос типа: Several of choice (multiple choice)
     * */
    data class CheckboxQuestionAnswerRequest constructor(
        /** ID вопроса */
        @SerializedName("questionId")
        val questionId: String,
        /** Массив выбранных ID ответов на вопрос */
        @SerializedName("checkbox")
        val answersIds: List<String>,
    )

    /**
     * Ответ на вопрос типа: Matrix
     * */
    data class MatrixQuestionAnswerRequest constructor(
        /** ID вопроса */
        @SerializedName("questionId")
        val questionId: String,
        /**
         * Массив массивов выбранных ID ответов на вопрос,
         * где выбранному ID ответа по строке Х,
         * соответствует выбранный ID ответа по столбцу У
         * */
        @SerializedName("matrix")
        val answers: List<List<String>>,
    )

}
