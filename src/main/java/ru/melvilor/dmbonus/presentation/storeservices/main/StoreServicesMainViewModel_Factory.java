package ru.melvilor.dmbonus.presentation.storeservices.main;

import android.app.Application;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;

public final class StoreServicesMainViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<StoreServicesInteractor> storeServicesInteractorProvider;

  public StoreServicesMainViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<StoreServicesInteractor> storeServicesInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
  }

  /**
   * Argument order must match newInstance: application, then navigator, then interactor. All three
   * get() calls run again on every build, so nothing is cached between view models.
   */
  @Override
  public StoreServicesMainViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), storeServicesInteractorProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key factories, which return one shared
   * instance.
   */
  public static StoreServicesMainViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<StoreServicesInteractor> storeServicesInteractorProvider) {
    return new StoreServicesMainViewModel_Factory(appProvider, navProvider, storeServicesInteractorProvider);
  }

  public static StoreServicesMainViewModel newInstance(Application app, Navigator nav,
      StoreServicesInteractor storeServicesInteractor) {
    return new StoreServicesMainViewModel(app, nav, storeServicesInteractor);
  }
}
