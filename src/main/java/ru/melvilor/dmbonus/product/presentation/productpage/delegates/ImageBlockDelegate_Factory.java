/*
 * Builds an ImageBlockDelegate from seven providers: a product URL builder, a favorites checker,
 * an Exchanger, a product delegate params mapper, navigation, analytics and feature flags. The
 * constructor and create only capture the providers. get resolves all seven in order and forwards
 * them to newInstance, which invokes the constructor. Each get call therefore yields a distinct
 * delegate, and whether the dependencies are shared depends on each provider's scope.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker;
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;

public final class ImageBlockDelegate_Factory implements Factory<ImageBlockDelegate> {
  private final Provider<ProductUrlBuilder> productSharedLinkInteractorProvider;

  private final Provider<FavoritesChecker> getIsFavoriteInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * The parameter order here must match create, newInstance and the delegate's constructor. All
   * seven types differ, so a mismatch is a compile error.
   */
  public ImageBlockDelegate_Factory(
      Provider<ProductUrlBuilder> productSharedLinkInteractorProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<FeatureFlags> featureProvider) {
    this.productSharedLinkInteractorProvider = productSharedLinkInteractorProvider;
    this.getIsFavoriteInteractorProvider = getIsFavoriteInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureProvider = featureProvider;
  }

  public static ImageBlockDelegate_Factory create(
      Provider<ProductUrlBuilder> productSharedLinkInteractorProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<FeatureFlags> featureProvider) {
    // create is a plain wrapper around the constructor and does no caching, so calling it twice
    // gives two factories over the same providers.
    return new ImageBlockDelegate_Factory(productSharedLinkInteractorProvider, getIsFavoriteInteractorProvider, exchangerProvider, productDelegateParamsMapperProvider, navProvider, analyticsProvider, featureProvider);
  }

  public static ImageBlockDelegate newInstance(
      ProductUrlBuilder productSharedLinkInteractor,
      FavoritesChecker getIsFavoriteInteractor, Exchanger exchanger,
      ProductDelegateParamsMapper productDelegateParamsMapper, Navigator nav,
      Analytics analytics, FeatureFlags feature) {
    return new ImageBlockDelegate(productSharedLinkInteractor, getIsFavoriteInteractor, exchanger, productDelegateParamsMapper, nav, analytics, feature);
  }

  @Override
  public ImageBlockDelegate get() {
    // Provider calls run left to right, from the URL builder to feature flags. An exception from
    // any of them stops get before the remaining providers are consulted and before the delegate
    // exists.
    return newInstance(productSharedLinkInteractorProvider.get(), getIsFavoriteInteractorProvider.get(), exchangerProvider.get(), productDelegateParamsMapperProvider.get(), navProvider.get(), analyticsProvider.get(), featureProvider.get());
  }
}
