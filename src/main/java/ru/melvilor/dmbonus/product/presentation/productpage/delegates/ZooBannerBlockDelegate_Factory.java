/*
 * Creates ZooBannerBlockDelegate objects for Dagger from six providers: auth state, banner slots,
 * location, an ads label delegate, app preferences and navigation. The constructor or create
 * stores the providers. Each get reads every provider once and passes the results to newInstance,
 * which calls the delegate's constructor. Nothing is cached here, so each get returns a new
 * delegate, and whether the dependencies are shared is up to their providers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class ZooBannerBlockDelegate_Factory implements Factory<ZooBannerBlockDelegate> {
  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  /**
   * This field holds a provider of BannerSlotsUseCase, whatever its getter-like name suggests.
   */
  private final Provider<BannerSlotsUseCase> getSlotsInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Despite its name, this field holds a provider of AdsLabelDelegate. The dmPreferences provider
   * below likewise carries AppPreferences.
   */
  private final Provider<AdsLabelDelegate> markAdvertisementDelegateProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Navigator> navProvider;

  /**
   * The parameters follow the order of newInstance and the delegate's constructor. No null checks
   * are made, so a null provider fails only when get runs.
   */
  public ZooBannerBlockDelegate_Factory(Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<BannerSlotsUseCase> getSlotsInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AdsLabelDelegate> markAdvertisementDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Navigator> navProvider) {
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.getSlotsInteractorProvider = getSlotsInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.markAdvertisementDelegateProvider = markAdvertisementDelegateProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.navProvider = navProvider;
  }

  public static ZooBannerBlockDelegate_Factory create(
      Provider<AuthStateInteractor> authStateInteractor,
      Provider<BannerSlotsUseCase> getSlotsInteractor,
      Provider<LocationRepository> locationRepository,
      Provider<AdsLabelDelegate> markAdvertisementDelegate,
      Provider<AppPreferences> dmPreferences, Provider<Navigator> nav) {
    return new ZooBannerBlockDelegate_Factory(authStateInteractor, getSlotsInteractor, locationRepository, markAdvertisementDelegate, dmPreferences, nav);
  }

  /**
   * The six arguments reach ZooBannerBlockDelegate's constructor by position, so this order must
   * follow that constructor. All the types differ, so a misordered call does not compile.
   */
  public static ZooBannerBlockDelegate newInstance(AuthStateInteractor authStateInteractor,
      BannerSlotsUseCase getSlotsInteractor, LocationRepository locationRepository,
      AdsLabelDelegate markAdvertisementDelegate, AppPreferences dmPreferences,
      Navigator nav) {
    return new ZooBannerBlockDelegate(authStateInteractor, getSlotsInteractor, locationRepository, markAdvertisementDelegate, dmPreferences, nav);
  }

  @Override
  public ZooBannerBlockDelegate get() {
    return newInstance(authStateInteractorProvider.get(), getSlotsInteractorProvider.get(), locationRepositoryProvider.get(), markAdvertisementDelegateProvider.get(), dmPreferencesProvider.get(), navProvider.get());
  }
}
