/*
 * Supplies PetProfileApi to Dagger, built from the @ApiV2 Retrofit instance, so every relative
 * path resolves against that instance's base URL.
 */
package ru.melvilor.dmbonus.network.petprofile.di

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.petprofile.PetProfileApi

@Module
class PetProfileModule {

    @Provides
    fun providePetProfileApi(@ApiV2 retrofit: Retrofit): PetProfileApi {
        return retrofit.create(PetProfileApi::class.java)
    }

}
