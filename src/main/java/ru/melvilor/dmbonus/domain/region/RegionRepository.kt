package ru.melvilor.dmbonus.domain.region

import io.reactivex.rxjava3.core.Completable
import ru.melvilor.dmbonus.model.commons.Region

interface RegionRepository {

    /**
     * Each list groups the two ISO region codes that the app handles as one metro area.
     */
    companion object constants {
        val moscowIsoCodes = listOf("RU-MOW", "RU-MOS")
        val petersburgIsoCodes = listOf("RU-SPE", "RU-LEN")
    }

    suspend fun loadRegion(): List<Region>

    /**
     * Not suspending, so the query params provider can call it synchronously while building a
     * request.
     */
    fun getCurrentRegion(): Region

    suspend fun setUseDefaultRegion(value: Boolean): List<Region>

    fun isEmpty(): Boolean

    fun saveRegion(region: Region): Completable

    suspend fun syncChatOnboarding()
}
