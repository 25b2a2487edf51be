package ru.melvilor.dmbonus.presentation.services.orders;

import android.content.res.Resources;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.services.ServicesMapper;

import navigation.Navigator;

import interactors.ServicesInteractor;

/**
 * Every get() builds a new ServicesOrderListViewModel; nothing is cached.
 */
public final class ServicesOrderListViewModel_Factory implements a_2<ServicesOrderListViewModel> {
  private final a_2<Navigator> navigationProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ServicesMapper> servicesMapperProvider;

  private final a_2<ServicesInteractor> servicesInteractorProvider;

  public ServicesOrderListViewModel_Factory(a_2<Navigator> navigationProvider,
      a_2<Resources> resourcesProvider, a_2<ServicesMapper> servicesMapperProvider,
      a_2<ServicesInteractor> servicesInteractorProvider) {
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
  }

  @Override
  public ServicesOrderListViewModel get() {
    // Arguments follow the constructor order: navigator, resources, mapper, interactor. All four
    // providers are read on each call.
    return newInstance(navigationProvider.get(), resourcesProvider.get(), servicesMapperProvider.get(), servicesInteractorProvider.get());
  }

  public static ServicesOrderListViewModel_Factory create(
      a_2<Navigator> navigationProvider, a_2<Resources> resourcesProvider,
      a_2<ServicesMapper> servicesMapperProvider,
      a_2<ServicesInteractor> servicesInteractorProvider) {
    return new ServicesOrderListViewModel_Factory(navigationProvider, resourcesProvider, servicesMapperProvider, servicesInteractorProvider);
  }

  /**
   * Builds the view model from ready instances, bypassing the providers. Keep the argument order
   * matched to the constructor.
   */
  public static ServicesOrderListViewModel newInstance(Navigator navigation, Resources resources,
      ServicesMapper servicesMapper, ServicesInteractor servicesInteractor) {
    return new ServicesOrderListViewModel(navigation, resources, servicesMapper, servicesInteractor);
  }
}
