/*
 * Provides ServicesApiV2 to Dagger, built on the injected OkHttpClient and the base URL read from
 * the preferences config each time it is provided.
 */
package ru.melvilor.dmbonus.servicesjournal.network

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.melvilor.dmbonus.preferences.AppPreferences

@Module
open class ServicesApiV2Module {

    @Provides
    open fun provideServicesApiV2(
        okHttpClient: OkHttpClient,
        dmPreferences: AppPreferences
    ): ServicesApiV2 {
        val config = dmPreferences.preferencesConfig()
        return ServicesApiV2.create(config.baseUrl, okHttpClient)
    }
}
