/*
 * Builds Retrofit service proxies for the user endpoints. Each method calls create on the Retrofit
 * instance that carries the matching ApiV2, ApiV3 or ApiV4 qualifier, so an interface's relative
 * paths are resolved against that instance's base URL. One interface can be built against more
 * than one instance.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV3
import ru.melvilor.dmbonus.network.ApiV4

class UsersApiModule {

    /**
     * The qualifier on the method keeps this UsersFavouritesApi apart from the ApiV4 one below,
     * since both return the same type.
     */
    @ApiV2
    fun favouritesApi(@ApiV2 retrofit: Retrofit): UsersFavouritesApi =
        retrofit.create(UsersFavouritesApi::class.java)

    @ApiV4
    fun favouritesApiV4(@ApiV4 retrofit: Retrofit): UsersFavouritesApi =
        retrofit.create(UsersFavouritesApi::class.java)

    /**
     * This and the next method return distinct interface types, so they need no qualifier on the
     * result.
     */
    fun usersApiV3(@ApiV3 retrofit: Retrofit): UsersApiV3 =
        retrofit.create(UsersApiV3::class.java)

    fun usersApiV4(@ApiV4 retrofit: Retrofit): UsersApiV4 =
        retrofit.create(UsersApiV4::class.java)

    fun storesApi(@ApiV2 retrofit: Retrofit): UsersStoresApi =
        retrofit.create(UsersStoresApi::class.java)

    fun storesApiV4(@ApiV4 retrofit: Retrofit): UsersStoresV4Api =
        retrofit.create(UsersStoresV4Api::class.java)

    fun notificationApi(@ApiV2 retrofit: Retrofit): UsersProductNotificationApi =
        retrofit.create(UsersProductNotificationApi::class.java)

    fun familyApi(@ApiV2 retrofit: Retrofit): UsersFamilyApi =
        retrofit.create(UsersFamilyApi::class.java)

    fun childrenApi(@ApiV2 retrofit: Retrofit): UsersChildrenApi =
        retrofit.create(UsersChildrenApi::class.java)

    fun loyaltiesApi(@ApiV2 retrofit: Retrofit): UsersLoyaltiesApi =
        retrofit.create(UsersLoyaltiesApi::class.java)

    fun usersApi(@ApiV2 retrofit: Retrofit): UsersApi =
        retrofit.create(UsersApi::class.java)

    fun addressesApi(@ApiV2 retrofit: Retrofit): UsersAddressesApi =
        retrofit.create(UsersAddressesApi::class.java)

    fun authApi(@ApiV2 retrofit: Retrofit): UsersAuthApi =
        retrofit.create(UsersAuthApi::class.java)
}
