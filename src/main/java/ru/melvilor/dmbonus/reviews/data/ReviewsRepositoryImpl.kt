/*
 * Maps the reviews domain repository onto the Reviews3Api network client, with no state of its own
 * beyond the two injected dependencies. Each override forwards its arguments to exactly one API
 * call and returns that call's result, or Unit for the block-bodied ones. Calls that act for the
 * user take a token from TokenRepository as their first argument. Criteria are the one place where
 * the network response is reshaped into a domain model.
 */
package ru.melvilor.dmbonus.reviews.data

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.reviews.domain.review3.ReviewsRepository
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * The class keeps one method per endpoint, so its function count grows with the API.
 */
@Suppress("TooManyFunctions")
internal class ReviewsRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val reviews3Api: Reviews3Api
) : ReviewsRepository {

    override suspend fun postQuestion(request: PostProductQuestionRequest) {
        reviews3Api.postQuestion(getAuthToken(), request)
    }

    override suspend fun postAnswer(request: PostProductAnswerRequest) {
        reviews3Api.postAnswer(getAuthToken(), request)
    }

    /**
     * All three ids are forwarded as given, nulls included, so the caller decides which of them
     * names the reported item.
     */
    override suspend fun reportReview(questionId: String?, answerId: String?, reviewId: String?, request: ReportRequest) {
        reviews3Api.complaints(getAuthToken(), questionId, answerId, reviewId, request)
    }

    /**
     * Named arguments keep offset and limit from being matched by position, and expand is always
     * sent as null.
     */
    override suspend fun loadQuestions(productId: String?, userRelated: String?, offset: Int?, limit: Int?, sort: String?) =
        reviews3Api.getQuestions(productId, userRelated, limit = limit, offset = offset, sort = sort, expand = null)

    override suspend fun loadQuestion(questionId: String) =
        reviews3Api.getQuestion(questionId)

    override suspend fun checkCanAnswer(questionId: String) =
        reviews3Api.checkQuestionCanAnswer(questionId)

    override suspend fun loadAnswers(questionId: String?, offset: Int?, limit: Int?, sort: String?) =
        reviews3Api.getAnswers(questionId, limit = limit, offset = offset, sort = sort, expand = null)

    /**
     * The expression body passes on whatever the API call returns, and a null reaction is
     * forwarded unchanged.
     */
    override suspend fun likeQuestion(questionId: String, reaction: String?) =
        reviews3Api.postQuestionReaction(getAuthToken(), questionId, reaction)

    override suspend fun removeQuestionReaction(questionId: String) =
        reviews3Api.deleteQuestionReaction(getAuthToken(), questionId)

    override suspend fun likeAnswer(answerId: String, reaction: String?) =
        reviews3Api.postAnswerReaction(getAuthToken(), answerId, reaction)

    override suspend fun removeAnswerReaction(answerId: String) =
        reviews3Api.deleteAnswerReaction(getAuthToken(), answerId)

    override suspend fun subscribeQuestion(questionId: String) =
        reviews3Api.subscribeQuestion(getAuthToken(), questionId)

    override suspend fun unsubscribeQuestion(questionId: String) =
        reviews3Api.unsubscribeQuestion(getAuthToken(), questionId)

    override suspend fun deleteQuestion(questionId: String) {
        reviews3Api.deleteQuestion(getAuthToken(), questionId)
    }

    override suspend fun deleteAnswer(answerId: String) {
        reviews3Api.deleteAnswer(getAuthToken(), answerId)
    }

    /**
     * A response whose criterias field is null yields an empty list. A response with two criteria
     * yields two CriteriaModel objects carrying the same id, name, type and values.
     */
    override suspend fun loadCriterias(productId: String): List<CriteriaModel> {
        return reviews3Api.getCriteria(productId).criterias?.map {
            CriteriaModel(
                id = it.id,
                name = it.name,
                type = it.type,
                values = it.values
            )
        } ?: listOf()
    }

    /**
     * Fetched again on every call, never cached here. Only the posting, reporting, reaction,
     * subscription and delete calls send it; the load calls go out with no token.
     */
    suspend fun getAuthToken() = tokenRepository.fetchToken(false)
}
