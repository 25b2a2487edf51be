/*
 * Dagger factory that builds UikitIconsTestViewModel from five providers: context, data mediator,
 * app navigator, build config and saved state handle. create only wraps the providers. Each get
 * pulls a value from every provider and passes them, in constructor order, to newInstance, so the
 * factory keeps no view model of its own.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.exchanger.DataMediator;
import ru.melvilor.dmbonus.nav.AppNavigator;

public final class UikitIconsTestViewModel_Factory implements Factory<UikitIconsTestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DataMediator> exchangerProvider;

  private final Provider<AppNavigator> navProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UikitIconsTestViewModel_Factory(Provider<Context> contextProvider,
      Provider<DataMediator> exchangerProvider, Provider<AppNavigator> navProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UikitIconsTestViewModel get() {
    // Providers are read on every call, so whether two view models share a dependency depends on
    // each provider's scoping.
    return newInstance(contextProvider.get(), exchangerProvider.get(), navProvider.get(), buildConfigProvider.get(), savedStateHandleProvider.get());
  }

  public static UikitIconsTestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DataMediator> exchangerProvider, Provider<AppNavigator> navProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UikitIconsTestViewModel_Factory(contextProvider, exchangerProvider, navProvider, buildConfigProvider, savedStateHandleProvider);
  }

  /**
   * Static entry point that builds a view model directly from five ready values, without any
   * providers.
   */
  public static UikitIconsTestViewModel newInstance(Context context, DataMediator exchanger,
      AppNavigator nav, BuildConfigProvider buildConfig, SavedStateHandle savedStateHandle) {
    return new UikitIconsTestViewModel(context, exchanger, nav, buildConfig, savedStateHandle);
  }
}
