/*
 * Dagger Factory that supplies UsersApi through UsersApiModule.api, which takes a Retrofit. get()
 * reads retrofitProvider on each call and passes the result with the stored module to the static
 * api. That static method can also be called directly with a Retrofit already in hand.
 */
package ru.melvilor.dmbonus.network.users;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UsersApiModule_ApiFactory implements Factory<UsersApi> {
    private final UsersApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UsersApiModule_ApiFactory(UsersApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static UsersApi api(UsersApiModule module, Retrofit retrofit) {
        UsersApi api = module.api(retrofit);
        // Null from the module throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    public static UsersApiModule_ApiFactory create(UsersApiModule module,
                                                   Provider<Retrofit> retrofitProvider) {
        return new UsersApiModule_ApiFactory(module, retrofitProvider);
    }

    @Override
    public UsersApi get() {
        return api(module, retrofitProvider.get());
    }
}
