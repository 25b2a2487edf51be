/*
 * Builds BrandLinksBlockDelegate objects for Dagger from providers of a ProductPageBrandsMapper,
 * feature flags, a Navigator and a BuildConfigProvider. The providers are only stored until get(),
 * which resolves them in that order and passes the values to newInstance() to call the delegate's
 * constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBrandsMapper;

public final class BrandLinksBlockDelegate_Factory implements Factory<BrandLinksBlockDelegate> {
  private final Provider<ProductPageBrandsMapper> productPageBrandsMapperProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Holds a Provider of BuildConfigProvider, so the delegate receives the BuildConfigProvider
   * object obtained from it, not this provider.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public BrandLinksBlockDelegate_Factory(
      Provider<ProductPageBrandsMapper> productPageBrandsMapperProvider,
      Provider<FeatureFlags> featureProvider, Provider<Navigator> navProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.productPageBrandsMapperProvider = productPageBrandsMapperProvider;
    this.featureProvider = featureProvider;
    this.navProvider = navProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static BrandLinksBlockDelegate_Factory create(
      Provider<ProductPageBrandsMapper> productPageBrandsMapper,
      Provider<FeatureFlags> featureFlags, Provider<Navigator> nav,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new BrandLinksBlockDelegate_Factory(productPageBrandsMapper, featureFlags, nav, buildConfigProvider);
  }

  public static BrandLinksBlockDelegate newInstance(
      ProductPageBrandsMapper productPageBrandsMapper, FeatureFlags feature, Navigator nav,
      BuildConfigProvider buildConfig) {
    return new BrandLinksBlockDelegate(productPageBrandsMapper, feature, nav, buildConfig);
  }

  @Override
  public BrandLinksBlockDelegate get() {
    // Resolves all four providers on each call, so each delegate gets whatever instances the
    // providers yield at that moment.
    return newInstance(productPageBrandsMapperProvider.get(), featureProvider.get(), navProvider.get(), buildConfigProvider.get());
  }
}
