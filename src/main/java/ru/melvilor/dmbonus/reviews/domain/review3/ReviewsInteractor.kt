package ru.melvilor.dmbonus.reviews.domain.review3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.reviews_api.model.ReportReason

/**
 * Every call moves repository work onto ioDispatcher with withContext, so callers may invoke these
 * from any dispatcher. Expression-bodied functions return the repository result unchanged.
 */
class ReviewsInteractor(
    private val reviews3Repository: ReviewsRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val ioDispatcher: CoroutineDispatcher
) : Reviews3Interactor {
    override suspend fun fetchReviewDetails(reviewId: String) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewDetails(reviewId)
    }

    override suspend fun fetchReviewVotes(reviewId: String?) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewHelpfulness(reviewId)
    }

    /**
     * The block body discards the repository result, so this returns Unit.
     */
    override suspend fun markReviewHelpful(reviewId: String) {
        withContext(ioDispatcher) {
            reviews3Repository.markReviewHelpful(reviewId)
        }
    }

    /**
     * The like value is lower-cased with toRuLower before sending. A null like or null value
     * reaches the repository as null.
     */
    override suspend fun rateReview(reviewId: String?, like: CustomerLike?) = withContext(ioDispatcher) {
        reviews3Repository.dislikeReview(reviewId, like?.value?.toRuLower())
    }

    override suspend fun loadReviewVoteCount(reviewId: String?) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewVoteCount(reviewId)
    }

    override suspend fun markReviewUnhelpful(reviewId: String) {
        withContext(ioDispatcher) {
            reviews3Repository.postAnswer(PostProductAnswerRequest(reviewId))
        }
    }

    override suspend fun fetchMyQuestions(
        page: Int?,
        limit: Int?,
        query: String?,
        filters: Set<Reviews3Interactor.ReviewSubject>
    ) = withContext(ioDispatcher) {
        // Subjects are joined by their value with commas, so two subjects with values "a" and "b"
        // give "a,b". An empty set gives null, not an empty string.
        reviews3Repository.loadMyQuestions(page, limit, query, getSectionsQueryString(filters))
    }

    /**
     * Lower-casing and null handling match rateReview.
     */
    override suspend fun rateQuestion(questionId: String?, like: CustomerLike?) = withContext(ioDispatcher) {
        reviews3Repository.likeQuestion(questionId, like?.value?.toRuLower())
    }

    override suspend fun fetchReviewComments(reviewId: String) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewComments(reviewId)
    }

    override suspend fun fetchFilteredReviews(
        page: Int?,
        limit: Int?,
        query: String?,
        filters: Set<Reviews3Interactor.ReviewSubject>
    ) = withContext(ioDispatcher) {
        // Sections are encoded the same way as in fetchMyQuestions.
        reviews3Repository.loadFilteredReviews(page, limit, query, getSectionsQueryString(filters))
    }

    override suspend fun fetchQuestionsFiltered(
        productId: String?,
        page: Int?,
        limit: Int?,
        query: String?,
        filters: Set<Reviews3Interactor.ReviewSubject>
    ) = withContext(ioDispatcher) {
        reviews3Repository.loadQuestionsFiltered(productId, page, limit, query, getSectionsQueryString(filters))
    }

    override suspend fun fetchReviewSummary(itemId: String) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewVotes(itemId)
    }

    override suspend fun fetchAnswersPage(
        questionId: String?,
        page: Int?,
        limit: Int?,
        ratingOrder: String?
    ) = withContext(ioDispatcher) {
        reviews3Repository.loadAnswersPage(
            questionId = questionId,
            page = page,
            limit = limit,
            ratingOrder = ratingOrder
        )
    }

    override suspend fun fetchReviewAnswers(detailsPath: String?) = withContext(ioDispatcher) {
        reviews3Repository.loadReviewAnswers(detailsPath)
    }

    override suspend fun fetchQuestionDetails(questionId: String?) = withContext(ioDispatcher) {
        reviews3Repository.loadQuestionDetails(questionId)
    }

    override suspend fun reportReview(
        questionId: String?,
        itemId: String?,
        entityType: String?,
        comment: String?,
        reason: ReportReason
    ) {
        withContext(ioDispatcher) {
            // An empty reason value is sent as null instead of "". The comment passes through as
            // given, possibly null.
            reviews3Repository.reportReview(
                questionId = questionId,
                itemId = itemId,
                entityType = entityType,
                request = ReportRequest(reason.value.takeIf { it.isNotEmpty() }, comment)
            )
        }
    }

    // Comma-separated query value for the given subjects, or null when there are none.
    private fun getSectionsQueryString(sections: Set<Reviews3Interactor.ReviewSubject>): String? =
        if (sections.isNotEmpty()) sections.joinToString(",") { it.value } else null
}
