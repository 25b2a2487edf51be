/*
 * Builds ServiceProductViewModel instances from two javax.inject providers, for the Navigator and
 * for Resources. The constructor, or create(), stores them. Each get() resolves both and passes
 * them to newInstance, which calls the ViewModel constructor.
 */
package ru.melvilor.dmbonus.presentation.services.product;

import android.content.res.Resources;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class ServiceProductViewModel_Factory implements Provider<ServiceProductViewModel> {
  private final Provider<Navigator> navigationProvider;

  private final Provider<Resources> resourcesProvider;

  public ServiceProductViewModel_Factory(Provider<Navigator> navigationProvider,
      Provider<Resources> resourcesProvider) {
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ServiceProductViewModel get() {
    // Both providers are queried on every call, so each result is a separate ViewModel object.
    return newInstance(navigationProvider.get(), resourcesProvider.get());
  }

  public static ServiceProductViewModel_Factory create(Provider<Navigator> navigationProvider,
      Provider<Resources> resourcesProvider) {
    return new ServiceProductViewModel_Factory(navigationProvider, resourcesProvider);
  }

  public static ServiceProductViewModel newInstance(Navigator navigation, Resources resources) {
    return new ServiceProductViewModel(navigation, resources);
  }
}
