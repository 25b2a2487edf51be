/*
 * Declares the Retrofit endpoint that posts one analytics event as the request body, with the
 * token sent in the X-CSRF-Token header.
 */
package ru.melvilor.dmbonus.programmatica.data.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.melvilor.dmbonus.programmatica.data.network.model.request.ProgrammaticaAnalyticsRequest

interface ProgrammaticaApi {

    @POST("trackers/programmatica")
    suspend fun sendProgrammaticaAnalyticsEvent(
        @Header("X-CSRF-Token") token: String,
        @Body request: ProgrammaticaAnalyticsRequest,
    )

}
