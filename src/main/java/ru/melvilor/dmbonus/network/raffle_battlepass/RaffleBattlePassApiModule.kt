/*
 * Creates the RaffleBattlePassApi proxy from the Retrofit instance qualified with ApiV3, using its
 * base URL and converters.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV3

class RaffleBattlePassApiModule {

    fun provideRaffleBattlePassApi(@ApiV3 retrofit: Retrofit): RaffleBattlePassApi {
        return retrofit.create(RaffleBattlePassApi::class.java)
    }
}
