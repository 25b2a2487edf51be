/*
 * Provides SeoSubstitutionsApi from the Retrofit instance qualified with @ApiV1.
 */
package ru.melvilor.dmbonus.network.seosubstitutions

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV1

class SeoSubstitutionsModule {

    /**
     * create() infers the interface to build from the declared return type.
     */
    fun provideSeoSubstitutionsApi(@ApiV1 retrofit: Retrofit): SeoSubstitutionsApi = retrofit.create()
}
