package ru.melvilor.dmbonus.presentation.cabinet.address.list;

import android.app.Application;

import auth.LogoutInteractor;

import addresses.AddressRepository;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper;

/**
 * Builds CabinetAddressesViewModel from five providers.
 */
public final class CabinetAddressesViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<AddressRepository> addressRepositoryProvider;

  private final a_2<CabinetAddressListItemMapper> addressMapperProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  public CabinetAddressesViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<AddressRepository> addressRepositoryProvider,
      a_2<CabinetAddressListItemMapper> addressMapperProvider,
      a_2<LogoutInteractor> logoutInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.addressMapperProvider = addressMapperProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  /**
   * All five providers are read on every call, so each call yields a new view model with fresh
   * dependency lookups.
   */
  @Override
  public CabinetAddressesViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), addressRepositoryProvider.get(), addressMapperProvider.get(), logoutInteractorProvider.get());
  }

  public static CabinetAddressesViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<AddressRepository> addressRepositoryProvider,
      a_2<CabinetAddressListItemMapper> addressMapperProvider,
      a_2<LogoutInteractor> logoutInteractorProvider) {
    return new CabinetAddressesViewModel_Factory(appProvider, navProvider, addressRepositoryProvider, addressMapperProvider, logoutInteractorProvider);
  }

  /**
   * Arguments pass to the constructor in the same order; swapping same-typed ones would compile
   * only if types match, so keep the order in step with the constructor.
   */
  public static CabinetAddressesViewModel newInstance(Application app, Navigator nav,
      AddressRepository addressRepository, CabinetAddressListItemMapper addressMapper,
      LogoutInteractor logoutInteractor) {
    return new CabinetAddressesViewModel(app, nav, addressRepository, addressMapper, logoutInteractor);
  }
}
