/*
 * Builds Retrofit implementations of the two bonus card API interfaces, each from the Retrofit
 * instance qualified ApiV1 or ApiV2.
 */
package ru.melvilor.dmbonus.network.bonuscards

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2

class BonusCardsApiModule() {

    fun provideApiV1(
            @ApiV1 retrofit: Retrofit
    ): BonusCardsApiV1 {
        return retrofit.create()
    }

    fun provideApiV2(
            @ApiV2 retrofit: Retrofit
    ): BonusCardsApiV2 {
        return retrofit.create()
    }
}
