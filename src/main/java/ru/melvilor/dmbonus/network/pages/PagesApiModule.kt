/*
 * Creates PagesApi from the ApiV4-qualified Retrofit and exposes it under that same qualifier.
 */
package ru.melvilor.dmbonus.network.pages

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV4

class PagesApiModule {

    @ApiV4
    fun providePagesV4Api(@ApiV4 retrofit: Retrofit): PagesApi = retrofit.create(PagesApi::class.java)

}
