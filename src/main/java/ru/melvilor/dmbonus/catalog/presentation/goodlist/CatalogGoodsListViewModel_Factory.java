/*
 * Builds catalog goods-list view models for a Dagger graph. It holds one javax.inject.Provider per
 * dependency and resolves them only when a view model is requested. The constructor and the static
 * create method just store the providers; nothing is fetched until get() runs. get() calls every
 * stored provider in parameter order and hands all but one of the results to newInstance, which
 * passes them by position to the CatalogGoodsListViewModel constructor; it then assigns the
 * remaining PresentationDependencies value to the new object's dependencyProvider field. The
 * constructor, create, newInstance and the view model constructor share one parameter order, so a
 * dependency that is added, removed or moved has to change in all four places together.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate;
import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate;
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchAnalyticsAfReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchAnalyticsReporter;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsGoodsListLoader;
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader;
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsSlotAliasesLoader;
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader;
import ru.melvilor.dmbonus.catalog.domain.loaders.PromoConditionsLoader;
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsLoader;
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.PrefetchRecyclerItemDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate;
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListCategoryTopMapper;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper;
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor;
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor;
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate;
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.brands.BrandInteractor;
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalyticsInteractor;
import ru.melvilor.dmbonus.domain.shops.ShopsRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate;
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter;
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor;
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CatalogUxFeedbackReporter;

/**
 * Implements Dagger's Factory, so the graph can use an instance wherever it needs a Provider of
 * CatalogGoodsListViewModel. The class keeps no state besides its final provider fields and caches
 * no built view model, so every get() call returns a newly constructed one.
 */
public final class CatalogGoodsListViewModel_Factory implements Factory<CatalogGoodsListViewModel> {
  /**
   * Each provider field is set once in the constructor and never reassigned. get() asks every one
   * of them for a value each time a view model is built, so whether two view models share a
   * dependency instance depends on how the matching provider is bound, not on this class.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SearchAnalyticsReporter> searchAnalyticsProvider;

  private final Provider<SearchAnalyticsAfReporter> searchAnalyticsAFProvider;

  /**
   * The reporter type is written with its full package name instead of an import. The field still
   * sits fourth, right after the two search reporters, in every parameter list, and the argument
   * it yields must stay in that position.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider;

  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final Provider<CategoryInteractor> categoryInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Has the same RecommendationsInteractor type as recommendationsInteractorProvider further down.
   * The two are separate providers and each is asked for its own value, so the view model receives
   * two arguments of one type, and only their position tells which parameter each one fills.
   */
  private final Provider<RecommendationsInteractor> loadRecommendationsInteractorProvider;

  /**
   * Shares the ExpressInteractor type with expressInteractorProvider. As with the recommendations
   * pair, only the argument position decides which constructor parameter each resolved value
   * reaches, and the compiler cannot catch a swap between them.
   */
  private final Provider<ExpressInteractor> loadExpressDataInteractorProvider;

  private final Provider<DeliveryFiltersLoader> loadDeliveryFiltersInteractorProvider;

  private final Provider<BasketListFacade> basketListInteractorProvider;

  /**
   * The three ads loaders in this group have distinct types (AdsLoader, AdsSlotAliasesLoader,
   * AdsGoodsListLoader) even though their field names differ from those types. Because the types
   * differ, putting them in the wrong order in a parameter list fails to compile instead of
   * silently mixing up their roles.
   */
  private final Provider<AdsLoader> loadTopCarouselBannersInteractorProvider;

  private final Provider<AdsSlotAliasesLoader> loadGoodListAdsSlotAliasesConfigInteractorProvider;

  private final Provider<AdsGoodsListLoader> loadBannersInteractorProvider;

  private final Provider<PromoConditionsLoader> loadPromoConditionsInteractorProvider;

