/*
 * Builds ClosableZooBannerInDmDelegate instances from five providers: AppPreferences,
 * AuthStateInteractor, Navigator, ResourceManager and FeatureFlags. The factory keeps only the
 * providers. get resolves each of them once per call and hands the results to newInstance, so each
 * get yields a new delegate built from freshly requested dependencies.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ClosableZooBannerInDmDelegate_Factory implements Factory<ClosableZooBannerInDmDelegate> {
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<FeatureFlags> featureProvider;

  public ClosableZooBannerInDmDelegate_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public ClosableZooBannerInDmDelegate get() {
    // Providers are resolved left to right. If one throws, the ones after it are not asked and no
    // delegate is returned from this call.
    return newInstance(dmPreferencesProvider.get(), authStateInteractorProvider.get(), navProvider.get(), resManagerProvider.get(), featureProvider.get());
  }

  /**
   * create stores the same five providers as the constructor and resolves none of them, so no
   * dependency object exists until get runs.
   */
  public static ClosableZooBannerInDmDelegate_Factory create(
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
    return new ClosableZooBannerInDmDelegate_Factory(dmPreferencesProvider, authStateInteractorProvider, navProvider, resManagerProvider, featureProvider);
  }

  /**
   * newInstance builds the delegate from objects already at hand, bypassing the providers. Its
   * parameter order matches the delegate constructor it calls, and each argument is passed on
   * unchanged.
   */
  public static ClosableZooBannerInDmDelegate newInstance(AppPreferences dmPreferences,
      AuthStateInteractor authStateInteractor, Navigator nav, ResourceManager resManager,
      FeatureFlags feature) {
    return new ClosableZooBannerInDmDelegate(dmPreferences, authStateInteractor, nav, resManager, feature);
  }
}
