/*
 * Declares the product question, answer and review-criteria endpoints as a Retrofit interface, so
 * Retrofit generates the HTTP client and resolves each relative path against its configured base
 * URL. Every method is a suspend function: it returns the parsed body, or Unit where no return
 * type is declared, and Retrofit throws on a non-2xx status. Read calls are plain GETs. Every POST
 * and DELETE takes an X-CSRF-Token header. The reaction and subscription calls come in pairs on
 * one path: POST adds and DELETE removes, and both return the updated Question or Answer.
 */
package ru.melvilor.dmbonus.reviews.network.reviews3

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.model.request.ReportRequest
import ru.melvilor.dmbonus.reviews.network.reviews3.model.CriteriasResponse
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswersResponse

interface Reviews3Api {
    @GET("questions")
    suspend fun getQuestions(
        @Query("productId") productId: String? = null,
        @Query("userRelated") userRelated: String? = null,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sort") sort: String?,
        @Query("expand") expand: String?
    ): QuestionsResponse

    @GET("questions/{questionId}")
    suspend fun getQuestion(
        @Path("questionId") questionId: String? = null
    ): Question

    @GET("questions/{questionId}/check")
    suspend fun checkQuestionCanAnswer(
        @Path("questionId") questionId: String? = null
    ): CanAnswer

    @GET("answers")
    suspend fun getAnswers(
        @Query("questionId") questionId: String? = null,
        @Query("userRelated") userRelated: String? = null,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sort") sort: String?,
        @Query("expand") expand: String?
    ): AnswersResponse

    /**
     * The reaction value goes in the query string, not in a body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("questions/{questionId}/reaction")
    suspend fun postQuestionReaction(
        @Header("X-CSRF-Token") token: String,
        @Path("questionId") questionId: String? = null,
        @Query("reaction") currentCustomerReaction: String? = null
    ): Question

    @DELETE("questions/{questionId}/reaction")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteQuestionReaction(
        @Header("X-CSRF-Token") token: String,
        @Path("questionId") questionId: String? = null
    ): Question

    @POST("answers/{answerId}/reaction")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun postAnswerReaction(
        @Header("X-CSRF-Token") token: String,
        @Path("answerId") answerId: String? = null,
        @Query("reaction") currentCustomerReaction: String? = null
    ): Answer

    @DELETE("answers/{answerId}/reaction")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteAnswerReaction(
        @Header("X-CSRF-Token") token: String,
        @Path("answerId") answerId: String? = null
    ): Answer

    /**
     * Only the non-null ids among questionId, answerId and reviewId reach the query, which marks
     * the reported item. The complaint details travel as the JSON body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("complaints")
    suspend fun complaints(
        @Header("X-CSRF-Token") token: String,
        @Query("questionId") questionId: String? = null,
        @Query("answerId") answerId: String? = null,
        @Query("reviewId") reviewId: String? = null,
        @Body reportRequest: ReportRequest
    )


    /**
     * The new question is sent as the JSON body. Nothing is returned, so callers must refetch to
     * see it.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("questions")
    suspend fun postQuestion(
        @Header("X-CSRF-Token") token: String,
        @Body body: PostProductQuestionRequest
    )

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("answers")
    suspend fun postAnswer(
        @Header("X-CSRF-Token") token: String,
        @Body body: PostProductAnswerRequest
    )

    @GET("reviews/new/criteria")
    suspend fun getCriteria(
        @Query("productId") productId: String
    ): CriteriasResponse





    /**
     * Subscribing and unsubscribing differ only by HTTP verb on the same path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("questions/{questionId}/subscription")
    suspend fun subscribeQuestion(
        @Header("X-CSRF-Token") token: String,
        @Path("questionId") questionId: String? = null
    ): Question


    @DELETE("questions/{questionId}/subscription")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun unsubscribeQuestion(
        @Header("X-CSRF-Token") token: String,
        @Path("questionId") questionId: String? = null
    ): Question







    /**
     * Both delete calls return Unit, so the caller learns of success only because no exception is
     * thrown.
     */
    @DELETE("answers/{answerId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteAnswer(
        @Header("X-CSRF-Token") token: String,
        @Path("answerId") answerId: String? = null
    )

    @DELETE("questions/{questionId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteQuestion(
        @Header("X-CSRF-Token") token: String,
        @Path("questionId") questionId: String? = null
    )
}
