/*
 * Reads and edits the signed-in user's children through Retrofit. Three readers hit the same
 * users/self/children path and differ only in how the reply is decoded and delivered: a Single of
 * ListResponse, ChildResponseNew, or a suspend ListResponse. All of them send no-cache, so edits
 * show on the next read. Writes carry X-CSRF-Token and return Completable, so callers learn only
 * success or failure and must reload to see the changed list.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.child.ChildResponse
import ru.melvilor.dmbonus.network.users.model.child.ChildResponseNew
import ru.melvilor.dmbonus.network.users.model.child.EditChildRequest

interface UsersChildrenApi {

    @GET("users/self/children")
    @Headers("Cache-Control: no-cache")
    fun getChildren(): Single<ListResponse<ChildResponse>>

    /**
     * Same request as getChildren, decoded into ChildResponseNew instead of
     * ListResponse<ChildResponse>.
     */
    @GET("users/self/children")
    @Headers("Cache-Control: no-cache")
    suspend fun getChildrenNew(): ChildResponseNew

    @GET("users/self/children/{childId}")
    @Headers("Cache-Control: no-cache")
    suspend fun getChildrenById(
        @Path("childId") id: String
    ): ChildResponse

    @GET("users/self/children")
    @Headers("Cache-Control: no-cache")
    suspend fun getChildrenSuspend(): ListResponse<ChildResponse>

    @POST("users/self/children")
    fun addChild(
        @Header("X-CSRF-Token") token: String,
        @Body child: EditChildRequest
    ): Completable

    /**
     * addChild and editChild share the EditChildRequest body; editChild differs by using PUT and
     * the childId path segment.
     */
    @PUT("users/self/children/{childId}")
    fun editChild(
        @Header("X-CSRF-Token") token: String,
        @Path("childId") id: String,
        @Body child: EditChildRequest
    ): Completable

    @DELETE("users/self/children/{childId}")
    fun deleteChild(
        @Header("X-CSRF-Token") token: String,
        @Path("childId") id: String
    ): Completable
}
