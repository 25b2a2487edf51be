/*
 * Builds ThemeData by handing a BuildConfigProvider to ThemeModule.provideBuildConfigTheme and
 * refusing a null result; get() fetches that provider from its Provider first, while the static
 * method serves callers already holding one.
 */
package ru.melvilor.dmbonus.uikit.theme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class ThemeModule_ProvideBuildConfigThemeFactory implements Factory<ThemeData> {
    private final ThemeModule module;
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public ThemeModule_ProvideBuildConfigThemeFactory(ThemeModule module, Provider<BuildConfigProvider> buildConfigProvider) {
        this.module = module;
        this.buildConfigProvider = buildConfigProvider;
    }

    public static ThemeModule_ProvideBuildConfigThemeFactory create(ThemeModule module, Provider<BuildConfigProvider> buildConfigProvider) {
        return new ThemeModule_ProvideBuildConfigThemeFactory(module, buildConfigProvider);
    }

    public static ThemeData provideBuildConfigTheme(ThemeModule module, BuildConfigProvider buildConfigProvider) {
        ThemeData data = module.provideBuildConfigTheme(buildConfigProvider);
        // A null from the module method throws here, so it never reaches injection.
        Preconditions.checkNotNullFromProvides(data);
        return data;
    }

    @Override // javax.inject.Provider
    public ThemeData get() {
        // Asks the provider anew and calls the module on each get(); nothing is cached here.
        return provideBuildConfigTheme(this.module, this.buildConfigProvider.get());
    }
}
