package ru.melvilor.dmbonus.presentation.services.product;

import android.content.res.Resources;

import pw.a_2;

import navigation.Navigator;

/**
 * Every get() builds a new ServiceProductViewModel from the navigator and resources; nothing is
 * cached.
 */
public final class ServiceProductViewModel_Factory implements a_2<ServiceProductViewModel> {
  private final a_2<Navigator> navigationProvider;

  private final a_2<Resources> resourcesProvider;

  public ServiceProductViewModel_Factory(a_2<Navigator> navigationProvider,
      a_2<Resources> resourcesProvider) {
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ServiceProductViewModel get() {
    // Both providers are read on each call, in constructor order.
    return newInstance(navigationProvider.get(), resourcesProvider.get());
  }

  public static ServiceProductViewModel_Factory create(a_2<Navigator> navigationProvider,
      a_2<Resources> resourcesProvider) {
    return new ServiceProductViewModel_Factory(navigationProvider, resourcesProvider);
  }

  /**
   * Builds the view model from ready instances, bypassing the providers.
   */
  public static ServiceProductViewModel newInstance(Navigator navigation, Resources resources) {
    return new ServiceProductViewModel(navigation, resources);
  }
}
