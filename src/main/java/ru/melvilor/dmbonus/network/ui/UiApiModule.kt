/*
 * Builds the three UI API interfaces, each from its own qualified Retrofit instance. The return
 * types differ, so these bindings need no qualifier of their own.
 */
package ru.melvilor.dmbonus.network.ui

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4

@Module
class UiApiModule {

    @Provides
    fun provideApiV1(@ApiV1 retrofit: Retrofit): UiApiV1 = retrofit.create()

    @Provides
    fun provideApiV2(@ApiV2 retrofit: Retrofit): UiApiV2 = retrofit.create()

    @Provides
    fun provideApiV4(@ApiV4 retrofit: Retrofit): UiApiV4 = retrofit.create()

}
