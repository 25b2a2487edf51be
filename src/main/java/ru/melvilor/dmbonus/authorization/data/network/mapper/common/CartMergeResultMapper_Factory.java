/*
 * Dagger factory for CartMergeResultMapper. The factory itself is a singleton reached through
 * create, but every get or newInstance call returns a newly constructed mapper with no
 * dependencies.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.common;

import dagger.internal.Factory;

public final class CartMergeResultMapper_Factory implements Factory<CartMergeResultMapper> {
    public static CartMergeResultMapper_Factory create() {
        return CartMergeResultMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static CartMergeResultMapper newInstance() {
        return new CartMergeResultMapper();
    }

    @Override
    public CartMergeResultMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final CartMergeResultMapper_Factory INSTANCE = new CartMergeResultMapper_Factory();

        private InstanceHolder() {
        }
    }
}
