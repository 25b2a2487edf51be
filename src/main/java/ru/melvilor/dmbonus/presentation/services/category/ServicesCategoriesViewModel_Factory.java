/*
 * Builds ServicesCategoriesViewModel instances from six javax.inject providers: the services
 * interactor, the authorization checker, the services mapper, the Application, Resources and the
 * Navigator. The providers are stored once, at construction. Every get() resolves each of them and
 * hands the values to newInstance, which passes them by position to the ViewModel constructor.
 */
package ru.melvilor.dmbonus.presentation.services.category;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.services.ServicesMapper;

import interactors.ServicesInteractor;

import auth.UserAuthorizationChecker;

import ru.melvilor.dmbonus.nav.Navigator;

public final class ServicesCategoriesViewModel_Factory implements Provider<ServicesCategoriesViewModel> {
  private final Provider<ServicesInteractor> servicesInteractorProvider;

  /**
   * Supplies the UserAuthorizationChecker that becomes the ViewModel's second constructor
   * argument; it is resolved again on every get().
   */
  private final Provider<UserAuthorizationChecker> isUserAuthorizedProvider;

  private final Provider<ServicesMapper> servicesMapperProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Navigator> navigationProvider;

  public ServicesCategoriesViewModel_Factory(
      Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<UserAuthorizationChecker> isUserAuthorizedProvider,
      Provider<ServicesMapper> servicesMapperProvider, Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Navigator> navigationProvider) {
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.isUserAuthorizedProvider = isUserAuthorizedProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ServicesCategoriesViewModel get() {
    // Each call queries all six providers, left to right, and builds a fresh ViewModel; nothing is
    // cached between calls.
    return newInstance(servicesInteractorProvider.get(), isUserAuthorizedProvider.get(), servicesMapperProvider.get(), applicationProvider.get(), resourcesProvider.get(), navigationProvider.get());
  }

  public static ServicesCategoriesViewModel_Factory create(
      Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<UserAuthorizationChecker> isUserAuthorizedProvider,
      Provider<ServicesMapper> servicesMapperProvider, Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Navigator> navigationProvider) {
    return new ServicesCategoriesViewModel_Factory(servicesInteractorProvider, isUserAuthorizedProvider, servicesMapperProvider, applicationProvider, resourcesProvider, navigationProvider);
  }

  /**
   * This ServicesInteractor is the type imported from the interactors package, not the type of the
   * same simple name used by the order list factory. The argument order here must match the
   * ViewModel constructor exactly, because the values are passed by position.
   */
  public static ServicesCategoriesViewModel newInstance(ServicesInteractor servicesInteractor,
      UserAuthorizationChecker isUserAuthorized, ServicesMapper servicesMapper, Application app,
      Resources resources, Navigator navigation) {
    return new ServicesCategoriesViewModel(servicesInteractor, isUserAuthorized, servicesMapper, app, resources, navigation);
  }
}
