/*
 * Manages the user's family link: reading its status, sending, cancelling, accepting or changing
 * an invite, editing the second member's data and leaving. Every call is a suspend function
 * returning FamilyResponse, so each change also hands back the resulting family state. A non-2xx
 * reply throws instead of returning. Every write sends X-CSRF-Token and declares a JSON UTF-8
 * Content-Type.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.users.model.family.FamilyResponse
import ru.melvilor.dmbonus.network.users.model.requests.ChangeInviteStatusRequest
import ru.melvilor.dmbonus.network.users.model.requests.ChangeSecondMembersDataRequest
import ru.melvilor.dmbonus.network.users.model.requests.DeviceIdRequest
import ru.melvilor.dmbonus.network.users.model.requests.SendInviteRequest

interface UsersFamilyApi {

    /**
     * A null isExtendedStatus drops the query parameter from the URL rather than sending false.
     */
    @GET("users/self/family")
    suspend fun getFamilyStatus(
        @Query("isExtendedStatus") isExtendedStatus: Boolean?
    ): FamilyResponse

    @POST("users/self/family/invite")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun sendInvite(
        @Header("X-CSRF-Token") token: String,
        @Body request: SendInviteRequest
    ): FamilyResponse

    /**
     * Cancels the sent invite; it takes no body, only the token.
     */
    @DELETE("users/self/family/invite")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteInvite(
        @Header("X-CSRF-Token") token: String,
    ): FamilyResponse

    /**
     * Accepting posts to the family root rather than to the invite path, and sends a
     * DeviceIdRequest body.
     */
    @POST("users/self/family")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun acceptInvite(
        @Header("X-CSRF-Token") token: String,
        @Body request: DeviceIdRequest
    ): FamilyResponse

    @PUT("users/self/family/invite/status")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun changeInviteStatus(
        @Header("X-CSRF-Token") token: String,
        @Body request: ChangeInviteStatusRequest
    ): FamilyResponse

    @PUT("users/self/family/second-member-info")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun changeFamilySecondMembersData(
        @Header("X-CSRF-Token") token: String,
        @Body request: ChangeSecondMembersDataRequest
    ): FamilyResponse

    /**
     * The default null leaves deviceUUID out of the URL, so callers without a device id can omit
     * the argument.
     */
    @DELETE("users/self/family")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteFamily(
        @Header("X-CSRF-Token") token: String,
        @Query("deviceUUID") deviceId: String? = null
    ): FamilyResponse
}
