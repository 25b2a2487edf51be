/*
 * Builds ServicesOrderListViewModel instances from four javax.inject providers: the Navigator,
 * Resources, the services mapper and the services interactor. Construction only stores the
 * providers. Each get() resolves them in that order and passes the values to newInstance, which
 * calls the ViewModel constructor.
 */
package ru.melvilor.dmbonus.presentation.services.orders;

import android.content.res.Resources;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.services.ServicesMapper;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor;

public final class ServicesOrderListViewModel_Factory implements Provider<ServicesOrderListViewModel> {
  private final Provider<Navigator> navigationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ServicesMapper> servicesMapperProvider;

  /**
   * Holds the ServicesInteractor from the servicesjournal.domain package, not the
   * interactors-package type used by the categories factory, so the two factories cannot share one
   * provider for it.
   */
  private final Provider<ServicesInteractor> servicesInteractorProvider;

  public ServicesOrderListViewModel_Factory(Provider<Navigator> navigationProvider,
      Provider<Resources> resourcesProvider, Provider<ServicesMapper> servicesMapperProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
  }

  @Override
  public ServicesOrderListViewModel get() {
    // Produces a new ViewModel on each call, and runs each provider's get() once per call.
    return newInstance(navigationProvider.get(), resourcesProvider.get(), servicesMapperProvider.get(), servicesInteractorProvider.get());
  }

  public static ServicesOrderListViewModel_Factory create(
      Provider<Navigator> navigationProvider, Provider<Resources> resourcesProvider,
      Provider<ServicesMapper> servicesMapperProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    return new ServicesOrderListViewModel_Factory(navigationProvider, resourcesProvider, servicesMapperProvider, servicesInteractorProvider);
  }

  /**
   * Lets callers build the ViewModel from values they have already resolved, without going through
   * the providers.
   */
  public static ServicesOrderListViewModel newInstance(Navigator navigation, Resources resources,
      ServicesMapper servicesMapper, ServicesInteractor servicesInteractor) {
    return new ServicesOrderListViewModel(navigation, resources, servicesMapper, servicesInteractor);
  }
}
