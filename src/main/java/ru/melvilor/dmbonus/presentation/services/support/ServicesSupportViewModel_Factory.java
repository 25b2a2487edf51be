package ru.melvilor.dmbonus.presentation.services.support;

import android.app.Application;
import android.content.res.Resources;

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
public final class ServicesSupportViewModel_Factory implements a_2 {
  private final a_2<ServicesInteractor> servicesInteractorProvider;

  private final a_2<ServicesMapper> servicesMapperProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<Navigator> navigationProvider;

  public ServicesSupportViewModel_Factory(a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<ServicesMapper> servicesMapperProvider, a_2<Application> applicationProvider,
      a_2<Resources> resourcesProvider, a_2<Navigator> navigationProvider) {
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
  }

  // Calls get() on all five a_2 fields on every call, so each call yields a new view model.
  @Override
  public ServicesSupportViewModel get() {
    return newInstance(servicesInteractorProvider.get(), servicesMapperProvider.get(), applicationProvider.get(), resourcesProvider.get(), navigationProvider.get());
  }

  // Only stores the given a_2 values; nothing is fetched until get() runs.
  public static ServicesSupportViewModel_Factory create(
      a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<ServicesMapper> servicesMapperProvider, a_2<Application> applicationProvider,
      a_2<Resources> resourcesProvider, a_2<Navigator> navigationProvider) {
    return new ServicesSupportViewModel_Factory(servicesInteractorProvider, servicesMapperProvider, applicationProvider, resourcesProvider, navigationProvider);
  }

  // Order differs from the sibling factories: interactor and mapper first, navigator last,
  // matching ServicesSupportViewModel's constructor.
  public static ServicesSupportViewModel newInstance(ServicesInteractor servicesInteractor,
      ServicesMapper servicesMapper, Application application, Resources resources,
      Navigator navigation) {
    return new ServicesSupportViewModel(servicesInteractor, servicesMapper, application, resources, navigation);
  }
}
