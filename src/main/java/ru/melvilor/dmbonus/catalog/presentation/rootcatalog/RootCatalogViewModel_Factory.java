/*
 * Builds RootCatalogViewModel instances from twenty-two providers: twenty-one supply constructor
 * arguments, and one supplies the dependencyProvider field, which is set after construction. The
 * constructor and create only store the providers, and nothing is resolved until get runs. get
 * pulls one value from each provider and passes the twenty-one constructor values to newInstance,
 * which calls the view model constructor with the same argument order. get then assigns the field.
 * newInstance can also be called directly with ready values, but it does not set
 * dependencyProvider; RootCatalogViewModel_MembersInjector performs that same assignment on an
 * existing instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource;
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter;
import ru.melvilor.dmbonus.utils.ContextHolder;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnBoardingInDmDelegate;

public final class RootCatalogViewModel_Factory implements Factory<RootCatalogViewModel> {
  /**
   * Supplies the first constructor argument, passed as catalogRepository; the field order from
   * here on matches the parameter order of newInstance, except for the last field.
   */
  private final Provider<CatalogPromoCodesSource> catalogRepositoryProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * Yields the ContextHolder that newInstance receives as its featureManager argument.
   */
  private final Provider<ContextHolder> featureManagerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<AuthStateInteractor> authInteractorProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  /**
   * Yields the TriggerCommunicationPresenter that newInstance receives as
   * triggerBottomSheetDelegate.
   */
  private final Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider;

  /**
   * The reporter type is written fully qualified here and in every signature of this class, so no
   * import exists for it.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter> scannerAnalyticsProvider;

  private final Provider<ZooOnBoardingInDmDelegate> zooOnBoardingInDmDelegateProvider;

  private final Provider<RequiredAddressInteractor> requiredAddressInteractorProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<ApmManager> apmManagerProvider;

  /**
   * Supplies the SavedStateHandle, the last of the twenty-one constructor arguments.
   */
  private final Provider<SavedStateHandle> stateHandleProvider;

  /**
   * The only provider not passed to the constructor; get uses it to fill the view model's
   * dependencyProvider field after the object exists.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is requested until get
   * is called; parameters follow the same order as the fields and create.
   */
  public RootCatalogViewModel_Factory(Provider<CatalogPromoCodesSource> catalogRepositoryProvider,
      Provider<FeatureFlags> featureProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ContextHolder> featureManagerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<AuthStateInteractor> authInteractorProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter> scannerAnalyticsProvider,
      Provider<ZooOnBoardingInDmDelegate> zooOnBoardingInDmDelegateProvider,
      Provider<RequiredAddressInteractor> requiredAddressInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<ApmManager> apmManagerProvider,
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.featureProvider = featureProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
    this.recentlyViewedProductsDelegateProvider = recentlyViewedProductsDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.resManagerProvider = resManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.triggerBottomSheetDelegateProvider = triggerBottomSheetDelegateProvider;
    this.scannerAnalyticsProvider = scannerAnalyticsProvider;
    this.zooOnBoardingInDmDelegateProvider = zooOnBoardingInDmDelegateProvider;
    this.requiredAddressInteractorProvider = requiredAddressInteractorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.apmManagerProvider = apmManagerProvider;
    this.stateHandleProvider = stateHandleProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RootCatalogViewModel get() {
    // Calls get on each of the twenty-one constructor providers once per call of this method, so
    // every call builds a separate view model; values are passed by position, so this order must
    // follow the parameter list of newInstance.
    RootCatalogViewModel instance = newInstance(catalogRepositoryProvider.get(), featureProvider.get(), navProvider.get(), analyticsProvider.get(), expressInteractorProvider.get(), catalogPromocodesInteractorProvider.get(), recentlyViewedProductsDelegateProvider.get(), exchangerProvider.get(), generalExceptionHandlerDelegateProvider.get(), resManagerProvider.get(), featureManagerProvider.get(), dmPreferencesProvider.get(), authInteractorProvider.get(), goodsDelegateProvider.get(), triggerBottomSheetDelegateProvider.get(), scannerAnalyticsProvider.get(), zooOnBoardingInDmDelegateProvider.get(), requiredAddressInteractorProvider.get(), buildConfigProvider.get(), apmManagerProvider.get(), stateHandleProvider.get());
    // Field injection after construction
    instance.dependencyProvider = dependencyProvider.get();
    // The constructor has already run before the field assignment above, so during construction
    // dependencyProvider still holds its initial value; only the returned object has both
    // constructor arguments and the field set.
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, taking the same twenty-two providers
   * in the same order.
   */
  public static RootCatalogViewModel_Factory create(
      Provider<CatalogPromoCodesSource> catalogRepositoryProvider,
      Provider<FeatureFlags> featureProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<RecentlyViewedProductsDelegate> recentlyViewedProductsDelegateProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ContextHolder> featureManagerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<AuthStateInteractor> authInteractorProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter> scannerAnalyticsProvider,
      Provider<ZooOnBoardingInDmDelegate> zooOnBoardingInDmDelegateProvider,
      Provider<RequiredAddressInteractor> requiredAddressInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<ApmManager> apmManagerProvider,
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new RootCatalogViewModel_Factory(catalogRepositoryProvider, featureProvider, navProvider, analyticsProvider, expressInteractorProvider, catalogPromocodesInteractorProvider, recentlyViewedProductsDelegateProvider, exchangerProvider, generalExceptionHandlerDelegateProvider, resManagerProvider, featureManagerProvider, dmPreferencesProvider, authInteractorProvider, goodsDelegateProvider, triggerBottomSheetDelegateProvider, scannerAnalyticsProvider, zooOnBoardingInDmDelegateProvider, requiredAddressInteractorProvider, buildConfigProvider, apmManagerProvider, stateHandleProvider, dependencyProvider);
  }

  /**
   * Takes plain values rather than providers and forwards them unchanged and in order to the view
   * model constructor; having no PresentationDependencies parameter, it leaves dependencyProvider
   * for the caller to assign, as get does.
   */
  public static RootCatalogViewModel newInstance(CatalogPromoCodesSource catalogRepository,
      FeatureFlags feature, Navigator nav, Analytics analytics,
      ExpressInteractor expressInteractor,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      RecentlyViewedProductsDelegate recentlyViewedProductsDelegate, Exchanger exchanger,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, ResourceManager resManager,
      ContextHolder featureManager, AppPreferences dmPreferences,
      AuthStateInteractor authInteractor, GoodsDelegate goodsDelegate,
      TriggerCommunicationPresenter triggerBottomSheetDelegate, ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter scannerAnalytics,
      ZooOnBoardingInDmDelegate zooOnBoardingInDmDelegate,
      RequiredAddressInteractor requiredAddressInteractor, BuildConfigProvider buildConfigProvider,
      ApmManager apmManager, SavedStateHandle stateHandle) {
    return new RootCatalogViewModel(catalogRepository, feature, nav, analytics, expressInteractor, catalogPromocodesInteractor, recentlyViewedProductsDelegate, exchanger, generalExceptionHandlerDelegate, resManager, featureManager, dmPreferences, authInteractor, goodsDelegate, triggerBottomSheetDelegate, scannerAnalytics, zooOnBoardingInDmDelegate, requiredAddressInteractor, buildConfigProvider, apmManager, stateHandle);
  }
}
