/*
 * Supplies CabinetChildrenViewModel objects for injection. create() wraps five providers in a
 * factory. get() draws one value from each provider in constructor order, and newInstance() passes
 * them to the view model constructor.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list;

import android.app.Application;

import children.ChildrenRepository;

import logout.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.child.CabinetChildListItemMapper;

/**
 * Builds a CabinetChildrenViewModel from five Provider sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetChildrenViewModel_Factory implements Provider<CabinetChildrenViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ChildrenRepository> childrenRepositoryProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  /**
   * Despite its name, this field supplies the CabinetChildListItemMapper that becomes the
   * constructor's fifth and last argument.
   */
  private final Provider<CabinetChildListItemMapper> childItemStateFormatterProvider;

  /**
   * All five arguments are positional here, in create(), get() and newInstance(). A change to the
   * view model constructor must keep their order aligned.
   */
  public CabinetChildrenViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ChildrenRepository> childrenRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetChildListItemMapper> childItemStateFormatterProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.childrenRepositoryProvider = childrenRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.childItemStateFormatterProvider = childItemStateFormatterProvider;
  }

  @Override
  public CabinetChildrenViewModel get() {
    // Each call queries all five providers again and builds a new view model. Whether repository,
    // interactor or mapper are shared depends on the providers passed in.
    return newInstance(appProvider.get(), navProvider.get(), childrenRepositoryProvider.get(), logoutInteractorProvider.get(), childItemStateFormatterProvider.get());
  }

  public static CabinetChildrenViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ChildrenRepository> childrenRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetChildListItemMapper> childItemStateFormatterProvider) {
    return new CabinetChildrenViewModel_Factory(appProvider, navProvider, childrenRepositoryProvider, logoutInteractorProvider, childItemStateFormatterProvider);
  }

  /**
   * Static, so a caller holding the five values can build the view model without a factory. get()
   * delegates here too.
   */
  public static CabinetChildrenViewModel newInstance(Application app, Navigator nav,
      ChildrenRepository childrenRepository, LogoutInteractor logoutInteractor,
      CabinetChildListItemMapper childItemStateFormatter) {
    return new CabinetChildrenViewModel(app, nav, childrenRepository, logoutInteractor, childItemStateFormatter);
  }
}
