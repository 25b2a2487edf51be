package ru.melvilor.dmbonus.reviews_api.domain

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews_api.model.ReportReason

/**
 * Reviews, questions and answers of the third reviews version. Results are the repository's, as
 * loaded.
 */
interface Reviews3Interactor {

    suspend fun fetchReviewDetails(reviewId: String): Any?

    suspend fun fetchReviewVotes(reviewId: String?): Any?

    suspend fun markReviewHelpful(reviewId: String)

    suspend fun rateReview(reviewId: String?, like: CustomerLike?): Any?

    suspend fun loadReviewVoteCount(reviewId: String?): Any?

    suspend fun markReviewUnhelpful(reviewId: String)

    suspend fun fetchMyQuestions(page: Int?, limit: Int?, query: String?, filters: Set<ReviewSubject>): Any?

    suspend fun rateQuestion(questionId: String?, like: CustomerLike?): Any?

    suspend fun fetchReviewComments(reviewId: String): Any?

    suspend fun fetchFilteredReviews(page: Int?, limit: Int?, query: String?, filters: Set<ReviewSubject>): Any?

    suspend fun fetchQuestionsFiltered(
        productId: String?,
        page: Int?,
        limit: Int?,
        query: String?,
        filters: Set<ReviewSubject>
    ): Any?

    suspend fun fetchReviewSummary(itemId: String): Any?

    suspend fun fetchAnswersPage(questionId: String?, page: Int?, limit: Int?, ratingOrder: String?): Any?

    suspend fun fetchReviewAnswers(detailsPath: String?): Any?

    suspend fun fetchQuestionDetails(questionId: String?): Any?

    suspend fun reportReview(questionId: String?, itemId: String?, entityType: String?, comment: String?, reason: ReportReason)

    /**
     * What a question or review is about; value is its key in the query.
     */
    sealed class ReviewSubject(val value: String) {
        object ProductSubject : ReviewSubject("product")
    }
}