  /**
   * Like the promo reporter, this type is referenced by its fully qualified name. In every
   * parameter list it sits between the promo conditions loader and the exchanger, and get()
   * resolves it in that position.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegateProvider;

  private final Provider<GoodsListCategoryTopMapper> goodsListCategoryTopMapperProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<PersonalPromocodesDelegate> personalPromocodesDelegateProvider;

  private final Provider<MiniCartInteractor> getMiniCartInteractorProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<ShopsRepository> storesRepositoryProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<SuggestionDelegate> suggestionDelegateProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  private final Provider<BannersDelegate> bannerDelegateProvider;

  private final Provider<SubCatsDelegate> subCatsDelegateProvider;

  private final Provider<ShopsFilterDelegate> shopsFilterDelegateProvider;

  private final Provider<PromoConditionsDelegate> promoConditionsDelegateProvider;

  private final Provider<ExpressDelegate> expressDelegateProvider;

  /**
   * Second ExpressInteractor provider. Its value becomes the 36th constructor argument, while
   * loadExpressDataInteractorProvider supplies the 11th, and both are resolved separately on every
   * get().
   */
  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  /**
   * Second RecommendationsInteractor provider, resolved into the 38th constructor argument; the
   * 10th comes from loadRecommendationsInteractorProvider. If the two were swapped in any
   * parameter list, the code would still compile, and if their bindings differ, the view model
   * would use each one in the other's role.
   */
  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<CustomizationCatsDelegate> customizationCatsDelegateProvider;

  private final Provider<ProductReporter> productAnalyticsProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<GoodsPatcher> goodsPatcherProvider;

  /**
   * The four goods-list mappers on this field and the next three have distinct types, so
   * reordering them in any list fails to compile rather than mixing up behaviour. get() resolves
   * them one after another in this order, right before the goods-list loader.
   */
  private final Provider<GoodsListAddGoodsMapper> goodsListAddGoodsMapperProvider;

  private final Provider<GoodsListAddRecommendationsMapper> goodsListAddRecommendationsMapperProvider;

  private final Provider<GoodsListFillGapesMapper> goodsListFillGapesMapperProvider;

  private final Provider<GoodsListFillDeliveryFlagsMapper> goodsListFillDeliveryFlagsMapperProvider;

  /**
   * Supplies the GoodsListLoader. Its value follows the four mappers as the 49th constructor
   * argument, and because no other provider has this type, a misplaced entry is caught at compile
   * time.
   */
  private final Provider<GoodsListLoader> loadGoodsListInteractorProvider;

  private final Provider<ProductCategoryInteractor> productCategoryInteractorProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider;

  private final Provider<BrandInteractor> brandInteractorProvider;

  private final Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider;

  private final Provider<PrefetchRecyclerItemDelegate> prefetchRecyclerItemDelegateProvider;

  private final Provider<ProductNotificationDelegate> productNotificationDelegateProvider;

  private final Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider;

  private final Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider;

