/*
 * Creates HighThresholdViewModel from three providers for the saved state handle, the navigator
 * and the resource provider. get() asks each provider for a value on every call, so each call
 * builds a new view model. create() wraps the providers in a factory. newInstance() skips the
 * providers and calls the constructor directly with values it is given.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

/**
 * Each get() builds a new HighThresholdViewModel from the providers, in the constructor's order.
 */
public final class HighThresholdViewModel_Factory implements Factory<HighThresholdViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<AppNavigator> navProvider;
  private final Provider<ResourceProvider> resManagerProvider;

  public HighThresholdViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppNavigator> navProvider,
      Provider<ResourceProvider> resManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public HighThresholdViewModel get() {
    // Provider values are fetched in the constructor's parameter order, one fetch per provider per
    // call.
    return newInstance(savedStateHandleProvider.get(), navProvider.get(), resManagerProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static HighThresholdViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppNavigator> navProvider,
      Provider<ResourceProvider> resManagerProvider) {
    return new HighThresholdViewModel_Factory(savedStateHandleProvider, navProvider, resManagerProvider);
  }

  public static HighThresholdViewModel newInstance(SavedStateHandle savedStateHandle,
      AppNavigator nav,
      ResourceProvider resManager) {
    return new HighThresholdViewModel(savedStateHandle, nav, resManager);
  }
}
