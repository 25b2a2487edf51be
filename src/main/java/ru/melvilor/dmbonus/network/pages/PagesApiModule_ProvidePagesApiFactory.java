/*
 * Dagger Factory that supplies PagesApi by handing a Retrofit instance to
 * PagesApiModule.providePagesV4Api. get() resolves Retrofit from its provider at call time and
 * delegates to the static providePagesApi, which callers already holding a Retrofit can also use
 * directly. Nothing is cached here, so each get() invokes the module method again.
 */
package ru.melvilor.dmbonus.network.pages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PagesApiModule_ProvidePagesApiFactory implements Factory<PagesApi> {
    private final PagesApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PagesApiModule_ProvidePagesApiFactory(PagesApiModule module,
                                                 Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static PagesApiModule_ProvidePagesApiFactory create(PagesApiModule module,
                                                               Provider<Retrofit> retrofitProvider) {
        return new PagesApiModule_ProvidePagesApiFactory(module, retrofitProvider);
    }

    public static PagesApi providePagesApi(PagesApiModule module, Retrofit retrofit) {
        PagesApi api = module.providePagesV4Api(retrofit);
        // Throws NullPointerException if the module returns null, so no null PagesApi reaches
        // consumers.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public PagesApi get() {
        return providePagesApi(module, retrofitProvider.get());
    }
}
