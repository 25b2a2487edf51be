/*
 * Exposes KeyModule's String key through the Provider interface. create() returns one shared
 * factory instance, and get() delegates to provide(), which fetches the key and throws
 * NullPointerException if it is null.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoriteShopsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized, which happens on the first
         * create() call.
         */
        private static final FavoriteShopsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteShopsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static FavoriteShopsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = FavoriteShopsViewModel_HiltModules.KeyModule.provide();
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
