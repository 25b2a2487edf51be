/*
 * Builds the CategoryApi client from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.category

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2

class CategoryApiModule {

    fun provideCategoryApi(@ApiV2 retrofit: Retrofit): CategoryApi = retrofit.create()

}
