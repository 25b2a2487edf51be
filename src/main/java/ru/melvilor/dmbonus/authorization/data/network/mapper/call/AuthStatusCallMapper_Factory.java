/*
 * Dagger factory that builds AuthStatusCallMapper from a CartMergeResultMapper supplied by a
 * provider. create makes a new factory each time. get asks the provider for a mapper on each call
 * and wraps it in a fresh AuthStatusCallMapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.call;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper;

public final class AuthStatusCallMapper_Factory implements Factory<AuthStatusCallMapper> {
    private final Provider<CartMergeResultMapper> cartMergeResultMapperProvider;

    public AuthStatusCallMapper_Factory(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
        this.cartMergeResultMapperProvider = cartMergeResultMapperProvider;
    }

    public static AuthStatusCallMapper_Factory create(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
        return new AuthStatusCallMapper_Factory(cartMergeResultMapperProvider);
    }

    public static AuthStatusCallMapper newInstance(CartMergeResultMapper cartMergeResultMapper) {
        return new AuthStatusCallMapper(cartMergeResultMapper);
    }

    @Override
    public AuthStatusCallMapper get() {
        // Whether repeated calls receive the same CartMergeResultMapper depends on how the
        // provider is scoped.
        return newInstance(this.cartMergeResultMapperProvider.get());
    }
}