  /**
   * The field's type is Provider<BuildConfigProvider>, so it is a provider of a type whose own
   * name ends in Provider. get() resolves it once per view model, and newInstance receives the
   * result as its buildConfig parameter.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<ApmManager> apmManagerProvider;

  private final Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider;

  /**
   * The only dependency that is not given to the view model's constructor. get() writes its value
   * into the instance's dependencyProvider field after construction, which is why newInstance has
   * no matching parameter.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Stores each provider as given and calls none of them. Any failure to resolve a dependency
   * therefore appears only when get() runs, not when the factory is built. The parameters follow
   * the same order as create and the field declarations.
   */
  public CatalogGoodsListViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<SearchAnalyticsReporter> searchAnalyticsProvider,
      Provider<SearchAnalyticsAfReporter> searchAnalyticsAFProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RecommendationsInteractor> loadRecommendationsInteractorProvider, Provider<ExpressInteractor> loadExpressDataInteractorProvider,
      Provider<DeliveryFiltersLoader> loadDeliveryFiltersInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<AdsLoader> loadTopCarouselBannersInteractorProvider,
      Provider<AdsSlotAliasesLoader> loadGoodListAdsSlotAliasesConfigInteractorProvider,
      Provider<AdsGoodsListLoader> loadBannersInteractorProvider,
      Provider<PromoConditionsLoader> loadPromoConditionsInteractorProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider,
      Provider<Exchanger> exchangerProvider, Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegateProvider,
      Provider<GoodsListCategoryTopMapper> goodsListCategoryTopMapperProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<PersonalPromocodesDelegate> personalPromocodesDelegateProvider,
      Provider<MiniCartInteractor> getMiniCartInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ShopsRepository> storesRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<SuggestionDelegate> suggestionDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<CustomizationCatsDelegate> customizationCatsDelegateProvider,
      Provider<ProductReporter> productAnalyticsProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<GoodsPatcher> goodsPatcherProvider,
      Provider<GoodsListAddGoodsMapper> goodsListAddGoodsMapperProvider,
      Provider<GoodsListAddRecommendationsMapper> goodsListAddRecommendationsMapperProvider,
      Provider<GoodsListFillGapesMapper> goodsListFillGapesMapperProvider,
      Provider<GoodsListFillDeliveryFlagsMapper> goodsListFillDeliveryFlagsMapperProvider,
      Provider<GoodsListLoader> loadGoodsListInteractorProvider,
      Provider<ProductCategoryInteractor> productCategoryInteractorProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<BrandInteractor> brandInteractorProvider,
      Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider,
      Provider<PrefetchRecyclerItemDelegate> prefetchRecyclerItemDelegateProvider,
      Provider<ProductNotificationDelegate> productNotificationDelegateProvider,
      Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider,
      Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ApmManager> apmManagerProvider,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider, Provider<PresentationDependencies> dependencyProvider) {
    // The assignments mirror the parameter list one to one. Every field is final, so leaving one
    // unassigned is a compile error, which keeps the constructor and the field list in step.
    this.analyticsProvider = analyticsProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsAFProvider = searchAnalyticsAFProvider;
    this.promoAnalyticsProvider = promoAnalyticsProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loadRecommendationsInteractorProvider = loadRecommendationsInteractorProvider;
    this.loadExpressDataInteractorProvider = loadExpressDataInteractorProvider;
    this.loadDeliveryFiltersInteractorProvider = loadDeliveryFiltersInteractorProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.loadTopCarouselBannersInteractorProvider = loadTopCarouselBannersInteractorProvider;
    this.loadGoodListAdsSlotAliasesConfigInteractorProvider = loadGoodListAdsSlotAliasesConfigInteractorProvider;
    this.loadBannersInteractorProvider = loadBannersInteractorProvider;
    this.loadPromoConditionsInteractorProvider = loadPromoConditionsInteractorProvider;
    this.triggerCatalogAnalyticsProvider = triggerCatalogAnalyticsProvider;
    this.exchangerProvider = exchangerProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.cumulativeDiscountsDelegateProvider = cumulativeDiscountsDelegateProvider;
    this.goodsListCategoryTopMapperProvider = goodsListCategoryTopMapperProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.personalPromocodesDelegateProvider = personalPromocodesDelegateProvider;
    this.getMiniCartInteractorProvider = getMiniCartInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.suggestionDelegateProvider = suggestionDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.bannerDelegateProvider = bannerDelegateProvider;
    this.subCatsDelegateProvider = subCatsDelegateProvider;
    this.shopsFilterDelegateProvider = shopsFilterDelegateProvider;
    this.promoConditionsDelegateProvider = promoConditionsDelegateProvider;
    this.expressDelegateProvider = expressDelegateProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.customizationCatsDelegateProvider = customizationCatsDelegateProvider;
    this.productAnalyticsProvider = productAnalyticsProvider;
    this.featureProvider = featureProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.goodsPatcherProvider = goodsPatcherProvider;
    this.goodsListAddGoodsMapperProvider = goodsListAddGoodsMapperProvider;
    this.goodsListAddRecommendationsMapperProvider = goodsListAddRecommendationsMapperProvider;
    this.goodsListFillGapesMapperProvider = goodsListFillGapesMapperProvider;
    this.goodsListFillDeliveryFlagsMapperProvider = goodsListFillDeliveryFlagsMapperProvider;
    this.loadGoodsListInteractorProvider = loadGoodsListInteractorProvider;
    this.productCategoryInteractorProvider = productCategoryInteractorProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.viewProductInListingAnalyticsDelegateProvider = viewProductInListingAnalyticsDelegateProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.triggerBottomSheetDelegateProvider = triggerBottomSheetDelegateProvider;
    this.brandInteractorProvider = brandInteractorProvider;
    this.uxFeedbackInteractorProvider = uxFeedbackInteractorProvider;
    this.prefetchRecyclerItemDelegateProvider = prefetchRecyclerItemDelegateProvider;
    this.productNotificationDelegateProvider = productNotificationDelegateProvider;
    this.catalogUxFeedbackReporterProvider = catalogUxFeedbackReporterProvider;
    this.closableZooBannerInDmDelegateProvider = closableZooBannerInDmDelegateProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.apmManagerProvider = apmManagerProvider;
    this.checkProductCodeInteractorProvider = checkProductCodeInteractorProvider;
    // dependencyProvider is stored like the others even though newInstance never receives it;
    // get() uses it in a separate step after construction.
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Static entry point the graph can call instead of the constructor. It takes the same providers
   * in the same order and adds no checks or caching, so create(...).get() behaves exactly like new
   * CatalogGoodsListViewModel_Factory(...).get() with the same arguments.
   */
  public static CatalogGoodsListViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SearchAnalyticsReporter> searchAnalyticsProvider,
      Provider<SearchAnalyticsAfReporter> searchAnalyticsAFProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RecommendationsInteractor> loadRecommendationsInteractorProvider, Provider<ExpressInteractor> loadExpressDataInteractorProvider,
      Provider<DeliveryFiltersLoader> loadDeliveryFiltersInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<AdsLoader> loadTopCarouselBannersInteractorProvider,
      Provider<AdsSlotAliasesLoader> loadGoodListAdsSlotAliasesConfigInteractorProvider,
      Provider<AdsGoodsListLoader> loadBannersInteractorProvider,
      Provider<PromoConditionsLoader> loadPromoConditionsInteractorProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider,
      Provider<Exchanger> exchangerProvider, Provider<AuthStateInteractor> authStateInteractorProvider, Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegateProvider, Provider<GoodsListCategoryTopMapper> goodsListCategoryTopMapperProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider, Provider<PersonalPromocodesDelegate> personalPromocodesDelegateProvider,
      Provider<MiniCartInteractor> getMiniCartInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ShopsRepository> storesRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<SuggestionDelegate> suggestionDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider, Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider, Provider<ShopsFilterDelegate> shopsFilterDelegateProvider, Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider, Provider<ExpressInteractor> expressInteractorProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<RecommendationsMapper> recommendationsMapperProvider, Provider<CustomizationCatsDelegate> customizationCatsDelegateProvider,
      Provider<ProductReporter> productAnalyticsProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<GoodsPatcher> goodsPatcherProvider, Provider<GoodsListAddGoodsMapper> goodsListAddGoodsMapperProvider,
      Provider<GoodsListAddRecommendationsMapper> goodsListAddRecommendationsMapperProvider, Provider<GoodsListFillGapesMapper> goodsListFillGapesMapperProvider,
      Provider<GoodsListFillDeliveryFlagsMapper> goodsListFillDeliveryFlagsMapperProvider, Provider<GoodsListLoader> loadGoodsListInteractorProvider,
      Provider<ProductCategoryInteractor> productCategoryInteractorProvider, Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ResourceManager> resManagerProvider, Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<BrandInteractor> brandInteractorProvider, Provider<UxFeedbackInteractor> uxFeedbackInteractorProvider,
      Provider<PrefetchRecyclerItemDelegate> prefetchRecyclerItemDelegateProvider, Provider<ProductNotificationDelegate> productNotificationDelegateProvider,
      Provider<CatalogUxFeedbackReporter> catalogUxFeedbackReporterProvider, Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ApmManager> apmManagerProvider,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider, Provider<PresentationDependencies> dependencyProvider) {
    // Arguments are forwarded by position. The two RecommendationsInteractor providers share a
    // type, as do the two ExpressInteractor providers, so swapping either pair here would still
    // compile while storing each provider in the other's field.
    return new CatalogGoodsListViewModel_Factory(analyticsProvider, searchAnalyticsProvider, searchAnalyticsAFProvider, promoAnalyticsProvider, galvenorAnalyticsProvider, rocketAnalyticsInteractorProvider, categoryInteractorProvider, navProvider, locationRepositoryProvider, loadRecommendationsInteractorProvider, loadExpressDataInteractorProvider, loadDeliveryFiltersInteractorProvider, basketListInteractorProvider, loadTopCarouselBannersInteractorProvider, loadGoodListAdsSlotAliasesConfigInteractorProvider, loadBannersInteractorProvider, loadPromoConditionsInteractorProvider, triggerCatalogAnalyticsProvider, exchangerProvider, authStateInteractorProvider, cumulativeDiscountsDelegateProvider, goodsListCategoryTopMapperProvider, productDelegateParamsMapperProvider, personalPromocodesDelegateProvider, getMiniCartInteractorProvider, dmPreferencesProvider, storesRepositoryProvider, goodsDelegateProvider, suggestionDelegateProvider, filtersDelegateProvider, bannerDelegateProvider, subCatsDelegateProvider, shopsFilterDelegateProvider, promoConditionsDelegateProvider, expressDelegateProvider, expressInteractorProvider, deepLinkProvider, recommendationsInteractorProvider, recommendationsMapperProvider, customizationCatsDelegateProvider, productAnalyticsProvider, featureProvider, generalExceptionHandlerDelegateProvider, goodsPatcherProvider, goodsListAddGoodsMapperProvider, goodsListAddRecommendationsMapperProvider, goodsListFillGapesMapperProvider, goodsListFillDeliveryFlagsMapperProvider, loadGoodsListInteractorProvider, productCategoryInteractorProvider, deepDiscountInteractorProvider, resManagerProvider, viewProductInListingAnalyticsDelegateProvider, analyticsInteractorProvider, triggerBottomSheetDelegateProvider, brandInteractorProvider, uxFeedbackInteractorProvider, prefetchRecyclerItemDelegateProvider, productNotificationDelegateProvider, catalogUxFeedbackReporterProvider, closableZooBannerInDmDelegateProvider, buildConfigProvider, apmManagerProvider, checkProductCodeInteractorProvider, dependencyProvider);
  }

  /**
   * Builds a view model from values that are already resolved, for callers that have them at hand.
   * It takes every dependency except PresentationDependencies and does not set dependencyProvider,
   * so a direct caller has to assign that field itself, as get() does.
   */
  public static CatalogGoodsListViewModel newInstance(Analytics analytics,
      SearchAnalyticsReporter searchAnalytics, SearchAnalyticsAfReporter searchAnalyticsAF,
      ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter promoAnalytics, GalvenorAnalytics galvenorAnalytics,
      RocketAnalyticsInteractor rocketAnalyticsInteractor, CategoryInteractor categoryInteractor,
      Navigator nav, LocationRepository locationRepository, RecommendationsInteractor loadRecommendationsInteractor, ExpressInteractor loadExpressDataInteractor,
      DeliveryFiltersLoader loadDeliveryFiltersInteractor,
      BasketListFacade basketListInteractor,
      AdsLoader loadTopCarouselBannersInteractor,
      AdsSlotAliasesLoader loadGoodListAdsSlotAliasesConfigInteractor,
      AdsGoodsListLoader loadBannersInteractor, PromoConditionsLoader loadPromoConditionsInteractor,
      ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener triggerCatalogAnalytics, Exchanger exchanger,
      AuthStateInteractor authStateInteractor, CumulativeDiscountsDelegate cumulativeDiscountsDelegate,
      GoodsListCategoryTopMapper goodsListCategoryTopMapper,
      ProductDelegateParamsMapper productDelegateParamsMapper, PersonalPromocodesDelegate personalPromocodesDelegate,
      MiniCartInteractor getMiniCartInteractor,
      AppPreferences dmPreferences, ShopsRepository storesRepository,
      GoodsDelegate goodsDelegate, SuggestionDelegate suggestionDelegate, FiltersDelegate filtersDelegate,
      BannersDelegate bannerDelegate, SubCatsDelegate subCatsDelegate, ShopsFilterDelegate shopsFilterDelegate,
      PromoConditionsDelegate promoConditionsDelegate, ExpressDelegate expressDelegate,
      ExpressInteractor expressInteractor, DeepLinkHandler deepLink,
      RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper,
      CustomizationCatsDelegate customizationCatsDelegate, ProductReporter productAnalytics, FeatureFlags feature,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      GoodsPatcher goodsPatcher, GoodsListAddGoodsMapper goodsListAddGoodsMapper,
      GoodsListAddRecommendationsMapper goodsListAddRecommendationsMapper,
      GoodsListFillGapesMapper goodsListFillGapesMapper, GoodsListFillDeliveryFlagsMapper goodsListFillDeliveryFlagsMapper,
      GoodsListLoader loadGoodsListInteractor,
      ProductCategoryInteractor productCategoryInteractor, DeepDiscountInteractor deepDiscountInteractor,
      ResourceManager resManager,
      ViewProductInListingAnalyticsDelegate viewProductInListingAnalyticsDelegate,
      AnalyticsInteractor analyticsInteractor, TriggerCommunicationPresenter triggerBottomSheetDelegate,
      BrandInteractor brandInteractor, UxFeedbackInteractor uxFeedbackInteractor,
      PrefetchRecyclerItemDelegate prefetchRecyclerItemDelegate,
      ProductNotificationDelegate productNotificationDelegate,
      CatalogUxFeedbackReporter catalogUxFeedbackReporter,
      ClosableZooBannerInDmDelegate closableZooBannerInDmDelegate, BuildConfigProvider buildConfig,
      ApmManager apmManager,
      CheckProductCodeInteractor checkProductCodeInteractor) {
    // Pure forwarding, so this argument order must match the CatalogGoodsListViewModel
    // constructor, and the compiler checks that only by type. For example, the 10th and 38th
    // arguments are both RecommendationsInteractor, and the 11th and 36th are both
    // ExpressInteractor, so exchanging either pair compiles and only shows up as changed behaviour
    // at run time.
    return new CatalogGoodsListViewModel(analytics, searchAnalytics, searchAnalyticsAF, promoAnalytics, galvenorAnalytics, rocketAnalyticsInteractor, categoryInteractor, nav, locationRepository, loadRecommendationsInteractor, loadExpressDataInteractor, loadDeliveryFiltersInteractor, basketListInteractor, loadTopCarouselBannersInteractor, loadGoodListAdsSlotAliasesConfigInteractor, loadBannersInteractor, loadPromoConditionsInteractor, triggerCatalogAnalytics, exchanger, authStateInteractor, cumulativeDiscountsDelegate, goodsListCategoryTopMapper, productDelegateParamsMapper, personalPromocodesDelegate, getMiniCartInteractor, dmPreferences, storesRepository, goodsDelegate, suggestionDelegate, filtersDelegate, bannerDelegate, subCatsDelegate, shopsFilterDelegate, promoConditionsDelegate, expressDelegate, expressInteractor, deepLink, recommendationsInteractor, recommendationsMapper, customizationCatsDelegate, productAnalytics, feature, generalExceptionHandlerDelegate, goodsPatcher, goodsListAddGoodsMapper, goodsListAddRecommendationsMapper, goodsListFillGapesMapper, goodsListFillDeliveryFlagsMapper, loadGoodsListInteractor, productCategoryInteractor, deepDiscountInteractor, resManager, viewProductInListingAnalyticsDelegate, analyticsInteractor, triggerBottomSheetDelegate, brandInteractor, uxFeedbackInteractor, prefetchRecyclerItemDelegate, productNotificationDelegate, catalogUxFeedbackReporter, closableZooBannerInDmDelegate, buildConfig, apmManager, checkProductCodeInteractor);
  }

  /**
   * Called by the graph each time a view model is needed. Nothing here memoizes, so two calls give
   * two distinct view models, each built from a fresh round of provider lookups.
   */
  @Override
  public CatalogGoodsListViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order
    // before the constructor runs. If any provider throws, no view model is built, and
    // dependencyProvider is never queried for that call.
    CatalogGoodsListViewModel instance = newInstance(analyticsProvider.get(), searchAnalyticsProvider.get(), searchAnalyticsAFProvider.get(), promoAnalyticsProvider.get(), galvenorAnalyticsProvider.get(), rocketAnalyticsInteractorProvider.get(), categoryInteractorProvider.get(), navProvider.get(), locationRepositoryProvider.get(), loadRecommendationsInteractorProvider.get(), loadExpressDataInteractorProvider.get(), loadDeliveryFiltersInteractorProvider.get(), basketListInteractorProvider.get(), loadTopCarouselBannersInteractorProvider.get(), loadGoodListAdsSlotAliasesConfigInteractorProvider.get(), loadBannersInteractorProvider.get(), loadPromoConditionsInteractorProvider.get(), triggerCatalogAnalyticsProvider.get(), exchangerProvider.get(), authStateInteractorProvider.get(), cumulativeDiscountsDelegateProvider.get(), goodsListCategoryTopMapperProvider.get(), productDelegateParamsMapperProvider.get(), personalPromocodesDelegateProvider.get(), getMiniCartInteractorProvider.get(), dmPreferencesProvider.get(), storesRepositoryProvider.get(), goodsDelegateProvider.get(), suggestionDelegateProvider.get(), filtersDelegateProvider.get(), bannerDelegateProvider.get(), subCatsDelegateProvider.get(), shopsFilterDelegateProvider.get(), promoConditionsDelegateProvider.get(), expressDelegateProvider.get(), expressInteractorProvider.get(), deepLinkProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), customizationCatsDelegateProvider.get(), productAnalyticsProvider.get(), featureProvider.get(), generalExceptionHandlerDelegateProvider.get(), goodsPatcherProvider.get(), goodsListAddGoodsMapperProvider.get(), goodsListAddRecommendationsMapperProvider.get(), goodsListFillGapesMapperProvider.get(), goodsListFillDeliveryFlagsMapperProvider.get(), loadGoodsListInteractorProvider.get(), productCategoryInteractorProvider.get(), deepDiscountInteractorProvider.get(), resManagerProvider.get(), viewProductInListingAnalyticsDelegateProvider.get(), analyticsInteractorProvider.get(), triggerBottomSheetDelegateProvider.get(), brandInteractorProvider.get(), uxFeedbackInteractorProvider.get(), prefetchRecyclerItemDelegateProvider.get(), productNotificationDelegateProvider.get(), catalogUxFeedbackReporterProvider.get(), closableZooBannerInDmDelegateProvider.get(), buildConfigProvider.get(), apmManagerProvider.get(), checkProductCodeInteractorProvider.get());
    // The value is assigned after the constructor returns, so any code that runs during
    // construction sees this field before it is set. The field must stay non-final and visible
    // from this package for this line to compile.
    instance.dependencyProvider = dependencyProvider.get();
    // Returns the fully assembled instance; the factory keeps no reference to it, so its lifetime
    // is up to the caller.
    return instance;
  }
}
