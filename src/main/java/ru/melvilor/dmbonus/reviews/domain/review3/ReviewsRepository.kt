/*
 * Declares the suspend operations behind ReviewsInteractor for questions, answers, reports and
 * criteria. Reaction and subscription calls return the refreshed Question or Answer, while delete,
 * post and report calls return nothing.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswersResponse
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * The questions, answers and criteria endpoints (Reviews3Api); ReviewsInteractor passes nullable
 * parameters through unchanged.
 */
interface ReviewsRepository {
    suspend fun postQuestion(request: PostProductQuestionRequest)

    suspend fun postAnswer(request: PostProductAnswerRequest)

    /**
     * ReviewsInteractor passes whichever of the three ids the caller gave, so several or none of
     * them may be set.
     */
    suspend fun reportReview(questionId: String?, answerId: String?, reviewId: String?, request: ReportRequest)

    /**
     * userRelated holds comma-joined ReviewsSection values such as "questions,answers", or null
     * when no filter is chosen.
     */
    suspend fun loadQuestions(productId: String?, userRelated: String?, offset: Int?, limit: Int?, sort: String?): QuestionsResponse

    suspend fun loadQuestion(questionId: String): Question

    suspend fun checkCanAnswer(questionId: String): CanAnswer

    /**
     * Offset counts items, not pages: ReviewsInteractor passes page times limit here.
     */
    suspend fun loadAnswers(questionId: String?, offset: Int?, limit: Int?, sort: String?): AnswersResponse

    /**
     * The reaction arrives lower-cased from ReviewsInteractor, or null when no reaction was given.
     */
    suspend fun likeQuestion(questionId: String, reaction: String?): Question

    suspend fun removeQuestionReaction(questionId: String): Question

    suspend fun likeAnswer(answerId: String, reaction: String?): Answer

    suspend fun removeAnswerReaction(answerId: String): Answer

    suspend fun subscribeQuestion(questionId: String): Question

    suspend fun unsubscribeQuestion(questionId: String): Question

    suspend fun deleteQuestion(questionId: String)

    suspend fun deleteAnswer(answerId: String)

    suspend fun loadCriterias(productId: String): List<CriteriaModel>

    /**
     * The value strings are what ReviewsInteractor joins into the userRelated parameter.
     */
    enum class ReviewsSection(val value: String) {
        QUESTIONS("questions"),
        ANSWERS("answers")
    }
}
