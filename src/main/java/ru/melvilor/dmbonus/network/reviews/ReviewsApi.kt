/*
 * Declares the Retrofit endpoints for posting, listing, fetching, deleting and rating reviews, for
 * the reviewed-goods list, and for uploading review media. Each method suspends, so it must be
 * called from a coroutine, and because none returns a Response wrapper, a non-2xx reply surfaces
 * as a thrown HttpException. Every call that changes server state sends the X-CSRF-Token header,
 * while the GET calls send none.
 */
package ru.melvilor.dmbonus.network.reviews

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

import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewEstimateRequest
import ru.melvilor.dmbonus.model.newreviews.dto.PostReviewAnswerResponse
import ru.melvilor.dmbonus.model.newreviews.dto.ReviewAddPhotoResponse
import ru.melvilor.dmbonus.model.newreviews.dto.ReviewAddVideoResponse
import ru.melvilor.dmbonus.model.newreviews.dto.ReviewPostRequest
import ru.melvilor.dmbonus.model.newreviews.dto.ReviewedResponse
import ru.melvilor.dmbonus.network.reviews.model.NewReviewResponse
import ru.melvilor.dmbonus.network.reviews.model.NewReviewsResponse
import ru.melvilor.dmbonus.utils.UploadProgressCallback

interface ReviewsApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("reviews/new/")
    suspend fun setReviewNew(
            @Header("X-CSRF-Token") token: String,
            @Body body: ReviewPostRequest
    ): PostReviewAnswerResponse

    /**
     * Deletes one review; Retrofit URL-encodes reviewId before putting it into the path.
     */
    @DELETE("reviews/new/{reviewId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteReviewNew(
            @Header("X-CSRF-Token") token: String,
            @Path("reviewId") reviewId: String
    )

    /**
     * Retrofit leaves out any query parameter passed as null, so filter, order and expand are
     * dropped unless given, and a null mode or offset is dropped the same way. Facets defaults to
     * true, and each boolean is sent as text, e.g. stats=false.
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
        @Query("total") total: Boolean
    ): NewReviewsResponse

    @GET("reviews/new/{id}")
    suspend fun getReviewNew(
        @Path("id") id: String
    ): NewReviewResponse

    /**
     * Pages through the reviewed goods with limit and offset; a null offset is left out of the
     * query.
     */
    @GET("reviews/new/reviewed")
    suspend fun pendingReviewGoods(
            @Query("limit") limit: Int,
            @Query("offset") offset: Int?,
            @Query("last") last: Boolean
    ): ReviewedResponse

    /**
     * Takes no id, so the request targets the whole reviewed list.
     */
    @DELETE("reviews/new/reviewed")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteDemandProductReviews(
            @Header("X-CSRF-Token") token: String
    )

    /**
     * Sets an estimate on review id from the JSON body; deleteEstimate below uses the same path to
     * remove it.
     */
    @PUT("reviews/new/{id}/like")
    suspend fun setReviewEstimate(
            @Header("X-CSRF-Token") token: String,
            @Path("id") id: String,
            @Body body: NewReviewEstimateRequest
    )

    @DELETE("reviews/new/{id}/like")
    suspend fun deleteEstimate(
            @Header("X-CSRF-Token") token: String,
            @Path("id") id: String
    )

    /**
     * Sends the photo as one multipart part. The callback is attached as an OkHttp request tag
     * keyed by UploadProgressCallback, so code handling the request can look it up.
     */
    @Multipart
    @POST("reviews/new/media")
    suspend fun postReviewPhoto(
            @Header("X-CSRF-Token") token: String,
            @Part file: MultipartBody.Part,
            @Tag uploadProgressCallback: UploadProgressCallback?,
    ): ReviewAddPhotoResponse

    /**
     * Posts to media/images, outside the reviews path, and attaches no progress tag.
     */
    @Multipart
    @POST("media/images")
    suspend fun postVideoPreviewImage(
            @Header("X-CSRF-Token") token: String,
            @Part file: MultipartBody.Part,
    ): ReviewAddVideoResponse

    @Multipart
    @POST("media/videos")
    suspend fun postReviewVideo(
            @Header("X-CSRF-Token") token: String,
            @Part file: MultipartBody.Part,
            @Tag uploadProgressCallback: UploadProgressCallback?,
    ): ReviewAddVideoResponse

}
