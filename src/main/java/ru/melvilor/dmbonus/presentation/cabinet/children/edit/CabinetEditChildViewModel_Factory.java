/*
 * Supplies CabinetEditChildViewModel objects for injection. create() wraps six providers in a
 * factory. get() draws one value from each provider in constructor order, and newInstance() passes
 * them straight to the view model constructor.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.edit;

import android.app.Application;

import children.ChildrenRepository;

import logout.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper;
import ru.melvilor.dmbonus.model.domain.cabinet.child.Child;

/**
 * Builds a CabinetEditChildViewModel from six Provider sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetEditChildViewModel_Factory implements Provider<CabinetEditChildViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<CabinetBirthdayMapper> birthdayMapperProvider;

  private final Provider<ChildrenRepository> childrenRepositoryProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Child.Converter> childConverterProvider;

  /**
   * All six arguments are positional in the constructor, create(), get() and newInstance(). Any
   * change to the view model constructor must keep their order aligned across all four.
   */
  public CabinetEditChildViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<ChildrenRepository> childrenRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Child.Converter> childConverterProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.birthdayMapperProvider = birthdayMapperProvider;
    this.childrenRepositoryProvider = childrenRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.childConverterProvider = childConverterProvider;
  }

  @Override
  public CabinetEditChildViewModel get() {
    // Providers are read in field order, application first and child converter last. Each call
    // builds a new view model, while reuse of the dependencies depends on each provider.
    return newInstance(appProvider.get(), navProvider.get(), birthdayMapperProvider.get(), childrenRepositoryProvider.get(), logoutInteractorProvider.get(), childConverterProvider.get());
  }

  public static CabinetEditChildViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<ChildrenRepository> childrenRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Child.Converter> childConverterProvider) {
    return new CabinetEditChildViewModel_Factory(appProvider, navProvider, birthdayMapperProvider, childrenRepositoryProvider, logoutInteractorProvider, childConverterProvider);
  }

  /**
   * Static entry point that builds the view model from six ready values with no Provider involved.
   * It is also what get() delegates to, so both paths construct the object identically.
   */
  public static CabinetEditChildViewModel newInstance(Application app, Navigator nav,
      CabinetBirthdayMapper birthdayMapper, ChildrenRepository childrenRepository,
      LogoutInteractor logoutInteractor, Child.Converter childConverter) {
    return new CabinetEditChildViewModel(app, nav, birthdayMapper, childrenRepository, logoutInteractor, childConverter);
  }
}
