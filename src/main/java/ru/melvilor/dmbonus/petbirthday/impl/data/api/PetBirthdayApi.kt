/*
 * Declares the Retrofit endpoint for a user's pet birthday accruals. It sends a CSRF token header
 * and puts the user id into the path.
 */
package ru.melvilor.dmbonus.petbirthday.impl.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import ru.melvilor.dmbonus.petbirthday.impl.data.model.BirthdayPetProfileResponse

interface PetBirthdayApi {

    /**
     * Returns the raw Response, so the caller checks the status itself.
     */
    @GET("users/{id}/pets/birthday-accruals")
    suspend fun getBirthdayAccruals(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String
    ): Response<BirthdayPetProfileResponse>

}
