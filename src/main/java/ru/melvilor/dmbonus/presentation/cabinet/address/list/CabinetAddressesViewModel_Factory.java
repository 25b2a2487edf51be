/*
 * Builds CabinetAddressesViewModel instances from five providers: application, navigator, address
 * repository, list-item mapper and logout interactor. get resolves every provider in that order
 * each time it is called and passes the values to newInstance, so each call returns a new view
 * model. create only wraps the providers, and callers that already hold the dependencies can call
 * newInstance directly.
 */
package ru.melvilor.dmbonus.presentation.cabinet.address.list;

import android.app.Application;

import auth.LogoutInteractor;

import addresses.AddressRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper;

public final class CabinetAddressesViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<CabinetAddressListItemMapper> addressMapperProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  public CabinetAddressesViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AddressRepository> addressRepositoryProvider,
      Provider<CabinetAddressListItemMapper> addressMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.addressMapperProvider = addressMapperProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  @Override
  public CabinetAddressesViewModel get() {
    // Arguments are passed by position, so this order must match newInstance and the view model's
    // constructor.
    return newInstance(appProvider.get(), navProvider.get(), addressRepositoryProvider.get(), addressMapperProvider.get(), logoutInteractorProvider.get());
  }

  public static CabinetAddressesViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AddressRepository> addressRepositoryProvider,
      Provider<CabinetAddressListItemMapper> addressMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    return new CabinetAddressesViewModel_Factory(appProvider, navProvider, addressRepositoryProvider, addressMapperProvider, logoutInteractorProvider);
  }

  public static CabinetAddressesViewModel newInstance(Application app, Navigator nav,
      AddressRepository addressRepository, CabinetAddressListItemMapper addressMapper,
      LogoutInteractor logoutInteractor) {
    // Builds a new view model on every call; no instance is cached here.
    return new CabinetAddressesViewModel(app, nav, addressRepository, addressMapper, logoutInteractor);
  }
}
