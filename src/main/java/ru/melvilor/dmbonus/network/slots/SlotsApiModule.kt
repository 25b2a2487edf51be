/*
 * Provides both slot interfaces: SlotsApi from the @ApiV1 Retrofit instance and SlotsApiV2 from
 * the @ApiV2 one.
 */
package ru.melvilor.dmbonus.network.slots

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2

class SlotsApiModule {

    fun provideSlotsApi(@ApiV1 retrofit: Retrofit): SlotsApi = retrofit.create()

    fun provideSlotsApiV2(@ApiV2 retrofit: Retrofit): SlotsApiV2 = retrofit.create()
}
