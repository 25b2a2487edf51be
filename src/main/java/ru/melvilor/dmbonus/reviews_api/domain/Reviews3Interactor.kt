package ru.melvilor.dmbonus.reviews_api.domain

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswersResponse
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

/**
 * Product questions and answers, their reactions, subscriptions and complaints, and the review
 * criteria of a product.
 */
interface Reviews3Interactor {

    /**
     * The dispatcher the question screens run these calls on.
     */
    val dispatcher: CoroutineDispatcher

    /**
     * Sealed, with ProductSubject as its only case.
     */
    sealed interface ReviewSubject {
        object ProductSubject : ReviewSubject
    }

    /**
     * The user's own part of the questions: the questions they asked, or those they answered.
     */
    enum class QuestionsFilter {
        My,
        WithMyAnswers
    }

    /**
     * A page of count questions from offset, of a product or (with filterTypes) the user's own.
     */
    suspend fun getQuestions(
        productId: String? = null,
        count: Int,
        offset: Int,
        sort: String?,
        filterTypes: Set<QuestionsFilter> = emptySet()
    ): QuestionsResponse

    suspend fun getQuestion(questionId: String): Question

    suspend fun getCanAnswer(questionId: String): CanAnswer

    /**
     * Page page of limit answers to the question.
     */
    suspend fun getAnswers(questionId: String, page: Int, limit: Int, sortType: QuestionsSortType): AnswersResponse

    suspend fun setQuestionReaction(questionId: String, reaction: CustomerLike?): Question

    suspend fun deleteQuestionReaction(questionId: String): Question

    suspend fun setAnswerReaction(answerId: String, reaction: CustomerLike?): Answer

    suspend fun deleteAnswerReaction(answerId: String): Answer

    suspend fun subscribeToQuestion(questionId: String): Question

    suspend fun unsubscribeFromQuestion(questionId: String): Question

    suspend fun deleteQuestion(questionId: String)

    suspend fun deleteAnswer(answerId: String)

    /**
     * A complaint about one question, answer or review: callers pass only the id being reported.
     */
    suspend fun sendReport(
        questionId: String? = null,
        answerId: String? = null,
        reviewId: String? = null,
        text: String?,
        reason: ReportReason
    )

    suspend fun loadCriterias(productId: String): List<CriteriaModel>
}
