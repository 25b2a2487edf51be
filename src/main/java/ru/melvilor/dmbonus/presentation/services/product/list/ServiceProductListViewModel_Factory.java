package ru.melvilor.dmbonus.presentation.services.product.list;

import pw.a_2;

import navigation.Navigator;
import ru.melvilor.dmbonus.mapper.services.ServicesMapper;
import interactor.ServicesInteractor;

/**
 * Unchecked and raw-type warnings are suppressed because the class implements a_2 without a type
 * argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProductListViewModel_Factory implements a_2 {
  private final a_2<Navigator> navigationProvider;

  private final a_2<ServicesMapper> servicesMapperProvider;

  private final a_2<ServicesInteractor> servicesInteractorProvider;

  public ServiceProductListViewModel_Factory(a_2<Navigator> navigationProvider,
      a_2<ServicesMapper> servicesMapperProvider,
      a_2<ServicesInteractor> servicesInteractorProvider) {
    this.navigationProvider = navigationProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
  }

  // Calls get() on every stored a_2 on each call, so every call builds a new view model; nothing
  // is cached here.
  @Override
  public ServiceProductListViewModel get() {
    return newInstance(navigationProvider.get(), servicesMapperProvider.get(), servicesInteractorProvider.get());
  }

  public static ServiceProductListViewModel_Factory create(
      a_2<Navigator> navigationProvider, a_2<ServicesMapper> servicesMapperProvider,
      a_2<ServicesInteractor> servicesInteractorProvider) {
    return new ServiceProductListViewModel_Factory(navigationProvider, servicesMapperProvider, servicesInteractorProvider);
  }

  // Arguments go unchanged, in this order, to ServiceProductListViewModel's constructor:
  // navigator, mapper, interactor.
  public static ServiceProductListViewModel newInstance(Navigator navigation,
      ServicesMapper servicesMapper, ServicesInteractor servicesInteractor) {
    return new ServiceProductListViewModel(navigation, servicesMapper, servicesInteractor);
  }
}
