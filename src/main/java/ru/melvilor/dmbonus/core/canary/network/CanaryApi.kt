/*
 * Retrofit API whose setCanary sends a suspending GET to the relative path canary and returns
 * nothing to the caller.
 */
package ru.melvilor.dmbonus.core.canary.network

import retrofit2.http.GET

interface CanaryApi {

    @GET("canary")
    suspend fun setCanary()

}
