package ru.melvilor.dmbonus.presentation.cabinet.children.list;

import android.app.Application;

import children.ChildrenRepository;

import logout.LogoutInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.child.CabinetChildListItemMapper;

/**
 * Builds a CabinetChildrenViewModel from five a_2 sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetChildrenViewModel_Factory implements a_2<CabinetChildrenViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<ChildrenRepository> childrenRepositoryProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  /**
   * Despite its name, this field supplies the CabinetChildListItemMapper that becomes the fifth
   * constructor argument.
   */
  private final a_2<CabinetChildListItemMapper> childItemStateFormatterProvider;

  public CabinetChildrenViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<ChildrenRepository> childrenRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<CabinetChildListItemMapper> childItemStateFormatterProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.childrenRepositoryProvider = childrenRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.childItemStateFormatterProvider = childItemStateFormatterProvider;
  }

  @Override
  public CabinetChildrenViewModel get() {
    // Calls get() on all five sources each time and always constructs a new view model. The
    // argument order must match the CabinetChildrenViewModel constructor.
    return newInstance(appProvider.get(), navProvider.get(), childrenRepositoryProvider.get(), logoutInteractorProvider.get(), childItemStateFormatterProvider.get());
  }

  public static CabinetChildrenViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<ChildrenRepository> childrenRepositoryProvider,
      a_2<LogoutInteractor> logoutInteractorProvider,
      a_2<CabinetChildListItemMapper> childItemStateFormatterProvider) {
    return new CabinetChildrenViewModel_Factory(appProvider, navProvider, childrenRepositoryProvider, logoutInteractorProvider, childItemStateFormatterProvider);
  }

  /**
   * Static, so a caller that already holds the five dependencies can build the view model without
   * a factory.
   */
  public static CabinetChildrenViewModel newInstance(Application app, Navigator nav,
      ChildrenRepository childrenRepository, LogoutInteractor logoutInteractor,
      CabinetChildListItemMapper childItemStateFormatter) {
    return new CabinetChildrenViewModel(app, nav, childrenRepository, logoutInteractor, childItemStateFormatter);
  }
}
