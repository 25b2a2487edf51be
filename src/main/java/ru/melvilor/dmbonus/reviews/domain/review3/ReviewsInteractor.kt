/*
 * Implements Reviews3Interactor by forwarding each suspend call to ReviewsRepository inside
 * withContext(ioDispatcher), so callers may invoke it from any dispatcher while the repository
 * work runs on the injected one. Along the way it reshapes arguments: a page number becomes an
 * item offset, a filter set becomes a comma-joined section string, reactions become lower-cased
 * strings and a missing report text becomes empty. Repository exceptions are not caught here, and
 * withContext rethrows them to the caller.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

class ReviewsInteractor(
    private val reviews3Repository: ReviewsRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val ioDispatcher: CoroutineDispatcher
) : Reviews3Interactor {

    /**
     * Returns the same dispatcher that every method here switches to.
     */
    override val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    override suspend fun getQuestions(
        productId: String?,
        count: Int,
        offset: Int,
        sort: String?,
        filterTypes: Set<Reviews3Interactor.QuestionsFilter>
    ) = withContext(ioDispatcher) {
        // The repository takes offset before limit, so count is passed after offset; an empty
        // filter set sends a null userRelated.
        reviews3Repository.loadQuestions(productId, getSectionsQueryString(filterTypes), offset, count, sort)
    }

    override suspend fun getQuestion(questionId: String) = withContext(ioDispatcher) {
        reviews3Repository.loadQuestion(questionId)
    }

    override suspend fun getCanAnswer(questionId: String) = withContext(ioDispatcher) {
        reviews3Repository.checkCanAnswer(questionId)
    }

    override suspend fun getAnswers(questionId: String, page: Int, limit: Int, sortType: QuestionsSortType) =
        withContext(ioDispatcher) {
            // Page is turned into an item offset, so page 0 starts at item 0, and page 2 with
            // limit 20 requests items from offset 40.
            reviews3Repository.loadAnswers(questionId, page * limit, limit, sortType.value)
        }

    /**
     * The like value is lower-cased with toRuLower before sending. A null like reaches the
     * repository as null.
     */
    override suspend fun setQuestionReaction(questionId: String, reaction: CustomerLike?) = withContext(ioDispatcher) {
        reviews3Repository.likeQuestion(questionId, reaction?.value?.toRuLower())
    }

    override suspend fun deleteQuestionReaction(questionId: String) = withContext(ioDispatcher) {
        reviews3Repository.removeQuestionReaction(questionId)
    }

    /**
     * Lower-casing and null handling match setQuestionReaction.
     */
    override suspend fun setAnswerReaction(answerId: String, reaction: CustomerLike?) = withContext(ioDispatcher) {
        reviews3Repository.likeAnswer(answerId, reaction?.value?.toRuLower())
    }

    override suspend fun deleteAnswerReaction(answerId: String) = withContext(ioDispatcher) {
        reviews3Repository.removeAnswerReaction(answerId)
    }

    override suspend fun subscribeToQuestion(questionId: String) = withContext(ioDispatcher) {
        reviews3Repository.subscribeQuestion(questionId)
    }

    override suspend fun unsubscribeFromQuestion(questionId: String) = withContext(ioDispatcher) {
        reviews3Repository.unsubscribeQuestion(questionId)
    }

    /**
     * Written with a block body so the method returns Unit; the repository call itself returns
     * nothing.
     */
    override suspend fun deleteQuestion(questionId: String) {
        withContext(ioDispatcher) {
            reviews3Repository.deleteQuestion(questionId)
        }
    }

    override suspend fun deleteAnswer(answerId: String) {
        withContext(ioDispatcher) {
            reviews3Repository.deleteAnswer(answerId)
        }
    }

    /**
     * All three ids go to the repository unchanged, nulls included, and the reason is sent as its
     * value string.
     */
    override suspend fun sendReport(
        questionId: String?,
        answerId: String?,
        reviewId: String?,
        text: String?,
        reason: ReportReason
    ) {
        withContext(ioDispatcher) {
            // A missing text is sent as an empty one.
            reviews3Repository.reportReview(
                questionId = questionId,
                answerId = answerId,
                reviewId = reviewId,
                request = ReportRequest(reason.value, text.orEmpty())
            )
        }
    }

    override suspend fun loadCriterias(productId: String) = withContext(ioDispatcher) {
        reviews3Repository.loadCriterias(productId)
    }

    // Comma-separated userRelated value for the given filters, or null when there are none.
    private fun getSectionsQueryString(sections: Set<Reviews3Interactor.QuestionsFilter>): String? =
        if (sections.isNotEmpty()) {
            // Joined in the set's iteration order, so {My, WithMyAnswers} gives
            // "questions,answers"; a set cannot hold a filter twice, so no value repeats.
            sections.joinToString(",") {
                // Used as an expression, this when must cover every filter, so a new filter will
                // not compile until it gets a branch mapping it to a section.
                when (it) {
                    Reviews3Interactor.QuestionsFilter.My -> ReviewsRepository.ReviewsSection.QUESTIONS.value
                    Reviews3Interactor.QuestionsFilter.WithMyAnswers -> ReviewsRepository.ReviewsSection.ANSWERS.value
                }
            }
        } else {
            // An empty set yields null, never an empty string.
            null
        }
}
