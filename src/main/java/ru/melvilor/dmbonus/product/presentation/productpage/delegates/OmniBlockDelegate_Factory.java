/*
 * Builds an OmniBlockDelegate from resource, navigator and feature flag providers, with the same
 * shape as the Mokka factory. Providers are stored at construction, resolved in get and passed to
 * newInstance, which always constructs a new delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class OmniBlockDelegate_Factory implements Factory<OmniBlockDelegate> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  public OmniBlockDelegate_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
  }

  public static OmniBlockDelegate_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    return new OmniBlockDelegate_Factory(resManagerProvider, navProvider, featureProvider);
  }

  /**
   * newInstance takes ready instances instead of providers, so it can build the delegate without
   * any provider. Its arguments must follow the constructor order: resources, navigator, feature
   * flags.
   */
  public static OmniBlockDelegate newInstance(ResourceManager resManager, Navigator nav,
      FeatureFlags feature) {
    return new OmniBlockDelegate(resManager, nav, feature);
  }

  @Override
  public OmniBlockDelegate get() {
    return newInstance(resManagerProvider.get(), navProvider.get(), featureProvider.get());
  }
}
