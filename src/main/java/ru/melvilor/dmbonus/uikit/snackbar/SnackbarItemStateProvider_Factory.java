/*
 * Dagger factory for SnackbarItemStateProvider. Each get() takes a ResourceProvider from the held
 * provider and builds a fresh SnackbarItemStateProvider, so this factory keeps no instance of its
 * own. create wraps a provider in a new factory, and newInstance builds the object directly from a
 * ResourceProvider without one.
 */
package ru.melvilor.dmbonus.uikit.snackbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class SnackbarItemStateProvider_Factory implements Factory<SnackbarItemStateProvider> {
  private final Provider<ResourceProvider> resManagerProvider;

  public SnackbarItemStateProvider_Factory(Provider<ResourceProvider> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public SnackbarItemStateProvider get() {
    return newInstance(resManagerProvider.get());
  }

  public static SnackbarItemStateProvider_Factory create(
      Provider<ResourceProvider> resManagerProvider) {
    return new SnackbarItemStateProvider_Factory(resManagerProvider);
  }

  public static SnackbarItemStateProvider newInstance(ResourceProvider resManager) {
    return new SnackbarItemStateProvider(resManager);
  }
}
