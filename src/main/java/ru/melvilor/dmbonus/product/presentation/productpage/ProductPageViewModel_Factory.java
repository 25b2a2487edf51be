package ru.melvilor.dmbonus.product.presentation.productpage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider;
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor;
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate;
import ru.melvilor.dmbonus.uimapper.networkerrors.NetworkErrorsMapper;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor;
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.product.domain.delegate.ProductRecommendationBannerDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.AddingAsPackageBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BasketBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BoxesBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandLinksBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.CharacteristicsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.CumulativeDiscountBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DeliveryBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DescriptionBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DocumentsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.DolyameBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ImageBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.MokkaBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.NameAndRatingBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.OmniBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PriceBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PricesMayDifferBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductPageAnalyticsDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromocodesAndPromosBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.QuestionsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsBuyWithBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsMayLikeBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSimilarBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsSpecialBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RefundRulesBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ReviewsQuestionsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.SizesBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.VariationsBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.VideoBlockDelegate;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ZooBannerBlockDelegate;

/**
 * Builds a ProductPageViewModel from 57 providers. 56 of them feed the view model's constructor,
 * and the last, dependencyProvider, is written into a field once the instance exists. Every
 * provider is held as given and is not queried until get() runs, so building the factory itself
 * resolves no dependency.
 */
public final class ProductPageViewModel_Factory implements Factory<ProductPageViewModel> {
  /**
   * All provider fields are final, so the set of dependency sources is fixed for the life of the
   * factory. Only the values they hand out on each get() can differ.
   */
  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider;

