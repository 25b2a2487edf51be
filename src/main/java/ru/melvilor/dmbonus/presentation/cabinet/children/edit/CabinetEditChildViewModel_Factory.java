package ru.melvilor.dmbonus.presentation.cabinet.children.edit;

import android.app.Application;

import children.ChildrenRepository;

import logout.LogoutInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper;
import ru.melvilor.dmbonus.model.domain.cabinet.child.Child;

/**
 * Builds a CabinetEditChildViewModel from six a_2 sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetEditChildViewModel_Factory implements a_2<CabinetEditChildViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<CabinetBirthdayMapper> birthdayMapperProvider;

  private final a_2<ChildrenRepository> childrenRepositoryProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  private final a_2<Child.Converter> childConverterProvider;

  public CabinetEditChildViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<CabinetBirthdayMapper> birthdayMapperProvider,
      a_2<ChildrenRepository> childrenRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<Child.Converter> childConverterProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.birthdayMapperProvider = birthdayMapperProvider;
    this.childrenRepositoryProvider = childrenRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.childConverterProvider = childConverterProvider;
  }

  @Override
  public CabinetEditChildViewModel get() {
    // Calls get() on all six sources each time and always constructs a new view model. The
    // argument order must match the CabinetEditChildViewModel constructor: app, nav, birthday
    // mapper, repository, logout interactor, converter.
    return newInstance(appProvider.get(), navProvider.get(), birthdayMapperProvider.get(), childrenRepositoryProvider.get(), logoutInteractorProvider.get(), childConverterProvider.get());
  }

  public static CabinetEditChildViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<CabinetBirthdayMapper> birthdayMapperProvider,
      a_2<ChildrenRepository> childrenRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<Child.Converter> childConverterProvider) {
    return new CabinetEditChildViewModel_Factory(appProvider, navProvider, birthdayMapperProvider, childrenRepositoryProvider, logoutInteractorProvider, childConverterProvider);
  }

  /**
   * Static, so a caller that already holds the six dependencies can build the view model without a
   * factory. The Child.Converter is passed last.
   */
  public static CabinetEditChildViewModel newInstance(Application app, Navigator nav,
      CabinetBirthdayMapper birthdayMapper, ChildrenRepository childrenRepository,
      LogoutInteractor logoutInteractor, Child.Converter childConverter) {
    return new CabinetEditChildViewModel(app, nav, birthdayMapper, childrenRepository, logoutInteractor, childConverter);
  }
}
