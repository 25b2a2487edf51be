/*
 * Builds ServiceProductListViewModel objects from three stored Provider sources: the navigator,
 * the services mapper and the services interactor. The constructor and create() only keep these
 * providers. get() pulls one value from each and hands them to newInstance(), which calls the view
 * model constructor directly. newInstance() can also be called alone when all three dependencies
 * are already at hand.
 */
package ru.melvilor.dmbonus.presentation.services.product.list;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.mapper.services.ServicesMapper;
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor;

/**
 * Unchecked and raw-type warnings are suppressed because the class implements Provider without a type
 * argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProductListViewModel_Factory implements Provider {
  private final Provider<Navigator> navigationProvider;

  private final Provider<ServicesMapper> servicesMapperProvider;

  private final Provider<ServicesInteractor> servicesInteractorProvider;

  // Stores the providers as given, with no null check, so a null provider fails only later, when
  // get() calls it.
  public ServiceProductListViewModel_Factory(Provider<Navigator> navigationProvider,
      Provider<ServicesMapper> servicesMapperProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    this.navigationProvider = navigationProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
  }

  // Calls get() on every stored Provider on each call, so every call builds a new view model; nothing
  // is cached here.
  @Override
  public ServiceProductListViewModel get() {
    return newInstance(navigationProvider.get(), servicesMapperProvider.get(), servicesInteractorProvider.get());
  }

  // Behaves exactly like the constructor and adds no caching or validation.
  public static ServiceProductListViewModel_Factory create(
      Provider<Navigator> navigationProvider, Provider<ServicesMapper> servicesMapperProvider,
      Provider<ServicesInteractor> servicesInteractorProvider) {
    return new ServiceProductListViewModel_Factory(navigationProvider, servicesMapperProvider, servicesInteractorProvider);
  }

  // The argument order is navigator, mapper, interactor, which matches the view model constructor
  // it calls.
  public static ServiceProductListViewModel newInstance(Navigator navigation,
      ServicesMapper servicesMapper, ServicesInteractor servicesInteractor) {
    return new ServiceProductListViewModel(navigation, servicesMapper, servicesInteractor);
  }
}
