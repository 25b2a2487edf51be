/*
 * Retrofit interface that fetches shortcuts with a GET request, filtered by site and status query
 * values.
 */
package ru.melvilor.dmbonus.mainpage.network.shortcuts

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsResponse

interface ShortcutsApi {

    @GET("shortcuts")
    suspend fun getShortcuts(
        @Query("site") site: String,
        @Query("status") status: String
    ): ShortcutsResponse
}
