package ru.melvilor.dmbonus.network.bonus

import ru.melvilor.dmbonus.preferences.AppPreferences
import okhttp3.OkHttpClient

class BonusApiModule {

    fun provideBonusApi(okHttpClient: OkHttpClient, dmPreferences: AppPreferences): BonusApi {
        // Read once here; later server changes do not reach this API.
        val baseUrl = dmPreferences.server.bonusBaseUrl
        return BonusApi.create(baseUrl, okHttpClient)
    }

    fun provideBonusApiClient(bonusApi: BonusApi, dmPreferences: AppPreferences) =
        BonusApiClient(bonusApi, dmPreferences)

}
