/*
 * Dagger factory that builds TextFieldMaskRegex from a BuildConfigProvider taken from the stored
 * provider; create wraps a provider in a factory, and newInstance calls the constructor directly.
 */
package ru.melvilor.dmbonus.uikit.textfield.masked;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class TextFieldMaskRegex_Factory implements Factory<TextFieldMaskRegex> {
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public TextFieldMaskRegex_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
        this.buildConfigProvider = buildConfigProvider;
    }

    public static TextFieldMaskRegex_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
        return new TextFieldMaskRegex_Factory(buildConfigProvider);
    }

    public static TextFieldMaskRegex newInstance(BuildConfigProvider buildConfig) {
        return new TextFieldMaskRegex(buildConfig);
    }

    @Override // javax.inject.Provider
    public TextFieldMaskRegex get() {
        // Each get asks the provider anew and returns a new TextFieldMaskRegex, so the factory
        // itself keeps no instance.
        return newInstance(this.buildConfigProvider.get());
    }
}
