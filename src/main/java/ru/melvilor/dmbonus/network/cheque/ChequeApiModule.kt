/*
 * Builds the ChequeApi client from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.cheque

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2

class ChequeApiModule {

    fun provideChequeApi(@ApiV2 retrofit: Retrofit): ChequeApi = retrofit.create()

}
