/*
 * Creates CheckAuthInterceptor instances, each holding a Lazy over the TokenInteractor provider.
 * get wraps the stored provider in DoubleCheck.lazy and passes it to newInstance, which only calls
 * the constructor. Every get returns a new interceptor with a new wrapper, so separate
 * interceptors do not share a cached interactor through this factory.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.token.TokenInteractor;

/**
 * Passes a Lazy TokenInteractor, so constructing the interceptor creates no interactor.
 */
public final class CheckAuthInterceptor_Factory implements Factory<CheckAuthInterceptor> {
    private final Provider<TokenInteractor> getTokenInteractorProvider;

    public CheckAuthInterceptor_Factory(Provider<TokenInteractor> getTokenInteractorProvider) {
        this.getTokenInteractorProvider = getTokenInteractorProvider;
    }

    public static CheckAuthInterceptor_Factory create(Provider<TokenInteractor> getTokenInteractorProvider) {
        return new CheckAuthInterceptor_Factory(getTokenInteractorProvider);
    }

    /**
     * Accepts an existing Lazy, so a caller can bypass the provider wrapping in get.
     */
    public static CheckAuthInterceptor newInstance(Lazy<TokenInteractor> getTokenInteractor) {
        return new CheckAuthInterceptor(getTokenInteractor);
    }

    @Override
    public CheckAuthInterceptor get() {
        // The Lazy keeps the first interactor it obtains and returns it on later calls.
        return newInstance(DoubleCheck.lazy(this.getTokenInteractorProvider));
    }
}
