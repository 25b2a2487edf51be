/*
 * Declares the suspending data calls for product questions, answers, comments and reviews. They
 * cover loading lists and summaries, and liking, deleting, editing and reporting. Each result
 * comes wrapped in Response. List calls return their items together with meta. Review loads also
 * return a summary or a count next to the items. Paging uses page and limit, which are both
 * nullable, and queries is a set of nullable strings.
 */
package ru.melvilor.dmbonus.reviews_api.domain

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.reviews_api.model.Review

interface ReviewsRepository {

    sealed interface ReviewSubject {
        object ProductSubject : ReviewSubject
    }

    suspend fun loadMyQuestions(page: Int?, limit: Int?, source: String?, queries: Set<String?>): Response<ListWithMeta<Question>>

    suspend fun deleteQuestion(questionId: String): Response<Unit>

    suspend fun loadQuestions(productId: String): Response<ListWithMeta<Question>>

    suspend fun loadAnswers(questionId: String): Response<ListWithMeta<Answer>>

    suspend fun loadComments(questionId: String): Response<ListWithMeta<Answer>>

    suspend fun loadReviewSummary(productId: String): Response<ReviewSummaryModel?>

    suspend fun loadReviews(
        page: Int?,
        limit: Int?,
        source: String?,
        queries: Set<String?>
    ): Response<Pair<ListWithMeta<BaseReview>, ReviewSummaryModel?>>

    /**
     * Returns the page's reviews paired with a nullable Int. loadReviewPhotos instead pairs photos
     * with a non-null Int, but it may return no pair at all.
     */
    suspend fun loadReviewsPage(
        productId: String?,
        page: Int?,
        limit: Int?,
        source: String?,
        queries: Set<String?>
    ): Response<Pair<List<Review>, Int?>>

    suspend fun loadReviewPhotos(
        productId: String?,
        page: Int?,
        limit: Int?,
        source: String?,
    ): Response<Pair<List<ReviewsState.Rate.PhotoModel>, Int>?>

    suspend fun likeQuestion(questionId: String?, like: CustomerLike?): Response<CombinedLike>

    suspend fun likeAnswer(answerId: String?, like: CustomerLike?): Response<CombinedLike>

    suspend fun unlikeQuestion(questionId: String?): Response<Unit>

    suspend fun deleteAnswer(answerId: String?): Response<Unit>

    suspend fun editAnswer(answerId: String?): Response<Unit>

    suspend fun reportQuestion(questionId: String?): Response<Unit>

    /**
     * All three target ids default to null, so a caller names only the question, answer or review
     * it reports. The text is nullable, while reason is required.
     */
    suspend fun sendReport(
        questionId: String? = null,
        answerId: String? = null,
        reviewId: String? = null,
        text: String?,
        reason: ReportReason,
    ): Response<Unit>
}