  /**
   * Field names here follow the view model's parameter names, such as feature, nav and resManager,
   * and not the type names. Renaming a field does not touch the view model, but the order of use
   * in get() must still follow newInstance.
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter> triggerProductAnalyticsProvider;

  private final Provider<ProductRecommendationBannerDelegate> productRecommendationBannerDelegateProvider;

  private final Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegateProvider;

  private final Provider<ProductUrlBuilder> productSharedLinkInteractorProvider;

  private final Provider<FavoritesChecker> getIsFavoriteInteractorProvider;

  private final Provider<ImageBlockDelegate> imageBlockDelegateProvider;

  private final Provider<VideoBlockDelegate> videoBlockDelegateProvider;

  private final Provider<LabelsBlockDelegate> labelsBlockDelegateProvider;

  private final Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegateProvider;

  private final Provider<BoxesBlockDelegate> boxesBlockDelegateProvider;

  private final Provider<PriceBlockDelegate> priceBlockDelegateProvider;

  private final Provider<ReviewsQuestionsBlockDelegate> reviewsQuestionsBlockDelegateProvider;

  private final Provider<MokkaBlockDelegate> mokkaBlockDelegateProvider;

  private final Provider<DolyameBlockDelegate> dolyameBlockDelegateProvider;

  private final Provider<OmniBlockDelegate> omniBlockDelegateProvider;

  private final Provider<VariationsBlockDelegate> variationsBlockDelegateProvider;

  private final Provider<AddingAsPackageBlockDelegate> addingAsPackageBlockDelegateProvider;

  private final Provider<PromocodesAndPromosBlockDelegate> promocodesAndPromosBlockDelegateProvider;

  private final Provider<ZooBannerBlockDelegate> zooBannerBlockDelegateProvider;

  private final Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider;

  private final Provider<SizesBlockDelegate> sizesBlockDelegateProvider;

  private final Provider<DeliveryBlockDelegate> deliveryBlockDelegateProvider;

  private final Provider<DescriptionBlockDelegate> descriptionBlockDelegateProvider;

  private final Provider<CharacteristicsBlockDelegate> characteristicsBlockDelegateProvider;

  private final Provider<DocumentsBlockDelegate> documentsBlockDelegateProvider;

  private final Provider<QuestionsBlockDelegate> questionsBlockDelegateProvider;

  private final Provider<RecommendationsMayLikeBlockDelegate> recommendationsMayLikeBlockDelegateProvider;

  private final Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider;

  private final Provider<RecommendationsSimilarBlockDelegate> recommendationsSimilarBlockDelegateProvider;

  private final Provider<RecommendationsBuyWithBlockDelegate> recommendationsBuyWithBlockDelegateProvider;

  private final Provider<RecommendationsSpecialBlockDelegate> recommendationsSpecialBlockDelegateProvider;

  private final Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider;

  private final Provider<RefundRulesBlockDelegate> refundRulesBlockDelegateProvider;

  private final Provider<PricesMayDifferBlockDelegate> pricesMayDifferBlockDelegateProvider;

  private final Provider<BasketBlockDelegate> basketBlockDelegateProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider;

  private final Provider<PaymentContentProvider> getPaymentContentInteractorProvider;

  private final Provider<ProductNotificationDelegate> productNotificationDelegateProvider;

  private final Provider<NetworkErrorsMapper> networkErrorsMapperProvider;

  private final Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider;

  /**
   * This field is a javax.inject.Provider of BuildConfigProvider. In newInstance the parameter of
   * the same name is the BuildConfigProvider value itself, not a provider, so the two must not be
   * mixed up when editing.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider;

  private final Provider<ApmManager> apmManagerProvider;

  /**
   * The only dependency that is not a constructor argument. get() assigns it to the view model's
   * dependencyProvider field after construction, so the view model's constructor cannot rely on it
   * being set by this factory.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Stores the providers without null checks. A null provider is not noticed here and only fails
   * with a NullPointerException when get() calls it. Each parameter has its own Provider type
   * argument, so passing two providers in swapped positions fails to compile rather than silently
   * crossing wires.
   */
  public ProductPageViewModel_Factory(Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider, Provider<UserSelfRepository> userRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider,
      Provider<FeatureFlags> featureProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter> triggerProductAnalyticsProvider,
      Provider<ProductRecommendationBannerDelegate> productRecommendationBannerDelegateProvider,
      Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegateProvider,
      Provider<ProductUrlBuilder> productSharedLinkInteractorProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<ImageBlockDelegate> imageBlockDelegateProvider,
      Provider<VideoBlockDelegate> videoBlockDelegateProvider,
      Provider<LabelsBlockDelegate> labelsBlockDelegateProvider,
      Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegateProvider,
      Provider<BoxesBlockDelegate> boxesBlockDelegateProvider,
      Provider<PriceBlockDelegate> priceBlockDelegateProvider,
      Provider<ReviewsQuestionsBlockDelegate> reviewsQuestionsBlockDelegateProvider,
      Provider<MokkaBlockDelegate> mokkaBlockDelegateProvider,
      Provider<DolyameBlockDelegate> dolyameBlockDelegateProvider,
      Provider<OmniBlockDelegate> omniBlockDelegateProvider,
      Provider<VariationsBlockDelegate> variationsBlockDelegateProvider,
      Provider<AddingAsPackageBlockDelegate> addingAsPackageBlockDelegateProvider,
      Provider<PromocodesAndPromosBlockDelegate> promocodesAndPromosBlockDelegateProvider,
      Provider<ZooBannerBlockDelegate> zooBannerBlockDelegateProvider,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider,
      Provider<SizesBlockDelegate> sizesBlockDelegateProvider,
      Provider<DeliveryBlockDelegate> deliveryBlockDelegateProvider,
      Provider<DescriptionBlockDelegate> descriptionBlockDelegateProvider,
      Provider<CharacteristicsBlockDelegate> characteristicsBlockDelegateProvider,
      Provider<DocumentsBlockDelegate> documentsBlockDelegateProvider,
      Provider<QuestionsBlockDelegate> questionsBlockDelegateProvider,
      Provider<RecommendationsMayLikeBlockDelegate> recommendationsMayLikeBlockDelegateProvider,
      Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider,
      Provider<RecommendationsSimilarBlockDelegate> recommendationsSimilarBlockDelegateProvider,
      Provider<RecommendationsBuyWithBlockDelegate> recommendationsBuyWithBlockDelegateProvider,
      Provider<RecommendationsSpecialBlockDelegate> recommendationsSpecialBlockDelegateProvider,
      Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider,
      Provider<RefundRulesBlockDelegate> refundRulesBlockDelegateProvider,
      Provider<PricesMayDifferBlockDelegate> pricesMayDifferBlockDelegateProvider,
      Provider<BasketBlockDelegate> basketBlockDelegateProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider,
      Provider<PaymentContentProvider> getPaymentContentInteractorProvider,
      Provider<ProductNotificationDelegate> productNotificationDelegateProvider,
      Provider<NetworkErrorsMapper> networkErrorsMapperProvider,
      Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider,
      Provider<ApmManager> apmManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    // Plain field copies, one per parameter. No provider is called here, so construction order has
    // no side effects.
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.recentlyViewedProductsDelegateProvider = recentlyViewedProductsDelegateProvider;
    this.featureProvider = featureProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.triggerProductAnalyticsProvider = triggerProductAnalyticsProvider;
    this.productRecommendationBannerDelegateProvider = productRecommendationBannerDelegateProvider;
    this.productPageAnalyticsDelegateProvider = productPageAnalyticsDelegateProvider;
    this.productSharedLinkInteractorProvider = productSharedLinkInteractorProvider;
    this.getIsFavoriteInteractorProvider = getIsFavoriteInteractorProvider;
    this.imageBlockDelegateProvider = imageBlockDelegateProvider;
    this.videoBlockDelegateProvider = videoBlockDelegateProvider;
    this.labelsBlockDelegateProvider = labelsBlockDelegateProvider;
    this.nameAndRatingBlockDelegateProvider = nameAndRatingBlockDelegateProvider;
    this.boxesBlockDelegateProvider = boxesBlockDelegateProvider;
    this.priceBlockDelegateProvider = priceBlockDelegateProvider;
    this.reviewsQuestionsBlockDelegateProvider = reviewsQuestionsBlockDelegateProvider;
    this.mokkaBlockDelegateProvider = mokkaBlockDelegateProvider;
    this.dolyameBlockDelegateProvider = dolyameBlockDelegateProvider;
    this.omniBlockDelegateProvider = omniBlockDelegateProvider;
    this.variationsBlockDelegateProvider = variationsBlockDelegateProvider;
    this.addingAsPackageBlockDelegateProvider = addingAsPackageBlockDelegateProvider;
    this.promocodesAndPromosBlockDelegateProvider = promocodesAndPromosBlockDelegateProvider;
    this.zooBannerBlockDelegateProvider = zooBannerBlockDelegateProvider;
    this.cumulativeDiscountBlockDelegateProvider = cumulativeDiscountBlockDelegateProvider;
    this.sizesBlockDelegateProvider = sizesBlockDelegateProvider;
    this.deliveryBlockDelegateProvider = deliveryBlockDelegateProvider;
    this.descriptionBlockDelegateProvider = descriptionBlockDelegateProvider;
    this.characteristicsBlockDelegateProvider = characteristicsBlockDelegateProvider;
    this.documentsBlockDelegateProvider = documentsBlockDelegateProvider;
    this.questionsBlockDelegateProvider = questionsBlockDelegateProvider;
    this.recommendationsMayLikeBlockDelegateProvider = recommendationsMayLikeBlockDelegateProvider;
    this.reviewsBlockDelegateProvider = reviewsBlockDelegateProvider;
    this.recommendationsSimilarBlockDelegateProvider = recommendationsSimilarBlockDelegateProvider;
    this.recommendationsBuyWithBlockDelegateProvider = recommendationsBuyWithBlockDelegateProvider;
    this.recommendationsSpecialBlockDelegateProvider = recommendationsSpecialBlockDelegateProvider;
    this.brandLinksBlockDelegateProvider = brandLinksBlockDelegateProvider;
    this.refundRulesBlockDelegateProvider = refundRulesBlockDelegateProvider;
    this.pricesMayDifferBlockDelegateProvider = pricesMayDifferBlockDelegateProvider;
    this.basketBlockDelegateProvider = basketBlockDelegateProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.catalogUxFeedbackReporterProvider = catalogUxFeedbackReporterProvider;
    this.getPaymentContentInteractorProvider = getPaymentContentInteractorProvider;
    this.productNotificationDelegateProvider = productNotificationDelegateProvider;
    this.networkErrorsMapperProvider = networkErrorsMapperProvider;
    this.uxFeedbackInteractorProvider = uxFeedbackInteractorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.checkProductCodeInteractorProvider = checkProductCodeInteractorProvider;
    this.apmManagerProvider = apmManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call builds a new ProductPageViewModel and calls every one of the 57 providers exactly
   * once. Whether the dependencies inside are shared between calls depends on what each provider
   * returns, not on this method.
   */
  @Override
  public ProductPageViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in the listed order,
    // from productCardInteractorProvider through apmManagerProvider, 56 calls in all. If one of
    // them throws, the later ones are never called, no view model is created, and the exception
    // reaches the caller of get(). The position of each value must match the parameter order of
    // newInstance.
    ProductPageViewModel instance = newInstance(productCardInteractorProvider.get(), locationRepositoryProvider.get(), authStateInteractorProvider.get(), expressInteractorProvider.get(), userRepositoryProvider.get(), goodsDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get(), recentlyViewedProductsDelegateProvider.get(), featureProvider.get(), navProvider.get(), exchangerProvider.get(), resManagerProvider.get(), triggerProductAnalyticsProvider.get(), productRecommendationBannerDelegateProvider.get(), productPageAnalyticsDelegateProvider.get(), productSharedLinkInteractorProvider.get(), getIsFavoriteInteractorProvider.get(), imageBlockDelegateProvider.get(), videoBlockDelegateProvider.get(), labelsBlockDelegateProvider.get(), nameAndRatingBlockDelegateProvider.get(), boxesBlockDelegateProvider.get(), priceBlockDelegateProvider.get(), reviewsQuestionsBlockDelegateProvider.get(), mokkaBlockDelegateProvider.get(), dolyameBlockDelegateProvider.get(), omniBlockDelegateProvider.get(), variationsBlockDelegateProvider.get(), addingAsPackageBlockDelegateProvider.get(), promocodesAndPromosBlockDelegateProvider.get(), zooBannerBlockDelegateProvider.get(), cumulativeDiscountBlockDelegateProvider.get(), sizesBlockDelegateProvider.get(), deliveryBlockDelegateProvider.get(), descriptionBlockDelegateProvider.get(), characteristicsBlockDelegateProvider.get(), documentsBlockDelegateProvider.get(), questionsBlockDelegateProvider.get(), recommendationsMayLikeBlockDelegateProvider.get(), reviewsBlockDelegateProvider.get(), recommendationsSimilarBlockDelegateProvider.get(), recommendationsBuyWithBlockDelegateProvider.get(), recommendationsSpecialBlockDelegateProvider.get(), brandLinksBlockDelegateProvider.get(), refundRulesBlockDelegateProvider.get(), pricesMayDifferBlockDelegateProvider.get(), basketBlockDelegateProvider.get(), productDelegateParamsMapperProvider.get(), catalogUxFeedbackReporterProvider.get(), getPaymentContentInteractorProvider.get(), productNotificationDelegateProvider.get(), networkErrorsMapperProvider.get(), uxFeedbackInteractorProvider.get(), buildConfigProvider.get(), checkProductCodeInteractorProvider.get(), apmManagerProvider.get());
    // Done after construction and before the instance is returned. The caller never sees the view
    // model without this field written, but code running inside the view model's constructor runs
    // before this line. dependencyProvider is the 57th provider and the only one queried after the
    // constructor.
    instance.dependencyProvider = dependencyProvider.get();
    // Returns the view model with all 57 dependencies supplied. 56 arrive through the constructor
    // and one through the field assignment above.
    return instance;
  }

