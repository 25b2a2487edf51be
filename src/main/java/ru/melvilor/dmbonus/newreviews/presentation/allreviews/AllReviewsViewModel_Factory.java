/*
 * Builds an AllReviewsViewModel from twenty-one providers: twenty supply constructor arguments,
 * and the last fills the dependencyProvider field once the object exists. create() stores the
 * providers, get() resolves each one and calls newInstance() before setting that field, and
 * newInstance() is the plain constructor call without the field. Every constructor argument passes
 * by position through the constructor, create(), the get() call and newInstance(). Adding or
 * removing a dependency means editing all of them in the same order as the view model's own
 * constructor.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.delegates.NewReviewDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.ReviewsMediaCarouselDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class AllReviewsViewModel_Factory implements Factory<AllReviewsViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<ReviewInteractor> reviewsInteractorProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<NewReviewsMapper> newReviewsMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<NewReviewDelegate> reviewDelegateProvider;

  private final Provider<ReviewsMediaCarouselDelegate> reviewsMediaCarouselDelegateProvider;

  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter> reviewsAnalyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter> profileAnalyticsProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider;

  /**
   * This yields a BasketListFacade, passed as the sixteenth argument to the view model's
   * constructor.
   */
  private final Provider<BasketListFacade> basketListInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * This yields a GoodBasketStatusCalculator, passed as the eighteenth constructor argument.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  /**
   * This yields a CartFeatureFlags object, passed as the twentieth and last constructor argument.
   */
  private final Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider;

  /**
   * This is the only provider not handed to the constructor. get() writes its value into the view
   * model's field after construction, matching what AllReviewsViewModel_MembersInjector does.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * The constructor stores providers without calling them, so no dependency is built until get()
   * runs. A null provider passed here fails only when get() calls it.
   */
  public AllReviewsViewModel_Factory(Provider<Navigator> navProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<NewReviewsMapper> newReviewsMapperProvider,
      Provider<Exchanger> exchangerProvider, Provider<NewReviewDelegate> reviewDelegateProvider,
      Provider<ReviewsMediaCarouselDelegate> reviewsMediaCarouselDelegateProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter> reviewsAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter> profileAnalyticsProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.newReviewsMapperProvider = newReviewsMapperProvider;
    this.exchangerProvider = exchangerProvider;
    this.reviewDelegateProvider = reviewDelegateProvider;
    this.reviewsMediaCarouselDelegateProvider = reviewsMediaCarouselDelegateProvider;
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.reviewsAnalyticsProvider = reviewsAnalyticsProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.resManagerProvider = resManagerProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.reviewUpdatedInteractorProvider = reviewUpdatedInteractorProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.featureProvider = featureProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.isMinOrderQuantityEnabledInteractorProvider = isMinOrderQuantityEnabledInteractorProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AllReviewsViewModel get() {
    // Java evaluates these arguments left to right, so the twenty providers are queried in field
    // order before the constructor runs. If any provider throws, no view model is created and the
    // later providers are not called. Every get() call queries them all again and yields a new
    // view model, while whether the inner dependencies are shared depends on each provider's
    // binding.
    AllReviewsViewModel instance = newInstance(navProvider.get(), reviewsInteractorProvider.get(), goodsDelegateProvider.get(), newReviewsMapperProvider.get(), exchangerProvider.get(), reviewDelegateProvider.get(), reviewsMediaCarouselDelegateProvider.get(), productCardInteractorProvider.get(), analyticsProvider.get(), reviewsAnalyticsProvider.get(), profileAnalyticsProvider.get(), generalExceptionHandlerDelegateProvider.get(), resManagerProvider.get(), deepDiscountInteractorProvider.get(), reviewUpdatedInteractorProvider.get(), basketListInteractorProvider.get(), featureProvider.get(), getBasketStatusInteractorProvider.get(), productDelegateParamsMapperProvider.get(), isMinOrderQuantityEnabledInteractorProvider.get());
    // This is set only after the constructor returns, so the view model's constructor and field
    // initializers cannot rely on this value.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * This static entry point is equivalent to the constructor; it neither calls nor checks any
   * provider.
   */
  public static AllReviewsViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<NewReviewsMapper> newReviewsMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<NewReviewDelegate> reviewDelegateProvider,
      Provider<ReviewsMediaCarouselDelegate> reviewsMediaCarouselDelegateProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter> reviewsAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter> profileAnalyticsProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllReviewsViewModel_Factory(navProvider, reviewsInteractorProvider, goodsDelegateProvider, newReviewsMapperProvider, exchangerProvider, reviewDelegateProvider, reviewsMediaCarouselDelegateProvider, productCardInteractorProvider, analyticsProvider, reviewsAnalyticsProvider, profileAnalyticsProvider, generalExceptionHandlerDelegateProvider, resManagerProvider, deepDiscountInteractorProvider, reviewUpdatedInteractorProvider, basketListInteractorProvider, featureProvider, getBasketStatusInteractorProvider, productDelegateParamsMapperProvider, isMinOrderQuantityEnabledInteractorProvider, dependencyProvider);
  }

  /**
   * This is a plain constructor call for callers that already hold resolved dependencies. The
   * returned view model's dependencyProvider field is left for the caller to fill, as get() does,
   * or through AllReviewsViewModel_MembersInjector.
   */
  public static AllReviewsViewModel newInstance(Navigator nav,
      ReviewInteractor reviewsInteractor, GoodsDelegate goodsDelegate,
      NewReviewsMapper newReviewsMapper, Exchanger exchanger,
      NewReviewDelegate reviewDelegate, ReviewsMediaCarouselDelegate reviewsMediaCarouselDelegate,
      ProductCardInteractor productCardInteractor, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter reviewsAnalytics, ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter profileAnalytics,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, ResourceManager resManager,
      DeepDiscountInteractor deepDiscountInteractor,
      ReviewUpdatedInteractor reviewUpdatedInteractor,
      BasketListFacade basketListInteractor, FeatureFlags feature,
      GoodBasketStatusCalculator getBasketStatusInteractor,
      ProductDelegateParamsMapper productDelegateParamsMapper,
      CartFeatureFlags isMinOrderQuantityEnabledInteractor) {
    // The argument order mirrors the AllReviewsViewModel constructor, so for example nav goes
    // first and isMinOrderQuantityEnabledInteractor goes twentieth.
    return new AllReviewsViewModel(nav, reviewsInteractor, goodsDelegate, newReviewsMapper, exchanger, reviewDelegate, reviewsMediaCarouselDelegate, productCardInteractor, analytics, reviewsAnalytics, profileAnalytics, generalExceptionHandlerDelegate, resManager, deepDiscountInteractor, reviewUpdatedInteractor, basketListInteractor, feature, getBasketStatusInteractor, productDelegateParamsMapper, isMinOrderQuantityEnabledInteractor);
  }
}
