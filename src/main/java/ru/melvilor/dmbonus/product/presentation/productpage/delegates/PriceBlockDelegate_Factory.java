/*
 * Builds a PriceBlockDelegate from ten providers: a deep discount interactor, the product page
 * price mapper, a favorites categories delegate, a CumulativeDiscountBlockDelegate, a clipboard
 * helper, a PromoReporter, analytics, resources, navigation and feature flags. The constructor and
 * create only capture the providers. get resolves them all in one pass and hands them to
 * newInstance, which invokes the delegate constructor, so each get yields a separate delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoritesCategoriesDelegate2;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePriceMapper;
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class PriceBlockDelegate_Factory implements Factory<PriceBlockDelegate> {
  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<ProductPagePriceMapper> productPagePriceMapperProvider;

  private final Provider<FavoritesCategoriesDelegate2> favoritesCategoriesDelegateProvider;

  /**
   * This dependency is another block delegate rather than a service. The factory passes along
   * whatever its provider returns and does not cache it, so sharing across price delegates depends
   * on that provider's scope.
   */
  private final Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider;

  private final Provider<ClipboardHelper> clipboardManagerProvider;

  /**
   * The reporter type is written with its full package name instead of being imported. It must
   * stay the same PromoReporter type used in the delegate's constructor.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * All ten parameter types differ, so an argument swapped between this constructor, create and
   * newInstance fails to compile instead of wiring the wrong dependency.
   */
  public PriceBlockDelegate_Factory(
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ProductPagePriceMapper> productPagePriceMapperProvider,
      Provider<FavoritesCategoriesDelegate2> favoritesCategoriesDelegateProvider,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider,
      Provider<ClipboardHelper> clipboardManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider) {
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.productPagePriceMapperProvider = productPagePriceMapperProvider;
    this.favoritesCategoriesDelegateProvider = favoritesCategoriesDelegateProvider;
    this.cumulativeDiscountBlockDelegateProvider = cumulativeDiscountBlockDelegateProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.promoAnalyticsProvider = promoAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
  }

  public static PriceBlockDelegate_Factory create(
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ProductPagePriceMapper> productPagePriceMapperProvider,
      Provider<FavoritesCategoriesDelegate2> favoritesCategoriesDelegateProvider,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider,
      Provider<ClipboardHelper> clipboardManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider) {
    return new PriceBlockDelegate_Factory(deepDiscountInteractorProvider, productPagePriceMapperProvider, favoritesCategoriesDelegateProvider, cumulativeDiscountBlockDelegateProvider, clipboardManagerProvider, promoAnalyticsProvider, analyticsProvider, resManagerProvider, navProvider, featureProvider);
  }

  /**
   * newInstance is the direct path: callers holding ready instances can build the delegate with no
   * providers involved. get relies on it for the same construction.
   */
  public static PriceBlockDelegate newInstance(
      DeepDiscountInteractor deepDiscountInteractor,
      ProductPagePriceMapper productPagePriceMapper,
      FavoritesCategoriesDelegate2 favoritesCategoriesDelegate,
      CumulativeDiscountBlockDelegate cumulativeDiscountBlockDelegate,
      ClipboardHelper clipboardManager, ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter promoAnalytics,
      Analytics analytics, ResourceManager resManager, Navigator nav, FeatureFlags feature) {
    return new PriceBlockDelegate(deepDiscountInteractor, productPagePriceMapper, favoritesCategoriesDelegate, cumulativeDiscountBlockDelegate, clipboardManager, promoAnalytics, analytics, resManager, nav, feature);
  }

  @Override
  public PriceBlockDelegate get() {
    // Java evaluates these ten calls left to right, from the deep discount interactor to feature
    // flags. If any provider throws, the ones after it are skipped and no delegate is constructed.
    return newInstance(deepDiscountInteractorProvider.get(), productPagePriceMapperProvider.get(), favoritesCategoriesDelegateProvider.get(), cumulativeDiscountBlockDelegateProvider.get(), clipboardManagerProvider.get(), promoAnalyticsProvider.get(), analyticsProvider.get(), resManagerProvider.get(), navProvider.get(), featureProvider.get());
  }
}
