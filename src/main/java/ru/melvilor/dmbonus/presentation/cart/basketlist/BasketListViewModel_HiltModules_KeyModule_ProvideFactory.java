/*
 * Wraps KeyModule.provide as a provider of BasketListViewModel's key string: get and the static
 * provide both return it after a null check, and create always returns one shared instance.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public String get() {
        return provide();
    }

    public static BasketListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = BasketListViewModel_HiltModules.KeyModule.provide();
        // A null key throws NullPointerException with this message.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which create triggers.
         */
        private static final BasketListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
