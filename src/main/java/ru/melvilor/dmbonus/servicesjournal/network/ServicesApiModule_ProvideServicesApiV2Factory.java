/*
 * Dagger factory for ServicesApiV2, built like the V1 factory but calling provideServicesApiV2.
 * Each get() asks the Retrofit provider for an instance and passes it with the module to the
 * static method. That method rejects a null result from the module. No ServicesApiV2 is held here,
 * so repeated get() calls invoke the module each time.
 */
package ru.melvilor.dmbonus.servicesjournal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServicesApiModule_ProvideServicesApiV2Factory implements Factory<ServicesApiV2> {
    private final ServicesApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ServicesApiModule_ProvideServicesApiV2Factory(ServicesApiModule module,
                                                         Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Static helper that only wraps the constructor with the same two arguments.
     */
    public static ServicesApiModule_ProvideServicesApiV2Factory create(ServicesApiModule module,
                                                                       Provider<Retrofit>
                                                                               retrofitProvider) {
        return new ServicesApiModule_ProvideServicesApiV2Factory(module, retrofitProvider);
    }

    /**
     * Throws rather than returning null when the module yields no ServicesApiV2.
     */
    public static ServicesApiV2 provideServicesApiV2(ServicesApiModule instance,
                                                     Retrofit retrofit) {
        ServicesApiV2 result = instance.provideServicesApiV2(retrofit);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public ServicesApiV2 get() {
        return
                provideServicesApiV2(module, retrofitProvider.get())
                ;
    }
}