  /**
   * Static entry point that takes the same 57 providers in the same order as the constructor and
   * passes them through unchanged. Keeping this parameter list, the constructor and the fields in
   * step means adding or removing a dependency must be done in all three places, plus get() and
   * newInstance.
   */
  public static ProductPageViewModel_Factory create(
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider, Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider,
      Provider<FeatureFlags> featureProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter> triggerProductAnalyticsProvider,
      Provider<ProductRecommendationBannerDelegate> productRecommendationBannerDelegateProvider,
      Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegateProvider,
      Provider<ProductUrlBuilder> productSharedLinkInteractorProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<ImageBlockDelegate> imageBlockDelegateProvider,
      Provider<VideoBlockDelegate> videoBlockDelegateProvider,
      Provider<LabelsBlockDelegate> labelsBlockDelegateProvider,
      Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegateProvider,
      Provider<BoxesBlockDelegate> boxesBlockDelegateProvider,
      Provider<PriceBlockDelegate> priceBlockDelegateProvider,
      Provider<ReviewsQuestionsBlockDelegate> reviewsQuestionsBlockDelegateProvider,
      Provider<MokkaBlockDelegate> mokkaBlockDelegateProvider,
      Provider<DolyameBlockDelegate> dolyameBlockDelegateProvider,
      Provider<OmniBlockDelegate> omniBlockDelegateProvider,
      Provider<VariationsBlockDelegate> variationsBlockDelegateProvider,
      Provider<AddingAsPackageBlockDelegate> addingAsPackageBlockDelegateProvider,
      Provider<PromocodesAndPromosBlockDelegate> promocodesAndPromosBlockDelegateProvider,
      Provider<ZooBannerBlockDelegate> zooBannerBlockDelegateProvider,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider,
      Provider<SizesBlockDelegate> sizesBlockDelegateProvider,
      Provider<DeliveryBlockDelegate> deliveryBlockDelegateProvider,
      Provider<DescriptionBlockDelegate> descriptionBlockDelegateProvider,
      Provider<CharacteristicsBlockDelegate> characteristicsBlockDelegateProvider,
      Provider<DocumentsBlockDelegate> documentsBlockDelegateProvider,
      Provider<QuestionsBlockDelegate> questionsBlockDelegateProvider,
      Provider<RecommendationsMayLikeBlockDelegate> recommendationsMayLikeBlockDelegateProvider,
      Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider,
      Provider<RecommendationsSimilarBlockDelegate> recommendationsSimilarBlockDelegateProvider,
      Provider<RecommendationsBuyWithBlockDelegate> recommendationsBuyWithBlockDelegateProvider,
      Provider<RecommendationsSpecialBlockDelegate> recommendationsSpecialBlockDelegateProvider,
      Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider,
      Provider<RefundRulesBlockDelegate> refundRulesBlockDelegateProvider,
      Provider<PricesMayDifferBlockDelegate> pricesMayDifferBlockDelegateProvider,
      Provider<BasketBlockDelegate> basketBlockDelegateProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider,
      Provider<PaymentContentProvider> getPaymentContentInteractorProvider,
      Provider<ProductNotificationDelegate> productNotificationDelegateProvider,
      Provider<NetworkErrorsMapper> networkErrorsMapperProvider,
      Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider,
      Provider<ApmManager> apmManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    // Positional pass-through to the constructor. Because the Provider type arguments all differ,
    // a misordered argument here is a compile error rather than a runtime mix-up.
    return new ProductPageViewModel_Factory(productCardInteractorProvider, locationRepositoryProvider, authStateInteractorProvider, expressInteractorProvider, userRepositoryProvider, goodsDelegateProvider, generalExceptionHandlerDelegateProvider, recentlyViewedProductsDelegateProvider, featureProvider, navProvider, exchangerProvider, resManagerProvider, triggerProductAnalyticsProvider, productRecommendationBannerDelegateProvider, productPageAnalyticsDelegateProvider, productSharedLinkInteractorProvider, getIsFavoriteInteractorProvider, imageBlockDelegateProvider, videoBlockDelegateProvider, labelsBlockDelegateProvider, nameAndRatingBlockDelegateProvider, boxesBlockDelegateProvider, priceBlockDelegateProvider, reviewsQuestionsBlockDelegateProvider, mokkaBlockDelegateProvider, dolyameBlockDelegateProvider, omniBlockDelegateProvider, variationsBlockDelegateProvider, addingAsPackageBlockDelegateProvider, promocodesAndPromosBlockDelegateProvider, zooBannerBlockDelegateProvider, cumulativeDiscountBlockDelegateProvider, sizesBlockDelegateProvider, deliveryBlockDelegateProvider, descriptionBlockDelegateProvider, characteristicsBlockDelegateProvider, documentsBlockDelegateProvider, questionsBlockDelegateProvider, recommendationsMayLikeBlockDelegateProvider, reviewsBlockDelegateProvider, recommendationsSimilarBlockDelegateProvider, recommendationsBuyWithBlockDelegateProvider, recommendationsSpecialBlockDelegateProvider, brandLinksBlockDelegateProvider, refundRulesBlockDelegateProvider, pricesMayDifferBlockDelegateProvider, basketBlockDelegateProvider, productDelegateParamsMapperProvider, catalogUxFeedbackReporterProvider, getPaymentContentInteractorProvider, productNotificationDelegateProvider, networkErrorsMapperProvider, uxFeedbackInteractorProvider, buildConfigProvider, checkProductCodeInteractorProvider, apmManagerProvider, dependencyProvider);
  }

