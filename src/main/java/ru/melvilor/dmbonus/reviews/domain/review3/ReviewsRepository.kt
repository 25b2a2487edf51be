package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest

/**
 * Every result is typed Any?, so this interface fixes no response shape. ReviewsInteractor passes
 * nullable parameters through unchanged.
 */
interface ReviewsRepository {
    suspend fun loadReviewDetails(reviewId: String): Any?

    suspend fun loadReviewHelpfulness(reviewId: String?): Any?

    suspend fun markReviewHelpful(reviewId: String): Any?

    suspend fun postAnswer(body: PostProductAnswerRequest): Any?

    suspend fun dislikeReview(reviewId: String?, value: String?): Any?

    suspend fun loadReviewVotes(reviewId: String): Any?

    suspend fun likeQuestion(questionId: String?, value: String?): Any?

    suspend fun postQuestion(body: PostProductQuestionRequest): Any?

    suspend fun loadMyQuestions(page: Int?, limit: Int?, query: String?, sections: String?): Any?

    suspend fun loadReviewComments(reviewId: String): Any?

    suspend fun loadFilteredReviews(page: Int?, limit: Int?, query: String?, sections: String?): Any?

    suspend fun loadQuestionsFiltered(productId: String?, page: Int?, limit: Int?, query: String?, sections: String?): Any?

    suspend fun loadAnswersPage(questionId: String?, page: Int?, limit: Int?, ratingOrder: String?): Any?

    suspend fun loadReviewAnswers(detailsPath: String?): Any?

    suspend fun reportReview(questionId: String?, itemId: String?, entityType: String?, request: ReportRequest): Any?

    suspend fun loadQuestionDetails(questionId: String?): Any?

    suspend fun loadReviewAnswerList(detailsPath: String): Any?

    suspend fun loadReviewVoteCount(reviewId: String?): Any?

    enum class ReviewsSection(val value: String) {
        // value is the string form of each section, kept separate from the constant name.
        QUESTIONS("questions"),
        ANSWERS("answers")
    }
}
