/*
 * Builds ServicesSupportViewModel objects from five stored Provider sources: the services
 * interactor, the services mapper, Application, Resources and the navigator. The constructor and
 * create() just keep them. get() draws one value from each, and newInstance() forwards them in
 * that same order to the view model constructor. The ServicesInteractor type here is imported from
 * the interactor package, not from ru.melvilor.dmbonus.servicesjournal.domain as in the product
 * list factory.
 */
package ru.melvilor.dmbonus.presentation.services.support;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.mapper.services.ServicesMapper;
import interactor.ServicesInteractor;

/**
 * Unchecked and raw-type warnings are suppressed because the class implements Provider without a type
 * argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesSupportViewModel_Factory implements Provider {
  // The fields follow the constructor's order, and get() uses the same order when it calls
  // newInstance(). Reordering the arguments in one of these places needs the same change in the
  // others.
  private final Provider<ServicesInteractor> servicesInteractorProvider;

  private final Provider<ServicesMapper> servicesMapperProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Navigator> navigationProvider;

  // No null check is made here, so a null provider fails only when get() calls it.
  public ServicesSupportViewModel_Factory(Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<ServicesMapper> servicesMapperProvider, Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Navigator> navigationProvider) {
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
  }

  // Calls get() on all five Provider fields on every call, so each call yields a new view model.
  @Override
  public ServicesSupportViewModel get() {
    return newInstance(servicesInteractorProvider.get(), servicesMapperProvider.get(), applicationProvider.get(), resourcesProvider.get(), navigationProvider.get());
  }

  // Only stores the given Provider values; nothing is fetched until get() runs.
  public static ServicesSupportViewModel_Factory create(
      Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<ServicesMapper> servicesMapperProvider, Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Navigator> navigationProvider) {
    return new ServicesSupportViewModel_Factory(servicesInteractorProvider, servicesMapperProvider, applicationProvider, resourcesProvider, navigationProvider);
  }

  // Can be called without providers when all five values are already available. It makes no checks
  // before calling the constructor.
  public static ServicesSupportViewModel newInstance(ServicesInteractor servicesInteractor,
      ServicesMapper servicesMapper, Application application, Resources resources,
      Navigator navigation) {
    return new ServicesSupportViewModel(servicesInteractor, servicesMapper, application, resources, navigation);
  }
}
