/*
 * Dagger factory that supplies ServicesApi. Each get() takes a Retrofit from the provider and
 * hands it with the module to the static provider method. That method calls the module and rejects
 * a null result. The factory keeps no instance, so every get() calls the module again.
 */
package ru.melvilor.dmbonus.servicesjournal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServicesApiModule_ProvideServicesApiV1Factory implements Factory<ServicesApi> {
    private final ServicesApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServicesApiModule_ProvideServicesApiV1Factory(ServicesApiModule module,
                                                         Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Static shorthand for the constructor; it performs no work beyond storing the two arguments.
     */
    public static ServicesApiModule_ProvideServicesApiV1Factory create(ServicesApiModule module,
                                                                       Provider<Retrofit>
                                                                               retrofitProvider) {
        return new ServicesApiModule_ProvideServicesApiV1Factory(module, retrofitProvider);
    }

    /**
     * Calls the module with the given Retrofit and fails with an exception if the module returns
     * null, so callers never receive a null ServicesApi.
     */
    public static ServicesApi provideServicesApiV1(ServicesApiModule instance,
                                                   Retrofit retrofit) {
        ServicesApi result = instance.provideServicesApiV1(retrofit);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public ServicesApi get() {
        return
                provideServicesApiV1(module, retrofitProvider.get())
                ;
    }
}
