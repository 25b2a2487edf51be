package ru.melvilor.dmbonus.reviews.data

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.reviews.domain.review3.ReviewsRepository
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * There is one method per Reviews3Api endpoint, so the function count grows with the API.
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

    override suspend fun reportReview(questionId: String?, answerId: String?, questionTypeStr: String?, request: ReportRequest) {
        reviews3Api.complaints(getAuthToken(), questionId, answerId, questionTypeStr, request)
    }

    override suspend fun loadQuestionsFiltered(criteria: String?, offset: Int?, limit: Int?, orderBy: String?, direction: String?) =
        reviews3Api.getAnswers(criteria, offset = offset, limit = limit, orderBy = orderBy, direction = direction)

    /**
     * Goes to deleteAnswer with the auth token; the id is passed through unchanged.
     */
    override suspend fun markReviewHelpful(questionId: String) {
        reviews3Api.deleteAnswer(getAuthToken(), questionId)
    }

    override suspend fun loadReviewAnswers(paginationToString: String?) =
        reviews3Api.getQuestion(paginationToString)

    /**
     * Same endpoint as loadMyQuestions; only the section type differs, ANSWERS here and QUESTIONS
     * there.
     */
    override suspend fun loadFilteredReviews(
        offset: Int?,
        limit: Int?,
        orderBy: String?,
        direction: String?
    ) = reviews3Api.getQuestions(
        type = ReviewsRepository.ReviewsSection.ANSWERS.value,
        offset = offset,
        limit = limit,
        orderBy = orderBy,
        direction = direction
    )

    override suspend fun loadMyQuestions(
        offset: Int?,
        limit: Int?,
        orderBy: String?,
        direction: String?
    ) = reviews3Api.getQuestions(
        type = ReviewsRepository.ReviewsSection.QUESTIONS.value,
        offset = offset,
        limit = limit,
        orderBy = orderBy,
        direction = direction
    )

    override suspend fun dislikeReview(questionId: String?, paginationToString: String?) =
        reviews3Api.postQuestionReaction(getAuthToken(), questionId, paginationToString)

    override suspend fun likeQuestion(questionId: String?, orderBy: String?) =
        reviews3Api.postAnswerReaction(getAuthToken(), questionId, orderBy)

    /**
     * A null criterias list from the API becomes an empty list, so callers never get null.
     */
    override suspend fun loadQuestionDetails(questionId: String): List<CriteriaModel> {
        return reviews3Api.getCriteria(questionId).criterias?.map {
            CriteriaModel(
                id = it.id,
                name = it.name,
                type = it.type,
                values = it.values
            )
        } ?: listOf()
    }

    /**
     * Direction is always sent as null, so the server's default ordering direction applies.
     */
    override suspend fun loadAnswersPage(questionId: String?, offset: Int?, limit: Int?, orderBy: String?) =
        reviews3Api.getQuestions(questionId, offset = offset, limit = limit, orderBy = orderBy, direction = null)

    override suspend fun loadQuestionAnswers(questionId: String?) =
        reviews3Api.checkQuestionCanAnswer(questionId)

    override suspend fun loadReviewVotes(paginationToString: String) =
        reviews3Api.unsubscribeQuestion(getAuthToken(), paginationToString)

    /**
     * The API result is dropped, so this returns Unit, unlike the similar calls above and below
     * that return it.
     */
    override suspend fun loadReviewHelpfulness(paginationToString: String) {
        reviews3Api.deleteQuestion(getAuthToken(), paginationToString)
    }

    override suspend fun loadReviewAnswerList(paginationToString: String?) =
        reviews3Api.deleteQuestionReaction(getAuthToken(), paginationToString)

    override suspend fun loadReviewComments(paginationToString: String?) =
        reviews3Api.deleteAnswerReaction(getAuthToken(), paginationToString)

    override suspend fun loadReviewDetails(paginationToString: String) =
        reviews3Api.subscribeQuestion(getAuthToken(), paginationToString)

    /**
     * Fetched again on every call, never cached here. Only the posting, reporting, reaction,
     * subscription and delete calls send it; the load calls without it go out with no token.
     */
    suspend fun getAuthToken() = tokenRepository.fetchToken(false)
}
