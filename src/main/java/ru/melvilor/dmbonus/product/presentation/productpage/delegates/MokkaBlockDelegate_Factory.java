/*
 * Builds a MokkaBlockDelegate from resource, navigator and feature flag providers. The constructor
 * and create keep the providers, and get resolves all three. get passes them to newInstance, which
 * calls the delegate's constructor, so each get returns a fresh delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MokkaBlockDelegate_Factory implements Factory<MokkaBlockDelegate> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  public MokkaBlockDelegate_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
  }

  public static MokkaBlockDelegate_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    return new MokkaBlockDelegate_Factory(resManagerProvider, navProvider, featureProvider);
  }

  public static MokkaBlockDelegate newInstance(ResourceManager resManager, Navigator nav,
      FeatureFlags feature) {
    return new MokkaBlockDelegate(resManager, nav, feature);
  }

  @Override
  public MokkaBlockDelegate get() {
    // Resolution order is resources, navigator, then feature flags. If an earlier provider throws,
    // the later ones are not called and no delegate is made.
    return newInstance(resManagerProvider.get(), navProvider.get(), featureProvider.get());
  }
}
