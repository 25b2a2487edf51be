package ru.melvilor.dmbonus.presentation.services.category;

import android.app.Application;
import android.content.res.Resources;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.services.ServicesMapper;

import interactors.ServicesInteractor;

import auth.UserAuthorizationChecker;

import navigation.Navigator;

/**
 * Every get() builds a new ServicesCategoriesViewModel from six providers; nothing is cached.
 */
public final class ServicesCategoriesViewModel_Factory implements a_2<ServicesCategoriesViewModel> {
  private final a_2<ServicesInteractor> servicesInteractorProvider;

  private final a_2<UserAuthorizationChecker> isUserAuthorizedProvider;

  private final a_2<ServicesMapper> servicesMapperProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<Navigator> navigationProvider;

  /**
   * Parameter order here, in create() and in newInstance() must stay aligned, because each
   * provider is stored under its own field.
   */
  public ServicesCategoriesViewModel_Factory(
      a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<UserAuthorizationChecker> isUserAuthorizedProvider,
      a_2<ServicesMapper> servicesMapperProvider, a_2<Application> applicationProvider,
      a_2<Resources> resourcesProvider, a_2<Navigator> navigationProvider) {
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.isUserAuthorizedProvider = isUserAuthorizedProvider;
    this.servicesMapperProvider = servicesMapperProvider;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ServicesCategoriesViewModel get() {
    // Arguments follow the constructor order: interactor, checker, mapper, application, resources,
    // navigator. All six providers are read on each call.
    return newInstance(servicesInteractorProvider.get(), isUserAuthorizedProvider.get(), servicesMapperProvider.get(), applicationProvider.get(), resourcesProvider.get(), navigationProvider.get());
  }

  public static ServicesCategoriesViewModel_Factory create(
      a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<UserAuthorizationChecker> isUserAuthorizedProvider,
      a_2<ServicesMapper> servicesMapperProvider, a_2<Application> applicationProvider,
      a_2<Resources> resourcesProvider, a_2<Navigator> navigationProvider) {
    return new ServicesCategoriesViewModel_Factory(servicesInteractorProvider, isUserAuthorizedProvider, servicesMapperProvider, applicationProvider, resourcesProvider, navigationProvider);
  }

  /**
   * Builds the view model from ready instances, bypassing the providers. Keep the argument order
   * matched to the ServicesCategoriesViewModel constructor.
   */
  public static ServicesCategoriesViewModel newInstance(ServicesInteractor servicesInteractor,
      UserAuthorizationChecker isUserAuthorized, ServicesMapper servicesMapper, Application app,
      Resources resources, Navigator navigation) {
    return new ServicesCategoriesViewModel(servicesInteractor, isUserAuthorized, servicesMapper, app, resources, navigation);
  }
}
