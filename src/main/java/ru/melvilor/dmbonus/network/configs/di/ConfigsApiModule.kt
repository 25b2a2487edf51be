/*
 * Creates the ConfigsApi client from the ApiV1-qualified Retrofit instance, so the relative
 * ui/configs path resolves against that instance's base URL.
 */
package ru.melvilor.dmbonus.network.configs.di

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.configs.ConfigsApi

class ConfigsApiModule {

    fun provideConfigsApi(@ApiV1 retrofit: Retrofit): ConfigsApi = retrofit.create(ConfigsApi::class.java)
}
