package ru.melvilor.dmbonus.network.zoodomaintransition

import javax.inject.Named
import retrofit2.Retrofit

/**
 * The APIs of the session's move from the store's site to the pet store's domain, on the site's own
 * Retrofit (RetrofitModule's "zooDomainTransition").
 */
class ZooDomainTransitionApiModule {

    fun provideZooDomainTransitionFirstStepApi(
        @Named("zooDomainTransition") retrofit: Retrofit
    ): ZooDomainTransitionFirstStepApi = retrofit.create(ZooDomainTransitionFirstStepApi::class.java)

    fun provideZooDomainTransitionSecondStepApi(
        @Named("zooDomainTransition") retrofit: Retrofit
    ): ZooDomainTransitionSecondStepApi = retrofit.create(ZooDomainTransitionSecondStepApi::class.java)
}
