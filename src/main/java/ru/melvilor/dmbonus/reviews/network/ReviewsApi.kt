/*
 * Declares the review endpoints as a Retrofit interface: each suspend method performs one HTTP
 * call and returns the parsed body or throws on a failure status. Read calls take only query or
 * path values. Every call that changes server state also needs an X-CSRF-Token header, which the
 * caller must obtain first. Uploads are sent as multipart parts.
 */
package ru.melvilor.dmbonus.reviews.network

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewResponse
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewsResponse
import ru.melvilor.dmbonus.reviews.network.model.response.ReviewAddPhotoResponse
import ru.melvilor.dmbonus.reviews.network.model.response.ReviewAddVideoResponse
import ru.melvilor.dmbonus.reviews.network.model.response.ReviewedResponse
import ru.melvilor.dmbonus.reviews_api.model.dto.PostReviewAnswerResponse
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.TickListener

interface ReviewsApi {
    /**
     * Retrofit leaves any null query value out of the URL, so with the defaults filter, order and
     * expand are omitted and facets=true is sent. For example, limit 20 with mode and offset null
     * sends limit plus the four boolean flags.
     */
    @GET("reviews/new")
    suspend fun getReviewsNew(
        @Query("mode") mode: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("filter") filter: String? = null,
        @Query("stats") stats: Boolean,
        @Query("order") order: String? = null,
        @Query("expand") expand: String? = null,
        @Query("counters") counters: Boolean,
        @Query("facets") facets: Boolean = true,
        @Query("total") total: Boolean,
    ): NewReviewsResponse

    @GET("reviews/new/{id}")
    suspend fun getReviewNew(
        @Path("id") id: String,
    ): NewReviewResponse

    /**
     * A null offset or filter is left out of the URL, while last is always sent.
     */
    @GET("reviews/new/reviewed")
    suspend fun pendingReviewGoods(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("last") last: Boolean,
        @Query("filter") filter: String?
    ): ReviewedResponse

    /**
     * Returns Unit, so the reply body is ignored and only a failure status surfaces, as an
     * exception.
     */
    @PUT("reviews/new/{id}/like")
    suspend fun setReviewEstimate(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Body body: ReviewEstimateRequest
    )

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("reviews/new/")
    suspend fun setReviewNew(
        @Header("X-CSRF-Token") token: String,
        @Body body: ReviewPostRequest
    ): PostReviewAnswerResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("reviews/new/{reviewId}")
    suspend fun deleteReviewNew(
        @Header("X-CSRF-Token") token: String,
        @Path("reviewId") reviewId: String
    )

    @DELETE("reviews/new/{id}/like")
    suspend fun deleteEstimate(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String
    )

    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("reviews/new/reviewed")
    suspend fun deleteDemandProductReviews(
        @Header("X-CSRF-Token") token: String
    )

    /**
     * The Tag value is not sent to the server: Retrofit stores the listener on the OkHttp request,
     * keyed by the TickListener type, where network code can read it to report upload progress. A
     * null value attaches no tag.
     */
    @Multipart
    @POST("reviews/new/media")
    suspend fun postReviewPhoto(
        @Header("X-CSRF-Token") token: String,
        @Part file: MultipartBody.Part,
        @Tag uploadProgressCallback: TickListener?
    ): ReviewAddPhotoResponse

    @Multipart
    @POST("media/videos")
    suspend fun postReviewVideo(
        @Header("X-CSRF-Token") token: String,
        @Part file: MultipartBody.Part,
        @Tag uploadProgressCallback: TickListener?
    ): ReviewAddVideoResponse

    /**
     * Unlike the two uploads above, this one has no progress listener, and its reply is parsed
     * with the same type as the video upload.
     */
    @Multipart
    @POST("media/images")
    suspend fun postVideoPreviewImage(
        @Header("X-CSRF-Token") token: String,
        @Part file: MultipartBody.Part
    ): ReviewAddVideoResponse
}
