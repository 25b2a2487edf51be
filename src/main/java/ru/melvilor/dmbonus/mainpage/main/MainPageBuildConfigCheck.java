/*
 * Reads the build config from the ViewModel's debugNavigator dependencies and opens the debug
 * screen, passing false, only when the build is a debug build. It returns Boolean.TRUE in every
 * case, including release builds where nothing opens.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.mainpage.utils.MainPageDependencies;

/** Opens the debug screen in debug builds. */
public final class MainPageBuildConfigCheck implements Function0 {
    public final MainPageViewModel viewModel;

    public MainPageBuildConfigCheck(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MainPageDependencies mainPageDependencies;
        mainPageDependencies = this.viewModel.debugNavigator;
        BuildConfigProvider buildConfigProvider = mainPageDependencies.buildConfigProvider;
        // Throws NullPointerException here if the provider is null, before isDebug is reached.
        buildConfigProvider.getClass();
        if (buildConfigProvider.isDebug()) {
            mainPageDependencies.navDebug.open(false);
        }
        return Boolean.TRUE;
    }
}
