/*
 * Creates CartIdExpiredInterceptor instances, giving each one a Lazy wrapper around the
 * UpdateCartIdInteractor provider rather than an interactor itself. Building the interceptor
 * therefore asks the provider for nothing; the interactor is fetched only when the interceptor
 * first calls get on its Lazy. Each get of this factory makes a new interceptor with its own
 * wrapper.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.usersself.UpdateCartIdInteractor;

public final class CartIdExpiredInterceptor_Factory implements Factory<CartIdExpiredInterceptor> {
    private final Provider<UpdateCartIdInteractor> updateCartIdInteractorProvider;

    public CartIdExpiredInterceptor_Factory(Provider<UpdateCartIdInteractor> updateCartIdInteractorProvider) {
        this.updateCartIdInteractorProvider = updateCartIdInteractorProvider;
    }

    public static CartIdExpiredInterceptor_Factory create(Provider<UpdateCartIdInteractor> updateCartIdInteractorProvider) {
        return new CartIdExpiredInterceptor_Factory(updateCartIdInteractorProvider);
    }

    /**
     * Takes a ready Lazy, so a caller can supply its own wrapper instead of a provider.
     */
    public static CartIdExpiredInterceptor newInstance(Lazy<UpdateCartIdInteractor> updateCartIdInteractor) {
        return new CartIdExpiredInterceptor(updateCartIdInteractor);
    }

    @Override
    public CartIdExpiredInterceptor get() {
        // DoubleCheck.lazy caches the first value it obtains, so repeated get calls on this one
        // Lazy return the same interactor.
        return newInstance(DoubleCheck.lazy(this.updateCartIdInteractorProvider));
    }
}
