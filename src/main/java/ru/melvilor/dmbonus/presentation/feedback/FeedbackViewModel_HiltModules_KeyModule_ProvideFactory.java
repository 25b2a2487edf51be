/*
 * Exposes FeedbackViewModel's String key through the Provider interface. create() hands out one
 * shared factory, and get() delegates to provide(), which reads KeyModule's key and throws
 * NullPointerException if it is null.
 */
package ru.melvilor.dmbonus.presentation.feedback;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        private static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = FeedbackViewModel_HiltModules.KeyModule.provide();
        // This check cannot fire with the current key, since KeyModule returns a string literal.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
