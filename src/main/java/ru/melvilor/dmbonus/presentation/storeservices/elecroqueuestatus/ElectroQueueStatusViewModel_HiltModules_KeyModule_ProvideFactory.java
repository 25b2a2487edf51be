/*
 * Exposes the string key for ElectroQueueStatusViewModel as a Provider<String>. create returns one
 * shared instance held in InstanceHolder, which the JVM initializes on first access. get and
 * provide both read the key from KeyModule and reject null with a NullPointerException carrying a
 * fixed message.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus;

import java.util.Objects;

import javax.inject.Provider;

public final class ElectroQueueStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        private static final ElectroQueueStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElectroQueueStatusViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ElectroQueueStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = ElectroQueueStatusViewModel_HiltModules.KeyModule.provide();
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
