/*
 * Assembles ProductCardRepositoryImpl for the Dagger graph from six dependencies, among them the
 * products API, feature flags and app preferences. create only stores the providers, so nothing is
 * resolved until get() runs.
 */
package ru.melvilor.dmbonus.product.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter;
import ru.melvilor.dmbonus.network.products.ProductsApi;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.preferences.AppPreferences;

/**
 * Supplies ProductCardRepositoryImpl from six providers. Each get() creates a new repository
 * instead of reusing an earlier one.
 */
public final class ProductCardRepositoryImpl_Factory implements Factory<ProductCardRepositoryImpl> {
  private final Provider<ProductsApi> productsApiProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Holds the RequiredAddressFormatter that get() resolves and newInstance passes as the
   * constructor's fifth argument.
   */
  private final Provider<RequiredAddressFormatter> getRequiredAddressProductsFilterInteractorProvider;

  private final Provider<ProductBuyNowRepository> buyNowRepositoryProvider;

  public ProductCardRepositoryImpl_Factory(Provider<ProductsApi> productsApiProvider,
      Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<RequiredAddressFormatter> getRequiredAddressProductsFilterInteractorProvider,
      Provider<ProductBuyNowRepository> buyNowRepositoryProvider) {
    this.productsApiProvider = productsApiProvider;
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.getRequiredAddressProductsFilterInteractorProvider = getRequiredAddressProductsFilterInteractorProvider;
    this.buyNowRepositoryProvider = buyNowRepositoryProvider;
  }

  @Override
  public ProductCardRepositoryImpl get() {
    // Each of the six providers is queried once per call, in field order, and the results are
    // passed by position. Because every parameter of newInstance has a distinct type, a misplaced
    // argument fails to compile instead of injecting the wrong object.
    return newInstance(productsApiProvider.get(), resManagerProvider.get(), featureProvider.get(), dmPreferencesProvider.get(), getRequiredAddressProductsFilterInteractorProvider.get(), buyNowRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so building the factory never triggers
   * construction of the API, preferences or other dependencies.
   */
  public static ProductCardRepositoryImpl_Factory create(Provider<ProductsApi> productsApiProvider,
      Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<RequiredAddressFormatter> getRequiredAddressProductsFilterInteractorProvider,
      Provider<ProductBuyNowRepository> buyNowRepositoryProvider) {
    return new ProductCardRepositoryImpl_Factory(productsApiProvider, resManagerProvider, featureProvider, dmPreferencesProvider, getRequiredAddressProductsFilterInteractorProvider, buyNowRepositoryProvider);
  }

  /**
   * Builds the repository from dependencies that are already resolved, keeping the same parameter
   * order as the constructor call below. This lets code that already holds all six objects skip
   * the provider layer.
   */
  public static ProductCardRepositoryImpl newInstance(ProductsApi productsApi,
      ResourceManager resManager, FeatureFlags feature, AppPreferences dmPreferences,
      RequiredAddressFormatter getRequiredAddressProductsFilterInteractor,
      ProductBuyNowRepository buyNowRepository) {
    return new ProductCardRepositoryImpl(productsApi, resManager, feature, dmPreferences, getRequiredAddressProductsFilterInteractor, buyNowRepository);
  }
}