  /**
   * Builds the view model from ready values and takes only the 56 constructor dependencies. Unlike
   * get(), it never sets the dependencyProvider field. Any code that calls this directly gets an
   * instance without that field assigned, and must assign it itself if the view model needs it.
   */
  public static ProductPageViewModel newInstance(ProductCardInteractor productCardInteractor,
      LocationRepository locationRepository, AuthStateInteractor authStateInteractor,
      ExpressInteractor expressInteractor, UserSelfRepository userRepository,
      GoodsDelegate goodsDelegate,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      RecentlyViewedProductsDelegate recentlyViewedProductsDelegate, FeatureFlags feature,
      Navigator nav, Exchanger exchanger, ResourceManager resManager,
      ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter triggerProductAnalytics,
      ProductRecommendationBannerDelegate productRecommendationBannerDelegate,
      ProductPageAnalyticsDelegate productPageAnalyticsDelegate,
      ProductUrlBuilder productSharedLinkInteractor,
      FavoritesChecker getIsFavoriteInteractor, ImageBlockDelegate imageBlockDelegate,
      VideoBlockDelegate videoBlockDelegate, LabelsBlockDelegate labelsBlockDelegate,
      NameAndRatingBlockDelegate nameAndRatingBlockDelegate,
      BoxesBlockDelegate boxesBlockDelegate, PriceBlockDelegate priceBlockDelegate,
      ReviewsQuestionsBlockDelegate reviewsQuestionsBlockDelegate,
      MokkaBlockDelegate mokkaBlockDelegate, DolyameBlockDelegate dolyameBlockDelegate,
      OmniBlockDelegate omniBlockDelegate, VariationsBlockDelegate variationsBlockDelegate,
      AddingAsPackageBlockDelegate addingAsPackageBlockDelegate,
      PromocodesAndPromosBlockDelegate promocodesAndPromosBlockDelegate,
      ZooBannerBlockDelegate zooBannerBlockDelegate,
      CumulativeDiscountBlockDelegate cumulativeDiscountBlockDelegate,
      SizesBlockDelegate sizesBlockDelegate, DeliveryBlockDelegate deliveryBlockDelegate,
      DescriptionBlockDelegate descriptionBlockDelegate,
      CharacteristicsBlockDelegate characteristicsBlockDelegate,
      DocumentsBlockDelegate documentsBlockDelegate, QuestionsBlockDelegate questionsBlockDelegate,
      RecommendationsMayLikeBlockDelegate recommendationsMayLikeBlockDelegate,
      ReviewsBlockDelegate reviewsBlockDelegate,
      RecommendationsSimilarBlockDelegate recommendationsSimilarBlockDelegate,
      RecommendationsBuyWithBlockDelegate recommendationsBuyWithBlockDelegate,
      RecommendationsSpecialBlockDelegate recommendationsSpecialBlockDelegate,
      BrandLinksBlockDelegate brandLinksBlockDelegate,
      RefundRulesBlockDelegate refundRulesBlockDelegate,
      PricesMayDifferBlockDelegate pricesMayDifferBlockDelegate,
      BasketBlockDelegate basketBlockDelegate,
      ProductDelegateParamsMapper productDelegateParamsMapper,
      CatalogUxFeedbackReporter catalogUxFeedbackReporter,
      PaymentContentProvider getPaymentContentInteractor,
      ProductNotificationDelegate productNotificationDelegate,
      NetworkErrorsMapper networkErrorsMapper, UxFeedbackInteractor uxFeedbackInteractor,
      BuildConfigProvider buildConfigProvider,
      CheckProductCodeInteractor checkProductCodeInteractor, ApmManager apmManager) {
    // The argument order here is the view model's constructor order. Several parameter types are
    // distinct, so a reordering that changes types fails to compile. This method does no checks
    // and no conversions, and passes every value as given, including null.
    return new ProductPageViewModel(productCardInteractor, locationRepository, authStateInteractor, expressInteractor, userRepository, goodsDelegate, generalExceptionHandlerDelegate, recentlyViewedProductsDelegate, feature, nav, exchanger, resManager, triggerProductAnalytics, productRecommendationBannerDelegate, productPageAnalyticsDelegate, productSharedLinkInteractor, getIsFavoriteInteractor, imageBlockDelegate, videoBlockDelegate, labelsBlockDelegate, nameAndRatingBlockDelegate, boxesBlockDelegate, priceBlockDelegate, reviewsQuestionsBlockDelegate, mokkaBlockDelegate, dolyameBlockDelegate, omniBlockDelegate, variationsBlockDelegate, addingAsPackageBlockDelegate, promocodesAndPromosBlockDelegate, zooBannerBlockDelegate, cumulativeDiscountBlockDelegate, sizesBlockDelegate, deliveryBlockDelegate, descriptionBlockDelegate, characteristicsBlockDelegate, documentsBlockDelegate, questionsBlockDelegate, recommendationsMayLikeBlockDelegate, reviewsBlockDelegate, recommendationsSimilarBlockDelegate, recommendationsBuyWithBlockDelegate, recommendationsSpecialBlockDelegate, brandLinksBlockDelegate, refundRulesBlockDelegate, pricesMayDifferBlockDelegate, basketBlockDelegate, productDelegateParamsMapper, catalogUxFeedbackReporter, getPaymentContentInteractor, productNotificationDelegate, networkErrorsMapper, uxFeedbackInteractor, buildConfigProvider, checkProductCodeInteractor, apmManager);
  }
}
