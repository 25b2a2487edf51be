/*
 * Wires the app's singletons and factories together. A provider field only records an id when the
 * component is made. Nothing is built until something calls get(); SwitchingProvider then
 * constructs that binding and pulls in its dependencies through the component, lazily and
 * recursively. Factory methods put together new objects on each call around those shared ones.
 * Whether a dependency is shared therefore depends on whether it comes from a provider field or
 * from a method. A few instances are created eagerly with the component, and two methods cache
 * their result under the component's lock.
 */
package ru.melvilor.dmbonus.services.app;

/**
 * The app-wide (singleton) component. Each binding is one member: a memoized provider field whose
 * object SwitchingProvider builds on the first get(), under the case with the same id, or a method
 * that builds a new object on each call.
 */
public final class AppComponentImpl extends AppEntryPoint {

  // The module instances the constructor is handed. Not final: while a module class of the
  // constructor is left out of the staged build, the staging cuts the constructor, and these stay
  // unset with the bindings that read them still compiled.
  public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
  /**
   * These module fields are read only by the SwitchingProvider cases and factory methods that use
   * them. None of them is read while the field initialisers below run.
   */
  public ru.melvilor.dmbonus.di.module.AppModule diModule;
  /**
   * Read by the Glide client, the main client and the cookie manager cases.
   */
  public ru.melvilor.dmbonus.network.OkHttpClientModule okHttpClientModule;
  public ru.melvilor.dmbonus.uikit.snackbar.SnackbarModule snackbarModule;
  /**
   * Read for each versioned Retrofit, for the SBP Retrofit, and directly by orderRepository for
   * its V3 services.
   */
  public ru.melvilor.dmbonus.network.RetrofitModule retrofitModule;
  public ru.melvilor.dmbonus.network.token.TokenApiModule tokenApiModule;
  public ru.melvilor.dmbonus.network.locations.LocationsApiModule locationsApiModule;
  public ru.melvilor.dmbonus.network.users.UsersApiModule usersApiModule;
  public ru.melvilor.dmbonus.network.requiredaddress.RequiredAddressApiModule requiredAddressApiModule;
  public ru.melvilor.dmbonus.network.shop.ShopApiModule shopApiModule;

  /**
   * The same object as this, handed to SingletonHolder and ServiceHolder each time they are built.
   */
  public final AppComponentImpl self = this;

  /**
   * Field initialisers run before the constructor body, while the module fields are still null.
   * This works only because provider(id) creates a wrapper and calls no get(). If an initialiser
   * here called get() on this provider, case 0 would read applicationContextModule before it is
   * set.
   */
  public final dagger.internal.Provider<android.app.Application> applicationProvider = provider(0);

  /**
   * Most cases read the build config. Its first get() also builds the Application binding it
   * wraps.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider> buildConfigProvider = provider(1);

  /**
   * The ResourceProvider over context(). Many cases and factory methods take it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.utils.resources.ResourceProvider> resourcesProvider = provider(2);

  /**
   * Case 3 returns the object of case 2, so callers that ask for ResourceManager and callers that
   * ask for ResourceProvider share one instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.utils.resources.ResourceManager> resManagerProvider = provider(3);

  /**
   * A LoggingApmMonitor. Many cases take it directly, while the remote-config error reporters
   * reach it through DoubleCheck.lazy and build it only on first use.
   */
  public final dagger.internal.Provider<ru.melvilor.core.monitoring.api.MonitoringApi> apmDependencyProvider = provider(4);

  /**
   * An ApmManager around the same monitor as apmDependencyProvider.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.apm_api.ApmManager> apmManagerProvider = provider(5);

  /**
   * The one AppPreferences. userPreferencesProvider and getDmPreferences return this same object.
   * Building it needs the Application and the build config.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.preferences.AppPreferences> preferencesProvider = provider(6);

  /**
   * The single DataMediatorImpl. Every navigator, delegate and command built in this component
   * that takes the exchanger receives this one instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.exchanger.DataMediatorImpl> exchangerProvider = provider(7);

  /**
   * Created eagerly with the component, not through provider(id). It takes no dependencies.
   */
  public final ru.melvilor.dmbonus.favoritescategories.domain.cache.FavoriteCategoriesCache favoriteCategoriesCache = new ru.melvilor.dmbonus.favoritescategories.data.memory.FavoritesCategoriesCache();

  /**
   * Building AnalyticsImpl also builds the flag manager it takes.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.analytics.Analytics> analyticsProvider = provider(8);

  /**
   * The one FeatureFlagManager. featureFlagsProvider2 and getFeatureFlags hand out this same
   * object, and dozens of constructors here take it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.featureflags.FeatureFlagManager> featureFlagProvider = provider(9);

  /**
   * The flag values kept in the app preferences.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.featureflags.FeatureFlagStorage> featureFlagStorageProvider = provider(10);

  /**
   * Case 11 always returns TrackerType.APPS_FLYER, the same value that keys the only entry in the
   * tracker map of case 12.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.analytics2api.tracker.TrackerType> trackerTypeProvider = provider(11);
  /** The one TextHolder every screen writes its name to when it resumes (BaseScreenFragment.currentScreenInfoSource). */
  public final ru.melvilor.dmbonus.basepresentation.TextHolder currentScreenInfoSource = new ru.melvilor.dmbonus.basepresentation.TextHolder();

  /**
   * An AnalyticsTrackerImpl whose map holds a single tracker. Every reporter built in this
   * component wraps this same tracker.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker> analyticsTrackerProvider = provider(12);

  /**
   * Reads shared preferences and the AuthSessionStorage of case 75, so building it builds that
   * storage first.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.authapi.AuthStateRepository> authStateRepositoryProvider = provider(13);

  /**
   * An interactor over the repository above. Building it builds that repository and its session
   * storage.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.auth.AuthStateInteractor> authStateInteractorProvider = provider(14);

  /**
   * One Room database, built on first get(). Every DAO this component uses comes from this one
   * instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.db.DmDatabase> databaseProvider = provider(15);

  /**
   * A SessionDataManagerImpl over the Application. Each ProductNavigatorImpl and some other
   * navigators take it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager> sessionDataManagerProvider = provider(16);

  public final dagger.internal.Provider<ru.melvilor.dmbonus.basket.domain.SpayInitHandler> spayInitHandlerProvider = provider(17);

  public final dagger.internal.Provider<ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolder> appLaunchSourceHolderProvider = provider(18);

  /**
   * A client separate from the main okHttpClientProvider. Case 19 gives it the
   * CommonHeadersInterceptor only, not the auth, device-id and query-parameter interceptors that
   * case 67 adds.
   */
  public final dagger.internal.Provider<okhttp3.OkHttpClient> glideOkHttpClientProvider = provider(19);

  /**
   * The startup timing tracker that inject(App) stores in the app.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.apm_api.StartupTimings> startupTimingsProvider = provider(20);

  /**
   * Case 21 builds the AnalyticsManager and, through createParamsUpdater, all of its parameter
   * sources once. The HMS-or-GMS choice made then is kept for the life of the component.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback> lifecycleCallbackProvider = provider(21);

  /**
   * Takes the device id, location and region repositories, so getting it builds all three.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.apm.StartupEventReporter> startupEventReporterProvider = provider(22);

  /**
   * The PrebidInitializerImpl of case 23, built with the exchanger and context().
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.programmatica.api.ProgrammaticaInitializer> programmaticaProvider = provider(23);

  /**
   * The remote flag source. It is built only when the flag manager first uses its lazy, and not
   * when the manager itself is built.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.featureflags.RemoteFeatureFlagRepository> remoteFeatureFlagRepositoryProvider = provider(24);

  /**
   * The device id, which the remote configs, the startup reporter and the main client's
   * DeviceIdInterceptor all take.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.deviceid.DeviceIdRepository> deviceIdProvider = provider(25);

  /**
   * The NavImpl of case 26, over the preferences, the Application and the exchanger.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.nav.Navigator> navigationProvider = provider(26);

  /**
   * The handler over the short-link interactor and the deep-link router of case 60, so getting it
   * builds that whole router.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHandler> deepLinkHandlerProvider = provider(27);

  /**
   * Each PushHandler gets a new PushNotificationBuilder from createImageHandler. This memoized
   * handler keeps the one it got.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.push.PushHandler> pushNotificationHandlerProvider = provider(28);

  public final dagger.internal.Provider<ru.melvilor.dmbonus.preferences.AppPreferences> userPreferencesProvider = provider(29);

  /**
   * The app update handler over the Application.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.services.appupdate.AppUpdateHandler> appUpdateManagerProvider = provider(30);

  /**
   * An AppLifecycleObserver with no dependencies.
   */
  public final dagger.internal.Provider<AppLifecycleObserver> lifecycleObserverProvider = provider(31);

  /**
   * The app's GeneralExceptionHandler. It is passed to many delegates, use cases and cases here,
   * so its first get() often comes early. Building it builds a LogoutUseCase but not that logout's
   * synchronizers.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate> appProvider = provider(32);

  /**
   * Case 33 returns the manager of case 9, so this and featureFlagProvider are one object.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.featureflags.FeatureFlagManager> featureFlagsProvider2 = provider(33);

  /**
   * The one PollCache. logoutUseCase and loginUseCase each put this same instance in their cache
   * sets, and createUserFeedbackRepository takes it too.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.feedback.cache.PollCache> feedbackCache = provider(34);

  /**
   * The poll navigator over the navigation host.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.feedback.api.navigation.PollSchemeCallback> feedbackNavigation = provider(35);

  /**
   * Built over the preferences and the visibility holder of case 37.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager> silenceTimeManager = provider(36);

  /** One emitter for the checkout (case 1401) and the new-store confirmation sheet (case 193). */
  public final ru.melvilor.dmbonus.checkout.di.CheckoutEventEmitter checkoutEventEmitter = new ru.melvilor.dmbonus.checkout.di.CheckoutEventEmitter();

  /** One bus for the cart's change signals: the cart use cases start and stop it, BasketListFacade.observeBasket reads it. */
  public final ru.melvilor.dmbonus.data.basket.BasketEventBus basketEventBus = new ru.melvilor.dmbonus.data.basket.BasketEventBus();

  /**
   * One NavigationVisibilityHolder. SilenceTimeManager and every NavBottomSheetUseCase from
   * setBottomSheetOpenedUseCase share it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.navigation.common.api.CheckableState> navBottomSheetProvider = provider(37);

  /**
   * Not a separate object: case 38 returns the NavigationHost of case 48 cast to EnabledCheckable,
   * so both bindings are the same NavTabManager.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable> navBottomNavigationProvider = provider(38);

  /**
   * A TabNavigationHandler with no dependencies.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.TabNavigationHandler> tabNavigationHandlerProvider = provider(39);

  /**
   * The push token repository of case 40. The subscriptions use case, the device info source and
   * the session refresher take it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.push.PushRepository> pushProvider = provider(40);

  /**
   * PushHandler takes this, so the first push handler also builds the chat repository and the user
   * repository.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.chat.ChatDependencies> chatDomainRepository = provider(41);

  /**
   * The activity navigator over the Application and the navigation host.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator> activityNavigatorProvider = provider(42);

  /**
   * Subscriptions over the V2 users service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.subscriptions.SubscriptionsRepository> subscriptionsRepositoryProvider = provider(43);

  /**
   * Case 44 builds it with the push repository and a new galvenorApi().
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource> cabinetDeviceInfoSourceProvider = provider(44);

  /**
   * Case 45 creates this service from the V2 Retrofit once, and createUserFeedbackRepository
   * reuses it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.feedback.data.network.UserFeedbackApi> userFeedbackApiProvider = provider(45);

  /**
   * Case 46, over the V1 Retrofit, which itself needs the main OkHttpClient. The client's
   * interceptors reach this repository only through lazies, which avoids a loop.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.token.TokenRepository> tokenRepositoryProvider = provider(46);

  /**
   * Case 47 uses both the V1 and the V2 locations services, so getting it builds both Retrofits
   * and the main client.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.region.RegionRepository> regionRepositoryProvider = provider(47);

  /**
   * The NavTabManager of case 48. It depends on nothing else here, and most navigators in this
   * component are built around this one host.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.nav.NavigationHost> navigationHostProvider = provider(48);

  /**
   * The ExternalNavigator of case 49. Its CrashReporter is built inline, the same way
   * crashReporter() builds one.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.navigation.common.api.AppNavigator> externalNavigatorProvider = provider(49);

  /**
   * The NavigationFacade of case 50. It needs the SnackbarHolder of case 100, which is built
   * through the snackbar module.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.nav.AppNavigator> appNavigatorProvider = provider(50);

  /**
   * Web authorisation over the V2 auth service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository> webAuthRepositoryProvider = provider(51);

  /**
   * The cabinet's address list, cached in a CacheHolder inside this one instance. It needs the
   * required-address repository.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository> cabinetAddressRepositoryProvider = provider(52);

  /**
   * The children repository of case 53, with its own caches.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository> cabinetChildrenRepositoryProvider = provider(53);

  /**
   * The favourite shops, cached inside this one instance. It needs the user and required-address
   * repositories.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository> cabinetShopsRepositoryProvider = provider(54);

  /**
   * Local addresses from the database's delivery DAO.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository> localAddressRepositoryProvider = provider(55);

  /**
   * Local shops from the database's shop DAO and the V2 shops service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository> localShopsRepositoryProvider = provider(56);

  /**
   * Case 57 needs shopsRepositoryProvider, so getting the filters builds the shops repository as
   * well.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository> userFiltersRepositoryProvider = provider(57);

  /**
   * Short links over the V1 Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.shortlinks.domain.repository.ShortLinkRepository> shortLinkRepositoryProvider = provider(58);

  /**
   * The interactor that the deep-link handler and the push handlers take.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor> shortLinkInteractorProvider = provider(59);

  /**
   * The DeepLinkRouter of case 60. Building it builds a large part of the navigation layer, the
   * login use case and a logout use case.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks> goodsDeeplinksProvider = provider(60);

  /**
   * The app reporter over the shared tracker.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter> appReporterProvider = provider(61);

  /**
   * The processor of case 62. Getting it builds the deep-link router and handler.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.services.deeplink.DeepLinkProcessor> deepLinkProcessorProvider = provider(62);

  /**
   * The web-auth navigator over the host.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.webauthactionselection.api.WebAuthActionSelector> webAuthActionSelectorProvider = provider(63);

  /**
   * Play services availability for the Application.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.payment.PaymentStatusProvider> paymentStatusProvider = provider(64);

  /**
   * Case 65 builds this interactor with a ThresholdDeliveryService of its own and a new
   * orderRepository(). Both are separate from the ones the factory methods hand out elsewhere.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.freethresholddelivery.FreeThresholdDeliveryInteractor> freeThresholdDeliveryInteractorProvider = provider(65);

  /**
   * The location repository over the V2 locations service, the region repository and the
   * resources.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.location.LocationRepository> locationRepositoryProvider = provider(66);

  /**
   * Ids are only keys for SwitchingProvider's switch and need not follow field order. This field
   * takes 100.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder> snackbarHolderProvider = provider(100);

  /**
   * The main client of case 67. The V1 to V4 Retrofits, the SBP and bonus APIs and
   * AuthRepositoryImpl all run over this one instance.
   */
  public final dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider = provider(67);

  /**
   * The CookieManager from okHttpClientModule. The main client's cookie jar is made over this
   * instance.
   */
  public final dagger.internal.Provider<java.net.CookieManager> cookieManagerProvider = provider(68);

  /**
   * The V1 Retrofit over the main client. Each Retrofit version gets its own RetrofitProvider
   * wrapper around the same client.
   */
  public final dagger.internal.Provider<retrofit2.Retrofit> retrofitV1Provider = provider(69);

  /**
   * The V2 Retrofit, the one used most often in this component.
   */
  public final dagger.internal.Provider<retrofit2.Retrofit> retrofitV2Provider = provider(70);

  /**
   * The user repository of case 71. It keeps its UserSelfResponse cache internally and writes to
   * the shared UserSelfHolder.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.api.UserSelfRepository> userSelfRepositoryProvider = provider(71);

  /**
   * Case 72, over two V2 services. The query-params interceptor reaches it only lazily.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository> requiredAddressRepositoryProvider = provider(72);

  /**
   * The dialog navigator of case 73. The main client's double-request interceptor takes it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.navigation.common.api.DialogNavigator> dialogNavigatorProvider = provider(73);

  /**
   * Case 74 also takes the main OkHttpClient directly, not only through Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository> authRepositoryProvider = provider(74);

  /**
   * The one AuthSessionStorage. Every isAuthorizedUseCase() and every login, logout and code use
   * case reads this same object.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage> authSessionStorageProvider = provider(75);

  /**
   * The sign-in navigator over the host.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator> authNavigatorProvider = provider(76);

  /**
   * A TechDataRepositoryImpl with no dependencies. The error handler and the server status monitor
   * read it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.techdata.TechDataRepository> techDataRepositoryProvider = provider(77);

  /**
   * A plain holder. The logout set's ClearBasketUseCase takes this one and the payment selection
   * below.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.basket.BasketPaymentState> basketPaymentStateProvider = provider(78);

  /**
   * The payment selection shared by the basket facade and the logout's ClearBasketUseCase.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState> paymentSelectionStateProvider = provider(79);

  /**
   * Acts over the V2 Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.acts.repository.ActsRepository> actsRepositoryProvider = provider(80);

  /**
   * Cheques over the V2 Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.receipts.ChequesRepository> chequesRepositoryProvider = provider(81);

  public final dagger.internal.Provider<ru.melvilor.dmbonus.data.basket.v3.CartChangeNotifier> cartChangeNotifierProvider = provider(82);

  /**
   * One loading-status store that both cart repositories are handed.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.data.basket.v3.CartProductLoadingRepositoryImpl> cartLoadingStatusProvider = provider(83);

  /**
   * Shared by both cart repositories and by every ProductDelegateParamsMapperImpl built here.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore> lastAppliedPromoCodeStoreProvider = provider(84);

  /**
   * Connectivity and Wi-Fi services taken from context() when first built.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.utils.network.NetworkController> networkControllerProvider = provider(85);

  /**
   * The V3 Retrofit. reviews3Interactor and the e-gift repository create their services from it.
   */
  public final dagger.internal.Provider<retrofit2.Retrofit> retrofitV3Provider = provider(86);

  /**
   * The V4 Retrofit, used by the cart, favourites, deep discount, blocks, pets and other
   * repositories.
   */
  public final dagger.internal.Provider<retrofit2.Retrofit> retrofitV4Provider = provider(87);

  /**
   * The V4 cart with the mini cart, holding a five-minute CartMemoryCache inside this one
   * instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository> cartStateRepositoryProvider = provider(88);

  /**
   * The checkout-side cart over the V4 checkout service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.cart.repository.CartRepository> cartRepositoryProvider = provider(89);

  /**
   * The facade reads the eager basketEventBus field directly, not through a provider.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.basketlist.BasketListFacade> basketListFacadeProvider = provider(90);

  /**
   * Built with both a V2 and a V4 favourites service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository> favoritesRepositoryProvider = provider(91);

  /**
   * The one GoodsStateStore that every ProductNavigatorImpl built here takes.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.datamediator_api.GoodsStateMediator> goodsStateMediatorProvider = provider(92);

  /**
   * The active trigger promo holder that the add-to-cart delegate, the promo syncer and the
   * logout's ClearPromoUseCase all take.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.triggercommunication.TriggerActivePromoRepository> triggerActivePromoRepositoryProvider = provider(93);

  /**
   * Product notifications over the V2 users service, with a cache inside this instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService> productNotificationServiceProvider = provider(94);

  /**
   * Deep discount over the V4 UI and V2 misc services.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.deepdiscount.DeepDiscountRepository> deepDiscountRepositoryProvider = provider(95);

  /**
   * Trigger products kept in the database's services DAO.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerRepository> productsInCartByTriggerRepositoryProvider = provider(96);

  /**
   * Rocket analytics over the V1 trackers service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository> rocketRepositoryProvider = provider(97);

  /**
   * Cumulative discount levels with a five-minute cache inside this instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository> cumulativeDiscountRepositoryProvider = provider(98);

  /**
   * Trigger notifications over both the V2 and the V4 trigger service.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationRepository> triggerNotificationRepositoryProvider = provider(99);
  /**
   * The session's trigger limits, built from the V2 trigger service and a DAO of the database.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.triggercommunication.TriggerLimitsStorage> triggerLimitsStorageProvider = provider(547);

  /**
   * Main page blocks over the V4 Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.mainpage.domain.blocks.BlocksRepository> blocksRepositoryProvider = provider(101);

  /**
   * Banner slots over the V1 and V2 slots services.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.slots.SlotsRepository> slotsRepositoryProvider = provider(102);

  /**
   * Pet profiles with their caches held inside this one instance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository> petProfileRepositoryProvider = provider(103);

  /**
   * The one UserSelfHolder. The user repository, the cart analytics and the login's data clearing
   * take it.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.api.UserSelfHolder> userSelfHolderProvider = provider(104);

  /**
   * The trigger socket manager built from a socket factory over the preferences.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.triggercommunication.TriggerAnalyticsRepository> triggerAnalyticsRepositoryProvider = provider(105);

  /**
   * Stories over the V2 service and the viewed-stories DAO.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.data.stories.StoriesRepository> storiesRepositoryProvider = provider(106);

  /**
   * Shops over three services, two on V2 and one on V4.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.shops.ShopsRepository> shopsRepositoryProvider = provider(107);

  /**
   * userSynchronizers() reads this provider lazily, and case 123 reads it directly. Both see the
   * same memoized ImmutableSet.
   */
  public final dagger.internal.Provider<java.util.Set<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer>> userSynchronizersProvider = provider(108);

  /**
   * One monitor shared by the start and the unavailability screen. It takes the error handler and
   * the tech data repository.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor> serverStatusMonitorProvider = provider(120);

  /**
   * One delegate over the exchanger.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.userblockedscreen.presentation.delegate.UserBlockedExchangeDelegate> userBlockedExchangeDelegateProvider = provider(122);

  /**
   * The executor of case 123. Building it builds the logout synchronizer set.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor> sessionExitExecutorProvider = provider(123);

  /**
   * Read through userRefreshers() only when a refresher set is iterated.
   */
  public final dagger.internal.Provider<java.util.Set<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher>> userRefreshersProvider = provider(121);

  /**
   * The product card repository, built through ProductCardRepositoryImpl_Factory.newInstance.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.product.ProductCardRepository> productCardRepositoryProvider = provider(124);

  /**
   * A ScannedGoodsStore with no dependencies.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.scanner.ScannedGoodsStore> scannedGoodsStoreProvider = provider(125);

  /**
   * The SBP repository of case 138 over its own Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.sbp.data.SbpRepository> sbpRepositoryProvider = provider(138);

  /**
   * Favourite categories over the V2 Retrofit and the token repository.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository> favoriteCategoriesRepositoryProvider = provider(186);

  /**
   * The basket input storage that the last promo code store and the basket repository take.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage> basketUserInputStorageProvider = provider(296);

  /**
   * The e-gift card repository of case 292.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2> eGiftCardRepositoryProvider = provider(292);

  /**
   * The bonus FAQ repository of case 463.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.data.bonus.FaqRepository> faqRepositoryProvider = provider(463);

  /**
   * One SmsTimer over the preferences.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.presentation.SmsTimer> smsTimerProvider = provider(620);

  /**
   * Bonus card calls over the V2 Retrofit.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardRepository> bonusCardRepositoryProvider = provider(621);

  /**
   * The basket repository over V2 and V4 services and the shared input storage.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.basket.BasketRepository> basketRepositoryProvider = provider(622);

  /**
   * The bonus boxes interactor over V1.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor> bonusBoxesInteractorProvider = provider(820);

  /**
   * The bonus quest interactor over V1.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor> bonusQuestInteractorProvider = provider(821);

  /**
   * The electronic queue interactor. Building it builds a new ordersUseCase().
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor> storeServicesInteractorProvider = provider(850);

  /**
   * Built by DelegateFactory.SwitchingProvider.newExpressInteractor, not by this class's switch.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.domain.express.ExpressInteractor> expressInteractorProvider = provider(1020);

  /**
   * The charity payment host over the exchanger and the error handler.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost> charityPaymentHostProvider = provider(1040);

  /**
   * The catalog promo codes over V2, the promo code DAO and a network state holder.
   */
  public final dagger.internal.Provider<ru.melvilor.dmbonus.promocodes.data.CatalogPromocodeRepository> catalogPromocodeRepositoryProvider = provider(491);

  /**
   * Takes every module instance but stores only ten of them. The provider fields and eager objects
   * have already been set up by their initialisers before this body runs.
   */
  public AppComponentImpl(
      ru.melvilor.dmbonus.network.acts.ActsApiModule actsApiModule,
      ru.melvilor.dmbonus.analytics2.di.AnalyticsDiModule analyticsDiModule,
      ru.melvilor.dmbonus.analytics2.reporters.app.Reporters reporters,
      dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule,
      ru.melvilor.dmbonus.mainpage.network.blocks.BlocksEndpoints blocksEndpoints,
      ru.melvilor.dmbonus.breadcrumbs.impl.di.BreadcrumbsDiModule breadcrumbsDiModule,
      ru.melvilor.dmbonus.network.carts.v2.CartsApiModule cartsApiModule,
      ru.melvilor.dmbonus.network.carts.v4.CartsApiV4Module cartsApiV4Module,
      ru.melvilor.dmbonus.analytics2.reporters.catalog.CatalogPlaceholder catalogPlaceholder,
      ru.melvilor.dmbonus.network.category.CategoryApiModule categoryApiModule,
      ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApiModule checkoutProductsApiModule,
      ru.melvilor.dmbonus.network.cheque.ChequeApiModule chequeApiModule,
      ru.melvilor.dmbonus.network.configs.di.ConfigsApiModule configsApiModule,
      ru.melvilor.dmbonus.network.cumulativediscount.CumulativeDiscountApiModule cumulativeDiscountApiModule,
      ru.melvilor.bonus.cumulativediscount.delegate.di.CumulativeDiscountDiModule cumulativeDiscountDiModule,
      ru.melvilor.dmbonus.db.DatabaseMarker databaseMarker,
      ru.melvilor.dmbonus.network.delivery.DeliveryApiModule deliveryApiModule,
      ru.melvilor.dmbonus.di.module.AppModule diModule,
      ru.melvilor.dmbonus.domain.basket.BasketPlaceholder basketPlaceholder,
      ru.melvilor.dmbonus.network.feedback.FeedbackApiModule feedbackApiModule,
      ru.melvilor.dmbonus.data.address.local.AddressLocalPlaceholder addressLocalPlaceholder,
      ru.melvilor.dmbonus.network.locations.LocationsApiModule locationsApiModule,
      ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyPlaceholder loyaltyPlaceholder,
      ru.melvilor.dmbonus.network.media.MediaApiModule mediaApiModule,
      ru.melvilor.dmbonus.analytics.galvenor.di.GalvenorModule galvenorModule,
      ru.melvilor.dmbonus.network.misc.MiscApiModule miscApiModule,
      ru.melvilor.dmbonus.network.offers.OffersApiModule offersApiModule,
      ru.melvilor.dmbonus.network.OkHttpClientModule okHttpClientModule,
      ru.melvilor.dmbonus.network.orders.OrdersApiModule ordersApiModule,
      ru.melvilor.dmbonus.network.pages.PagesApiModule pagesApiModule,
      ru.melvilor.dmbonus.network.payment.PaymentApiModule paymentApiModule,
      ru.melvilor.dmbonus.data.productsearch.history.SearchHistoryConstants searchHistoryConstants,
      ru.melvilor.dmbonus.network.products.ProductsApiModule productsApiModule,
      ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileStub profileStub,
      ru.melvilor.dmbonus.analytics2.reporters.promo.PromoHolder promoHolder,
      ru.melvilor.dmbonus.analytics2.reporters.push.PushHolder pushHolder,
      ru.melvilor.dmbonus.data.push.PushConstants pushConstants,
      ru.melvilor.dmbonus.network.recommendation.RecommendationApiModule recommendationApiModule,
      ru.melvilor.dmbonus.network.requiredaddress.RequiredAddressApiModule requiredAddressApiModule,
      ru.melvilor.dmbonus.network.RetrofitModule retrofitModule,
      ru.melvilor.dmbonus.reviews.di.ReviewsDiModule reviewsDiModule,
      ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerEvents scannerEvents,
      ru.melvilor.dmbonus.network.seosubstitutions.SeoSubstitutionsModule seoSubstitutionsModule,
      ru.melvilor.dmbonus.network.serverstatus.ServerStatusApiModule serverStatusApiModule,
      ru.melvilor.dmbonus.servicesjournal.network.ServicesApiModule servicesApiModule,
      AppPlaceholder appPlaceholder,
      ru.melvilor.dmbonus.network.shop.ShopApiModule shopApiModule,
      ru.melvilor.dmbonus.mainpage.network.shortcuts.ShortcutsEndpoints shortcutsEndpoints,
      ru.melvilor.dmbonus.network.slots.SlotsApiModule slotsApiModule,
      ru.melvilor.dmbonus.uikit.snackbar.SnackbarModule snackbarModule,
      ru.melvilor.dmbonus.network.stories.StoriesApiModule storiesApiModule,
      ru.melvilor.dmbonus.network.suggestions.SuggestionsApiModule suggestionsApiModule,
      ru.melvilor.dmbonus.network.thresholddelivery.ThresholdDeliveryApiModule thresholdDeliveryApiModule,
      ru.melvilor.dmbonus.network.token.TokenApiModule tokenApiModule,
      ru.melvilor.dmbonus.network.trackers.TrackersApiModule trackersApiModule,
      ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApiModule triggerCommunicationApiModule,
      ru.melvilor.dmbonus.domain.triggercommunication.TriggerConstants triggerConstants,
      ru.melvilor.dmbonus.network.ui.UiApiModule uiApiModule,
      ru.melvilor.dmbonus.network.users.UsersApiModule usersApiModule,
      ru.melvilor.dmbonus.DefaultIntConstants defaultIntConstants,
      ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooConstants zooConstants,
      ru.melvilor.dmbonus.network.zoodomaintransition.ZooDomainTransitionApiModule zooDomainTransitionApiModule) {
    // Case 0 reads this field, so the Application binding can only be got after the constructor
    // has finished.
    this.applicationContextModule = applicationContextModule;
    this.diModule = diModule;
    this.okHttpClientModule = okHttpClientModule;
    this.snackbarModule = snackbarModule;
    this.retrofitModule = retrofitModule;
    this.tokenApiModule = tokenApiModule;
    this.locationsApiModule = locationsApiModule;
    this.usersApiModule = usersApiModule;
    this.requiredAddressApiModule = requiredAddressApiModule;
    this.shopApiModule = shopApiModule;
  }

  /**
   * A memoized provider for the binding with this id, built on its first get().
   */
  public final <T> dagger.internal.Provider<T> provider(int id) {
    // DoubleCheck.provider adds double-checked locking around the SwitchingProvider: the first
    // get() builds the object under a lock, and later calls return the stored object. Each field
    // calls this once, so every id has its own wrapper. Calling provider(id) again elsewhere would
    // make a second, independent object for the same id.
    return dagger.internal.DoubleCheck.provider(new SwitchingProvider<T>(this, id));
  }

  /** The store's order calls; its reason list for cancelling is kept five minutes. */
  public final ru.melvilor.dmbonus.data.order.OrderRepository orderRepository() {
    // A new repository on every call, with new memory caches, so the five-minute cancel-reason
    // cache is shared only among users of the same returned repository. Its V1, V2 and V3 services
    // all run over the one main client, but the V3 Retrofit is made by retrofitModule on each call
    // rather than taken from retrofitV3Provider.
    retrofit2.Retrofit v2 = retrofitV2Provider.get();
    kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
    return new ru.melvilor.dmbonus.data.order.OrderRepository(tokenRepositoryProvider.get(), v2.create(ru.melvilor.dmbonus.network.ui.UiApiV2.class), retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class), v2.create(ru.melvilor.dmbonus.network.orders.OrdersApi.class), retrofitModule.provideRetrofitV3(new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(okHttpClientProvider.get()), preferencesProvider.get()).create(ru.melvilor.dmbonus.network.orders.OrdersV3Api.class), v2.create(ru.melvilor.dmbonus.network.feedback.FeedbackApi.class), userSelfRepositoryProvider.get(), databaseProvider.get().getStoriesDao(), io, new ru.melvilor.dmbonus.data.basket.mapper.BasketMapperPlaceholder(), new ru.melvilor.dmbonus.data.order.mapper.OrderMapperHelper(), new ru.melvilor.dmbonus.cabinet.presentation.bonus.about.CancelMessageMapper(), buildConfigProvider.get(), new ru.melvilor.dmbonus.data.order.memorycache.StringListMemoryCache(5L, java.util.concurrent.TimeUnit.MINUTES, io), new ru.melvilor.dmbonus.data.order.memorycache.OrdersMemoryCache(io), ru.melvilor.dmbonus.data.order.mapper.OrdersMapper.INSTANCE);
  }

  public final android.content.Context context() {
    // Reads the context held by ApplicationContextModule on each call. It goes through the module
    // directly, not through applicationProvider.
    return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  public final ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter screenViewAnalytics() {
    // A new reporter on each call over the shared tracker and tracker type.
    return new ru.melvilor.dmbonus.analytics2.reporters.screen.ScreenReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get());
  }

  public final ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter triggerScreenViewAnalytics() {
    // A new trigger screen reporter on each call over the shared flag manager and tracker.
    return new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.screen.TriggerScreenReporter(featureFlagProvider.get(), analyticsTrackerProvider.get());
  }

  public final ru.melvilor.dmbonus.navigation.common.usecase.NavBottomSheetUseCase setBottomSheetOpenedUseCase() {
    // A new use case on each call, but all of them write to the one visibility holder of case 37.
    return new ru.melvilor.dmbonus.navigation.common.usecase.NavBottomSheetUseCase(navBottomSheetProvider.get());
  }

  public final ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor createSubscriptionsUseCase() {
    // A new interactor on each call over the shared subscriptions, device info, preferences and
    // push repositories.
    return new ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor(subscriptionsRepositoryProvider.get(), cabinetDeviceInfoSourceProvider.get(), preferencesProvider.get(), pushProvider.get());
  }

  public final ru.melvilor.dmbonus.notifications.PushNotificationBuilder createImageHandler() {
    // A new builder on each call, with its own NotificationsChecker over context(). PushHandler
    // and each PushMessageWorker get their own builder.
    return new ru.melvilor.dmbonus.notifications.PushNotificationBuilder(applicationProvider.get(), activityNavigatorProvider.get(), resourcesProvider.get(), new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(context()), buildConfigProvider.get());
  }

  public final ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository createUserFeedbackRepository() {
    // The poll repository receives the shared PollCache and, as a constructor argument, the
    // SearchHistoryConstants object instance.
    return new ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository(userFeedbackApiProvider.get(), ru.melvilor.dmbonus.data.productsearch.history.SearchHistoryConstants.INSTANCE, new ru.melvilor.dmbonus.user.feedback.data.network.mapper.UserFeedbackPollMapper(), new ru.melvilor.dmbonus.user.feedback.data.network.mapper.QuestionTypeMapper(), preferencesProvider.get(), new ru.melvilor.dmbonus.user.feedback.data.network.mapper.FeedbackMapper(), feedbackCache.get(), tokenRepositoryProvider.get(), cabinetDeviceInfoSourceProvider.get(), regionRepositoryProvider.get());
  }

  public final ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate createFreeThresholdDeliveryDelegate() {
    // A new delegate on each call. productDelegate calls this once per action delegate that needs
    // it, so each holds its own delegate over the shared interactor.
    return new ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate(freeThresholdDeliveryInteractorProvider.get(), appNavigatorProvider.get(), resourcesProvider.get(), appProvider.get());
  }
  /**
   * The user parameters that analytics sends: app, Galvenor id, stored user and geo sources, and
   * the trigger-communication ones. Location and geocoding go through the HMS or the GMS services,
   * as the preferences find them available.
   */
  public final ru.melvilor.dmbonus.analytics2.paramsources.ParamsUpdater createParamsUpdater() {
    android.content.Context context = context();
    ru.melvilor.dmbonus.preferences.AppPreferences preferences = preferencesProvider.get();
    // One PermissionChecker shared by the app, geo and user parameter sources of this updater.
    ru.melvilor.dmbonus.utils.permissions.PermissionChecker permissions = new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(context);
    // Read once per call. The same answer picks both the geocoder and the location task, so one
    // updater never mixes the two services; false picks the Android geocoder and the GMS task.
    boolean hms = preferences.isHmsAvailable();
    ru.melvilor.dmbonus.utils.location.geocoder.AddressGeocoder geocoder = hms ? new ru.melvilor.dmbonus.utils.location.geocoder.HuaweiAddressGeocoder(context) : new ru.melvilor.dmbonus.utils.location.geocoder.AndroidAddressGeocoder(context);
    ru.melvilor.dmbonus.utils.location.task.LocationProvider locationTask = hms ? new ru.melvilor.dmbonus.utils.location.task.HuaweiLocationProvider(context) : new ru.melvilor.dmbonus.utils.location.task.GmsLocationProvider(context);
    // One galvenorApi() instance for this updater's UserParamsSource.
    ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi galvenor = galvenorApi();
    // Every source receives the shared tracker, preferences and repositories. Only the helpers
    // made above, and the mappers and stores made inline, belong to this updater alone.
    return new ru.melvilor.dmbonus.analytics2.paramsources.ParamsUpdater(
        new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(analyticsTrackerProvider.get()),
        new ru.melvilor.dmbonus.analytics2.paramsources.AppParamsSource(permissions, new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(context), buildConfigProvider.get(), new ru.melvilor.dmbonus.FirstOpenDateStore(preferences), preferences),
        new ru.melvilor.dmbonus.analytics2.paramsources.ParamsSourceDependencies(buildConfigProvider.get(), preferences),
        new ru.melvilor.dmbonus.analytics2.paramsources.UserPropertiesProvider(userSelfRepositoryProvider.get(), preferences, kotlinx.coroutines.Dispatchers.getIO()),
        new ru.melvilor.dmbonus.analytics2.paramsources.GeoParamsSource(locationRepositoryProvider.get(), regionRepositoryProvider.get(), new ru.melvilor.dmbonus.utils.location.LocationProvider(context, permissions, geocoder, locationTask)),
        new ru.melvilor.dmbonus.analytics2.paramsources.UserParamsSource(preferences, userSelfRepositoryProvider.get(), regionRepositoryProvider.get(), new ru.melvilor.dmbonus.data.geo.LocationDataSource(applicationProvider.get(), preferences, permissions), galvenor),
        new ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker(analyticsTrackerProvider.get()),
        kotlinx.coroutines.Dispatchers.getIO());
  }


  /** The Galvenor analytics SDK's device id and user segments, read through the app's preferences and flags. */
  public final ru.melvilor.dmbonus.user.session.data.UserSessionRepository userSessionRepository() {
    // A new repository on each call over the V2 Retrofit. Case 123 makes one and shares it among
    // its three exit variants.
    return new ru.melvilor.dmbonus.user.session.data.UserSessionRepository(
        retrofitV2Provider.get().create(ru.melvilor.dmbonus.user.session.data.network.UserSessionApi.class),
        tokenRepositoryProvider.get(),
        ru.melvilor.dmbonus.user.session.data.network.mapper.ActiveSessionMapper.INSTANCE,
        new ru.melvilor.dmbonus.user.session.data.network.mapper.UserSessionMapper());
  }

  public final ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi galvenorApi() {
    // A new GalvenorAnalytics on every call. productDelegate alone makes one for each cart
    // analytics object it builds.
    return new ru.melvilor.dmbonus.analytics.GalvenorAnalytics(context(), ru.melvilor.dmbonus.analytics.galvenor.mapper.SegmentationMapper.INSTANCE, buildConfigProvider.get(), featureFlagProvider.get(), preferencesProvider.get());
  }

  /**
   * The cache for additionalParamsGates(). It is written once, under that method's lock.
   */
  private java.util.Set<ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate> additionalParamsGates;

  /** The gates of the feature-flagged query parameters, one per flag: one set, which the interceptor reads and the start refreshes. */
  public final synchronized java.util.Set<ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate> additionalParamsGates() {
    // Returns the first set built. The method synchronizes on the component, so two threads cannot
    // each build a set.
    if (additionalParamsGates != null) return additionalParamsGates;
    ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams params = new ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams(featureFlagProvider.get());
    // Five gates, one for each flag listed. Every interceptor that
    // additionalQueryParamsInterceptor returns reads this same set.
    return additionalParamsGates = com.google.common.collect.ImmutableSet.of(params.createGate(ru.melvilor.dmbonus.featureflags.FeatureFlag.MinOrderQuantity.INSTANCE), params.createGate(ru.melvilor.dmbonus.featureflags.FeatureFlag.ServiceFee.INSTANCE), params.createGate(ru.melvilor.dmbonus.featureflags.FeatureFlag.DisabledInstoreIntervalPreselection.INSTANCE), params.createGate(ru.melvilor.dmbonus.featureflags.FeatureFlag.DisplayInstoreFirstInterval.INSTANCE), params.createGate(ru.melvilor.dmbonus.featureflags.FeatureFlag.PaymentsByUserRating.INSTANCE));
  }

  public final ru.melvilor.dmbonus.network.interceptor.AdditionalQueryParamsInterceptor additionalQueryParamsInterceptor() {
    // Taken before the lambdas so that every lazy captures the one cached set.
    java.util.Set<ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate> gates = additionalParamsGates();
    // Each params provider sits behind DoubleCheck.lazy and is built on first use, then kept for
    // this interceptor. Case 67 calls this method while building the main client, and the
    // required-address and region repositories need a Retrofit over that client. Getting them here
    // instead would call back into case 67 before it returned.
    return new ru.melvilor.dmbonus.network.interceptor.AdditionalQueryParamsInterceptor(
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressParamsProvider(requiredAddressRepositoryProvider.get())),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.region.RegionQueryParamsProvider(regionRepositoryProvider.get())),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.orders.MinOrderQuantityAdditionalParams(gates)),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.servicefee.domain.ServiceFeeParamsProvider(gates)),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.cartCheckout.DisabledInstoreIntervalPreselectionParams(gates)),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.cartCheckout.InstoreNearestIntervalParams(gates)),
        dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.cartCheckout.UserRatingPaymentsParams(gates)));
  }

  public final ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl isAuthorizedUseCase() {
    // A new use case on each call, but every one reads the one AuthSessionStorage, so they all see
    // the same sign-in state.
    return new ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl(authSessionStorageProvider.get());
  }

  public final ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor requiredAddressInteractor() {
    // A new interactor on each call, each with its own RequiredAddressStore and RegionUpdater over
    // the shared repositories. The logout set, the refresher set (twice) and other callers each
    // hold a different one.
    return new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor(
        requiredAddressRepositoryProvider.get(),
        localAddressRepositoryProvider.get(),
        localShopsRepositoryProvider.get(),
        userSelfRepositoryProvider.get(),
        new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper(),
        ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
        preferencesProvider.get(),
        regionRepositoryProvider.get(),
        new ru.melvilor.dmbonus.domain.region.RegionUpdater(regionRepositoryProvider.get(), startupEventReporterProvider.get()),
        featureFlagProvider.get(),
        kotlinx.coroutines.Dispatchers.getIO(),
        kotlinx.coroutines.Dispatchers.getMain(),
        exchangerProvider.get(),
        new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(featureFlagProvider.get()));
  }

  public final ru.melvilor.dmbonus.erroranalytics.CrashReporter crashReporter() {
    // A new CrashReporter with new helpers on each call. Several cases and delegates call this,
    // and case 49 builds one the same way inline.
    return new ru.melvilor.dmbonus.erroranalytics.CrashReporter(new ru.melvilor.dmbonus.erroranalytics.utils.ExceptionsDataHandler(), new ru.melvilor.dmbonus.erroranalytics.utils.ErrorMessageMatchers());
  }

  /**
   * The synchronizers a logout runs, read from their binding when the logout iterates them, so
   * that the error handler is built while a synchronizer's class is still out of the build.
   */
  public final java.util.Set<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer> userSynchronizers() {
    // Nothing is read when the view is made. iterator() and size() each call get(), which builds
    // case 108's set the first time and returns that same set afterwards. Other AbstractSet
    // queries such as contains also go through iterator(), and add is not supported.
    return new java.util.AbstractSet<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer>() {
      @Override
      public java.util.Iterator<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer> iterator() {
        return userSynchronizersProvider.get().iterator();
      }

      @Override
      public int size() {
        return userSynchronizersProvider.get().size();
      }
    };
  }

  public final ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase logoutUseCase() {
    // A new use case on each call. Its ClearUserDataUseCase gets the shared PollCache as its only
    // cache plus a fresh synchronizer view, so none of the synchronizers is built until a logout
    // iterates them.
    return new ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase(
        kotlinx.coroutines.Dispatchers.getIO(),
        authRepositoryProvider.get(),
        authSessionStorageProvider.get(),
        new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCase(
            userSelfRepositoryProvider.get(),
            com.google.common.collect.ImmutableSet.of(feedbackCache.get()),
            userSynchronizers()),
        analyticsProvider.get(),
        startupEventReporterProvider.get());
  }

  public final ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator catalogNavigator() {
    // A new CatalogNavigatorImpl on each call, with its own MainPageRouter. Case 60,
    // commandDispatcher and productDelegate each make one.
    return new ru.melvilor.dmbonus.catalog.nav.CatalogNavigatorImpl(appNavigatorProvider.get(), new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()), exchangerProvider.get(), featureFlagProvider.get(), navigationHostProvider.get(), buildConfigProvider.get());
  }

  public final ru.melvilor.dmbonus.domain.acts.ActsInteractor actsInteractor() {
    // A new interactor on each call over the shared acts and user repositories.
    return new ru.melvilor.dmbonus.domain.acts.ActsInteractor(actsRepositoryProvider.get(), userSelfRepositoryProvider.get());
  }

  public final ru.melvilor.dmbonus.acts.presentation.mapper.ActInfoMapper actInfoMapper() {
    // Builds its own ActTypeMapper. actMapperDependencies builds a separate one the same way.
    return new ru.melvilor.dmbonus.acts.presentation.mapper.ActInfoMapper(resourcesProvider.get(), new ru.melvilor.dmbonus.acts.presentation.mapper.ActTypeMapper(resourcesProvider.get()));
  }

  public final ru.melvilor.dmbonus.acts.presentation.mapper.ActMapperDependencies actMapperDependencies() {
    // A new holder of the resources and a new ActTypeMapper on each call.
    return new ru.melvilor.dmbonus.acts.presentation.mapper.ActMapperDependencies(resourcesProvider.get(), new ru.melvilor.dmbonus.acts.presentation.mapper.ActTypeMapper(resourcesProvider.get()));
  }

  public final ru.melvilor.dmbonus.acts.api.ActNavigation actsNavigator() {
    // A new navigator over the shared host on each call.
    return new ru.melvilor.dmbonus.acts.nav.ActsNavigator(navigationHostProvider.get());
  }

  public final ru.melvilor.dmbonus.data.freethresholddelivery.service.ThresholdDeliveryService thresholdDeliveryService() {
    // New caches on each call, so the service handed to the cart repository in case 88 caches
    // apart from the one case 65 builds for its interactor.
    return new ru.melvilor.dmbonus.data.freethresholddelivery.service.ThresholdDeliveryService(
        retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.thresholddelivery.ThresholdDeliveryApi.class),
        regionRepositoryProvider.get(),
        new ru.melvilor.dmbonus.data.freethresholddelivery.cache.ThresholdDeliveryCache(),
        new ru.melvilor.dmbonus.data.freethresholddelivery.cache.CourierPricesCache(),
        new ru.melvilor.dmbonus.data.freethresholddelivery.mapper.ThresholdDeliveryMapper(),
        featureFlagProvider.get());
  }

  /** A list's product actions (cart, favourites, sizes, notifications), one set per screen */
  public final ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl productDelegate() {
    // Everything in this tree is new on each call except what comes from provider fields and the
    // eager basketEventBus. A list screen's delegates therefore share carts, flags, the exchanger
    // and the navigation host with other screens but hold their own helpers. Helpers are not
    // shared within one call either: each action delegate gets its own SelectedProductHolder,
    // ProductNavigatorImpl, VibrationHelper, galvenorApi() and
    // createFreeThresholdDeliveryDelegate() where it takes one. One call builds well over a
    // hundred objects.
    return new ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl(
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.AddToCartDelegate(
            rocketRepositoryProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter2(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.analytics.delegate.ProductViewAnalyticsDelegate(),
            new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder2(triggerActivePromoRepositoryProvider.get()),
            new ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics(
                new ru.melvilor.dmbonus.programmatica.data.ProgrammaticaAnalyticsRepository(
                    retrofitV2Provider.get().create(ru.melvilor.dmbonus.programmatica.data.network.ProgrammaticaApi.class),
                    new ru.melvilor.dmbonus.programmatica.data.network.mapper.ProgrammaticaMapper(),
                    tokenRepositoryProvider.get()),
                appProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                featureFlagProvider.get()),
            featureFlagProvider.get(),
            kotlinx.coroutines.Dispatchers.getIO()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.BasketFlowActionDelegate(basketListFacadeProvider.get()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ExchangerActionDelegate(
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder(),
            ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper.INSTANCE,
            exchangerProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.interactor.ProductDelegateDependencies(
                new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get(),
                    sessionDataManagerProvider.get(),
                    goodsStateMediatorProvider.get()),
                resourcesProvider.get(),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(featureFlagProvider.get())))),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductDelegateActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(exchangerProvider.get(), navigationHostProvider.get()),
            analyticsProvider.get(),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            appProvider.get(),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            new ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor(deepDiscountRepositoryProvider.get(), isAuthorizedUseCase()),
            new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(featureFlagProvider.get())),
            new ru.melvilor.dmbonus.domain.cart.CartCheckoutInteractor(
                cartStateRepositoryProvider.get(),
                cartRepositoryProvider.get(),
                rocketRepositoryProvider.get(),
                basketEventBus,
                buildConfigProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartChangeUseCase(
                buildConfigProvider.get(),
                basketEventBus,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                cartStateRepositoryProvider.get(),
                rocketRepositoryProvider.get(),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.helpers.ProductDelegateDeps(featureFlagProvider.get(), appNavigatorProvider.get(), resourcesProvider.get()),
            exchangerProvider.get(),
            new ru.melvilor.dmbonus.domain.triggercommunication.PromoProductsSyncer(
                triggerActivePromoRepositoryProvider.get(),
                productsInCartByTriggerRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            buildConfigProvider.get(),
            ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get()),
            featureFlagProvider.get(),
            createFreeThresholdDeliveryDelegate(),
            isAuthorizedUseCase()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.AddAllToCartActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            appProvider.get(),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            createFreeThresholdDeliveryDelegate(),
            isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.productdelegate.helpers.ProductDelegateDeps(featureFlagProvider.get(), appNavigatorProvider.get(), resourcesProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartSyncUseCase(
                buildConfigProvider.get(),
                basketEventBus,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                cartStateRepositoryProvider.get(),
                rocketRepositoryProvider.get(),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            appProvider.get(),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            createFreeThresholdDeliveryDelegate(),
            isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.domain.cart.BasketProductCheckInteractor(
                cartRepositoryProvider.get(),
                basketEventBus,
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.SaveAddressInteractor(
                cartRepositoryProvider.get(),
                basketEventBus,
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductCountDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.countselection.nav.CountSelectionNavigatorImpl(navigationHostProvider.get(), sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            basketListFacadeProvider.get(),
            createFreeThresholdDeliveryDelegate(),
            new ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder(),
            isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(basketListFacadeProvider.get()),
            ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper.INSTANCE,
            exchangerProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(featureFlagProvider.get())),
            goodBasketStatusCalculator(),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate(
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(exchangerProvider.get(), navigationHostProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder(),
            ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper.INSTANCE,
            exchangerProvider.get()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductDeleteDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.CartSelectionUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            appProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartItemUseCase(
                cartStateRepositoryProvider.get(),
                cartRepositoryProvider.get(),
                basketEventBus,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartUpdateUseCase(
                cartStateRepositoryProvider.get(),
                basketEventBus,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerCache(productsInCartByTriggerRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get()),
            createFreeThresholdDeliveryDelegate(),
            isAuthorizedUseCase()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.FavoritesActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(resourcesProvider.get(), navigationHostProvider.get()),
                navigationHostProvider.get()),
            authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor(
                favoritesRepositoryProvider.get(),
                userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
                new ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase(
                    featureFlagProvider.get(),
                    isAuthorizedUseCase(),
                    userSelfRepositoryProvider.get(),
                    kotlinx.coroutines.Dispatchers.getIO()),
                new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                    new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(buildConfigProvider.get()),
                    featureFlagProvider.get())),
            new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
            isAuthorizedUseCase(),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.favorites.FavoritesTriggerReporter(analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider(resourcesProvider.get()),
            exchangerProvider.get(),
            new ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics(
                new ru.melvilor.dmbonus.programmatica.data.ProgrammaticaAnalyticsRepository(
                    retrofitV2Provider.get().create(ru.melvilor.dmbonus.programmatica.data.network.ProgrammaticaApi.class),
                    new ru.melvilor.dmbonus.programmatica.data.network.mapper.ProgrammaticaMapper(),
                    tokenRepositoryProvider.get()),
                appProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                featureFlagProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.SizesActionDelegate(
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(basketListFacadeProvider.get()),
            basketListFacadeProvider.get()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductAvailabilityActionDelegate(
            resourcesProvider.get(),
            isAuthorizedUseCase(),
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.productnotification.nav.ProductNotificationNavigatorImpl(navigationHostProvider.get()),
            authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.domain.productnotification.RefreshProductNotifications(
                productNotificationServiceProvider.get(),
                userSelfRepositoryProvider.get(),
                tokenRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(
                    productNotificationServiceProvider.get(),
                    userSelfRepositoryProvider.get(),
                    isAuthorizedUseCase(),
                    buildConfigProvider.get())),
            appProvider.get(),
            new ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider(
                productNotificationServiceProvider.get(),
                isAuthorizedUseCase()),
            new ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate(
                new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(
                    productNotificationServiceProvider.get(),
                    userSelfRepositoryProvider.get(),
                    isAuthorizedUseCase(),
                    buildConfigProvider.get()),
                appProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            appProvider.get(),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            new ru.melvilor.dmbonus.domain.cart.CartManager(
                cartStateRepositoryProvider.get(),
                cartRepositoryProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                basketEventBus,
                ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor(
                cartStateRepositoryProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                basketEventBus,
                ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(basketListFacadeProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(featureFlagProvider.get())),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            crashReporter(),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get()),
            featureFlagProvider.get(),
            isAuthorizedUseCase(),
            createFreeThresholdDeliveryDelegate()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.BoxPerkDelegate(
            featureFlagProvider.get(),
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.mappers.PerkMapperDependencies(applicationProvider.get(), resourcesProvider.get()),
            goodBasketStatusCalculator()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.CartActionDelegate(
            appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(
                exchangerProvider.get(),
                navigationHostProvider.get(),
                sessionDataManagerProvider.get(),
                goodsStateMediatorProvider.get()),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            appProvider.get(),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            createFreeThresholdDeliveryDelegate(),
            isAuthorizedUseCase(),
            new ru.melvilor.dmbonus.domain.cart.CartManager(
                cartStateRepositoryProvider.get(),
                cartRepositoryProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                basketEventBus,
                ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor(
                cartStateRepositoryProvider.get(),
                kotlinx.coroutines.Dispatchers.getIO(),
                basketEventBus,
                ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            new ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter(apmDependencyProvider.get()),
            crashReporter(),
            buildConfigProvider.get(),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate2(
            appNavigatorProvider.get(),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
            appProvider.get(),
            new ru.melvilor.dmbonus.domain.cart.CartChangeGalvenorInteractor(
                cartStateRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get()),
            basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl(lastAppliedPromoCodeStoreProvider.get()),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(resourcesProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.PostponeActionDelegate(
            appNavigatorProvider.get(),
            featureFlagProvider.get(),
            resourcesProvider.get(),
            appProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl(lastAppliedPromoCodeStoreProvider.get()),
            new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(context()),
            new ru.melvilor.dmbonus.domain.cart.CartGalvenorAnalyticsUseCase(
                cartStateRepositoryProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(galvenorApi(), userSelfHolderProvider.get()),
                userSelfRepositoryProvider.get())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate2(
            new ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor(deepDiscountRepositoryProvider.get(), isAuthorizedUseCase())),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductSizesDelegate(
            featureFlagProvider.get(),
            catalogNavigator(),
            new ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder(),
            new ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor(basketListFacadeProvider.get()),
            ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper.INSTANCE,
            exchangerProvider.get()),
        new ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepLinkActionDelegate(goodsDeeplinksProvider.get()));
  }

  /** Geocoding through the HMS or the Android services, as the preferences find them available. */
  public final ru.melvilor.dmbonus.utils.location.geocoder.AddressGeocoder addressGeocoder() {
    // Reads the HMS flag on every call, so a change to the flag affects later calls only.
    // createParamsUpdater makes the same choice inline.
    return preferencesProvider.get().isHmsAvailable() ? new ru.melvilor.dmbonus.utils.location.geocoder.HuaweiAddressGeocoder(context()) : new ru.melvilor.dmbonus.utils.location.geocoder.AndroidAddressGeocoder(context());
  }

  /** The location task of the HMS or the GMS services, as the preferences find them available. */
  public final ru.melvilor.dmbonus.utils.location.task.LocationProvider locationTask() {
    // Same choice as addressGeocoder, made separately on each call. The two methods can differ
    // only if the flag changes between the calls.
    return preferencesProvider.get().isHmsAvailable() ? new ru.melvilor.dmbonus.utils.location.task.HuaweiLocationProvider(context()) : new ru.melvilor.dmbonus.utils.location.task.GmsLocationProvider(context());
  }

  public final ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher goodsPatcher() {
    // The cumulative-discount patcher, with a new GetUserLevelsUseCase on each call that reports
    // through the shared error handler.
    return new ru.melvilor.dmbonus.data.goodspatcher.GoodsCumulativeDiscountPatcher(featureFlagProvider.get(), regionRepositoryProvider.get(), deepDiscountRepositoryProvider.get(), new ru.melvilor.dmbonus.domain.cumulativediscount.GetUserLevelsUseCase(kotlinx.coroutines.Dispatchers.getIO(), appProvider.get(), cumulativeDiscountRepositoryProvider.get()));
  }

  public final ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter apmBlockReporter() {
    // A new reporter on each call over the shared monitor and Dispatchers.IO.
    return new ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter(apmDependencyProvider.get(), kotlinx.coroutines.Dispatchers.getIO());
  }

  public final ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl productDelegateParamsMapper() {
    // A new mapper on each call over the one LastAppliedPromoCodeStore.
    return new ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl(lastAppliedPromoCodeStoreProvider.get());
  }

  public final ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper goodItemMapper() {
    // A new mapper on each call, with its own DeepDiscountInteractor, GoodBasketStatusCalculator
    // and several isAuthorizedUseCase() instances. mainPageBlockMapper and recommendationsMapper
    // each build one.
    return new ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper(
        featureFlagProvider.get(),
        resourcesProvider.get(),
        new ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor(deepDiscountRepositoryProvider.get(), isAuthorizedUseCase()),
        isAuthorizedUseCase(),
        new ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider(productNotificationServiceProvider.get(), isAuthorizedUseCase()),
        new ru.melvilor.dmbonus.ui.goodlabels.mapper.GoodLabelMapper(),
        new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(favoritesRepositoryProvider.get()),
        ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
        new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(featureFlagProvider.get()),
        goodBasketStatusCalculator(),
        ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE,
        ru.melvilor.dmbonus.domain.product.ProductReporter.INSTANCE);
  }

  public final ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator goodBasketStatusCalculator() {
    // A new calculator on each call. Its cart dependencies and data source wrap the shared cart
    // repositories, and its mapper is a new MapperStubOne.
    return new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
        new ru.melvilor.dmbonus.domain.cart.CartDependencies(cartStateRepositoryProvider.get(), cartRepositoryProvider.get()),
        new ru.melvilor.dmbonus.domain.cart.CartDataSource(cartStateRepositoryProvider.get(), userSelfRepositoryProvider.get()),
        new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne());
  }

  public final ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor deepDiscountInteractor() {
    // A new interactor over the shared deep discount repository, with its own
    // isAuthorizedUseCase().
    return new ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor(deepDiscountRepositoryProvider.get(), isAuthorizedUseCase());
  }

  public final ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor productCardInteractor() {
    // A new interactor on each call. goodsPatcher() and personalPriceParamsUseCase() are also
    // built fresh for it.
    return new ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor(
        productCardRepositoryProvider.get(),
        userSelfRepositoryProvider.get(),
        regionRepositoryProvider.get(),
        cabinetShopsRepositoryProvider.get(),
        localShopsRepositoryProvider.get(),
        ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
        goodsPatcher(),
        personalPriceParamsUseCase());
  }

  public final ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl productNavigator() {
    // A new navigator over the shared exchanger, host, session data and goods state store.
    return new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(exchangerProvider.get(), navigationHostProvider.get(), sessionDataManagerProvider.get(), goodsStateMediatorProvider.get());
  }

  public final ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper mainPageBlockMapper() {
    // New item mapper, height calculator and params mapper on each call.
    return new ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper(goodItemMapper(), new ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator(context()), productDelegateParamsMapper(), ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE, buildConfigProvider.get());
  }

  public final ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler mainPageBannerClickHandler() {
    // A new handler on each call with two new reporters and a new product navigator.
    return new ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler(
        new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
        new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(trackerTypeProvider.get(), buildConfigProvider.get(), analyticsTrackerProvider.get()),
        goodsDeeplinksProvider.get(),
        productNavigator(),
        applicationProvider.get());
  }

  public final ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase personalPriceParamsUseCase() {
    // A new use case on each call over the shared flags, user repository and Dispatchers.IO, with
    // its own isAuthorizedUseCase().
    return new ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase(featureFlagProvider.get(), isAuthorizedUseCase(), userSelfRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO());
  }

  public final ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator goodItemHeightCalculator() {
    // A new calculator over context() on each call.
    return new ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator(context());
  }

  public final ru.melvilor.dmbonus.basket.api.RecommendationsMapper recommendationsMapper() {
    // New item mapper, height calculator and params mapper on each call.
    return new ru.melvilor.dmbonus.basket.api.RecommendationsMapper(goodItemMapper(), goodItemHeightCalculator(), productDelegateParamsMapper());
  }

  public final ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationManager triggerNotificationManager() {
    // WorkManager.getInstance returns WorkManager's single instance for the process, so every
    // manager built here works with the same WorkManager. The worker factory builds a new manager
    // for each SendTriggerNotificationEventsWorker.
    return new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationManager(preferencesProvider.get(), androidx.work.WorkManager.getInstance(context()), triggerNotificationRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), crashReporter());
  }

  public final ru.melvilor.dmbonus.domain.orders.OrdersUseCase ordersUseCase() {
    // Each call makes a new orderRepository(), so the order memory caches belong to this use case.
    // Case 850 builds one such use case for the queue interactor.
    return new ru.melvilor.dmbonus.domain.orders.OrdersUseCase(
        userSelfRepositoryProvider.get(),
        orderRepository(),
        isAuthorizedUseCase(),
        new ru.melvilor.dmbonus.data.order.OrderLocalSource(
            databaseProvider.get().getPromoDao(),
            new ru.melvilor.dmbonus.data.order.mapper.OrderMapperHelper()),
        preferencesProvider.get(),
        featureFlagProvider.get(),
        regionRepositoryProvider.get(),
        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(buildConfigProvider.get()));
  }

  public final ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase authorizedFlowUseCase() {
    // A new flow use case over the shared session storage.
    return new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase(kotlinx.coroutines.Dispatchers.getIO(), authSessionStorageProvider.get());
  }

  public final ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate adsLabelDelegate() {
    // A new delegate with its own mapper and navigator on each call.
    return new ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate(featureFlagProvider.get(), new ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper(resourcesProvider.get()), appNavigatorProvider.get(), new ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavigatorImpl(navigationHostProvider.get()), resourcesProvider.get());
  }

  public final ru.melvilor.dmbonus.mainpage.domain.pets.usecase.GetPetsListUseCase getPetsListUseCase() {
    // Both pet use cases wrap the one pet profile repository.
    return new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.GetPetsListUseCase(new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache.CacheResetUseCase(petProfileRepositoryProvider.get()), new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetPetTypesUseCase(petProfileRepositoryProvider.get()), isAuthorizedUseCase());
  }

  public final ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase bannerSlotsUseCase() {
    // A new use case over the shared slots and region repositories.
    return new ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase(featureFlagProvider.get(), slotsRepositoryProvider.get(), regionRepositoryProvider.get(), appProvider.get());
  }

  public final ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase blockDetailsUseCase() {
    // A new use case over the shared blocks and region repositories.
    return new ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase(blocksRepositoryProvider.get(), regionRepositoryProvider.get(), appProvider.get());
  }

  /**
   * Set once by reviewUpdatedInteractor() and never replaced.
   */
  private ru.melvilor.dmbonus.reviews.domain.review3.ReviewUpdatesHub reviewUpdatedInteractor;

  /** One for the app: a review updated on one screen reaches the review lists of the others. */
  public final synchronized ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor reviewUpdatedInteractor() {
    // The first call makes the one ReviewUpdatesHub, and every later call, from any thread,
    // returns it, since the method holds the component's lock.
    if (reviewUpdatedInteractor == null) {
      reviewUpdatedInteractor = new ru.melvilor.dmbonus.reviews.domain.review3.ReviewUpdatesHub();
    }
    return reviewUpdatedInteractor;
  }

  /** The reviews' and questions' calls on the V3 API (reporting a review, answers, reactions). */
  public final ru.melvilor.dmbonus.reviews.domain.review3.ReviewsInteractor reviews3Interactor() {
    // A new interactor on each call over the V3 Retrofit, handed Dispatchers.IO. The
    // ReviewQuestionNavigator inside commandDispatcher gets one of these.
    return new ru.melvilor.dmbonus.reviews.domain.review3.ReviewsInteractor(
        new ru.melvilor.dmbonus.reviews.data.ReviewsRepositoryImpl(
            tokenRepositoryProvider.get(),
            retrofitV3Provider.get().create(ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api.class)),
        isAuthorizedUseCase(),
        kotlinx.coroutines.Dispatchers.getIO());
  }

  /**
   * What a login refreshes, read from their binding when iterated, so that the screens that use them are built while
   * one of their classes is still out of the build.
   */
  public final java.util.Set<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher> userRefreshers() {
    // The same deferred view as userSynchronizers, over case 121's set. Each call makes a new
    // view, but every view reads the one memoized set, and the refreshers are built at the first
    // iterator() or size() call.
    return new java.util.AbstractSet<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher>() {
      @Override
      public java.util.Iterator<ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher> iterator() {
        return userRefreshersProvider.get().iterator();
      }

      @Override
      public int size() {
        return userRefreshersProvider.get().size();
      }
    };
  }

  /** Signs a user in: clears the guest data, refreshes the user's caches and reports the new session. */
  public final ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase loginUseCase() {
    // A new use case on each call. It clears data through ClearUserDataUseCaseImpl, a different
    // class from logoutUseCase's ClearUserDataUseCase, over UserSelfHolder and the session
    // storage. Its UserLogoutUseCase gets the shared PollCache and a fresh refresher view.
    return new ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase(
        kotlinx.coroutines.Dispatchers.getIO(),
        new ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl(
            kotlinx.coroutines.Dispatchers.getIO(),
            userSelfHolderProvider.get(),
            authSessionStorageProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.user.UserLogoutUseCase(
            userSelfRepositoryProvider.get(),
            authSessionStorageProvider.get(),
            com.google.common.collect.ImmutableSet.of(feedbackCache.get()),
            userRefreshers(),
            preferencesProvider.get()),
        startupEventReporterProvider.get());
  }

  /**
   * Where a login leads on, by the reason it was asked for. The dispatcher reads its commands when
   * it is built, so the screens that use it wait until every command is in the build.
   */
  public final ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher commandDispatcher() {
    // A new dispatcher with a new ImmutableSet of commands on each call, in the order listed.
    // Seven commands each get their own cartMergeResultNavigationHelper(): the six basket ones and
    // AddProductToFavoriteCommand. WriteAnswerCommand's ReviewQuestionNavigator gets a new
    // reviews3Interactor(), and several commands each build their own ReviewsNavigatorImpl over
    // the shared exchanger and host.
    return new ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher(
        com.google.common.collect.ImmutableSet.of(
            new ru.melvilor.dmbonus.authorization.navigation.command.raffle.PromocoinsCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.raffle.RaffleBattlePassCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(
                    navigationHostProvider.get(),
                    new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
                new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.cabinet.CabinetCommand(
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    resourcesProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.cabinet.Cabinet2Command(
                new ru.melvilor.dmbonus.analytics2.reporters.order.OrderReporter(
                    analyticsTrackerProvider.get(),
                    trackerTypeProvider.get()),
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(navigationHostProvider.get()),
                new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(navigationHostProvider.get()),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                        resourcesProvider.get(),
                        navigationHostProvider.get()),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                    navigationHostProvider.get(),
                    sessionDataManagerProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    resourcesProvider.get(),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                    featureFlagProvider.get(),
                    navigationHostProvider.get(),
                    buildConfigProvider.get()),
                new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(navigationHostProvider.get()),
                actsNavigator(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.storewifi.nav.WifiSuggestNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.cabinet.CabinetChildCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount.DeepDiscountOfferCommand(
                exchangerProvider.get(),
                authNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount.DeepDiscountSubscribeCommand(
                exchangerProvider.get(),
                catalogNavigator(),
                authNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount.CumulativeDiscountCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.review.NewReviewEstimateCommand(
                productNavigator(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.review.WriteNewReviewCommand(
                exchangerProvider.get(),
                productNavigator(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.question.ProductQuestionReactionCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.question.QuestionSubscribeCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.question.WriteProductQuestionCommand(
                authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.cheques.ChequesCommand(
                new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    userSelfRepositoryProvider.get()),
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.cheques.ChequesSuccessCommand(
                new ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    userSelfRepositoryProvider.get()),
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.order.MyOrdersCommand(
                new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    resourcesProvider.get(),
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.order.OrderStatusCommand(
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    resourcesProvider.get(),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.ServicesJournalCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(
                    navigationHostProvider.get(),
                    sessionDataManagerProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.BirthdaySecondCelebrationCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.ProductNotificationAvailabilityCommand(
                new ru.melvilor.dmbonus.productnotification.nav.ProductNotificationNavigatorImpl(
                    navigationHostProvider.get()),
                authNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.AddProductToFavoriteCommand(
                authNavigatorProvider.get(),
                exchangerProvider.get(),
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.PetProfileCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.petcreator.impl.nav.PetCreatorNavigatorImpl(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.ChatCommand(
                new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                    featureFlagProvider.get(),
                    navigationHostProvider.get(),
                    buildConfigProvider.get()),
                authNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.MainScreenBonusCardCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                    featureFlagProvider.get(),
                    navigationHostProvider.get(),
                    buildConfigProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.DeepLinkCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(navigationHostProvider.get()),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                        resourcesProvider.get(),
                        navigationHostProvider.get()),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.shops.nav.ShopNavigator(
                    navigationHostProvider.get(),
                    sessionDataManagerProvider.get()),
                new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cabinetsettings.nav.CabinetSettingsNavigatorImpl(
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
                    resourcesProvider.get(),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                    featureFlagProvider.get(),
                    navigationHostProvider.get(),
                    buildConfigProvider.get()),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get()),
                new ru.melvilor.dmbonus.storewifi.nav.WifiSuggestNavigator(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.CabinetSettingsCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.cabinetsettings.nav.CabinetSettingsNavigatorImpl(
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.other.PersonalPromocodeCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(
                    navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.SuccessPageCommand(
                new ru.melvilor.dmbonus.successpage.nav.SuccessPageNavigatorImpl(navigationHostProvider.get())),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.MandatoryReasonCommand(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.LoginInCartCommand(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.BasketRecipientCommand(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.BasketList3Command(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.GiftCardCommand(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.basket.DeleteWithFavoritesCommand(
                cartMergeResultNavigationHelper()),
            new ru.melvilor.dmbonus.authorization.navigation.command.answer.WriteAnswerCommand(
                new ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator(
                    appNavigatorProvider.get(),
                    authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                        exchangerProvider.get(),
                        navigationHostProvider.get()),
                    resourcesProvider.get(),
                    reviews3Interactor(),
                    isAuthorizedUseCase(),
                    appProvider.get()),
                appNavigatorProvider.get()),
            new ru.melvilor.dmbonus.authorization.navigation.command.answer.AnswerCommand(
                appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(
                    exchangerProvider.get(),
                    navigationHostProvider.get()))));
  }

  public final ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender authCodeSender() {
    // Three new code and phone use cases on each call, all over the shared auth repository and
    // session storage.
    return new ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender(
        new ru.melvilor.dmbonus.authorization.domain.usecase.code.ConfirmPhoneUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authRepositoryProvider.get(),
            userSelfRepositoryProvider.get(),
            buildConfigProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSessionUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authRepositoryProvider.get(),
            authSessionStorageProvider.get(),
            buildConfigProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.phone.PhoneAuthUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authRepositoryProvider.get(),
            authSessionStorageProvider.get(),
            buildConfigProvider.get()));
  }

  public final ru.melvilor.dmbonus.authorization.presentation.code.interactor.AuthCodeInteractor authCodeInteractor() {
    // Builds the code interactor with a new loginUseCase(), so each code screen carries its own
    // login use case and refresher view.
    return new ru.melvilor.dmbonus.authorization.presentation.code.interactor.AuthCodeInteractor(
        new ru.melvilor.dmbonus.authorization.domain.usecase.phone.SendPhoneCodeUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authRepositoryProvider.get(),
            regionRepositoryProvider.get(),
            buildConfigProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent(apmDependencyProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent(apmDependencyProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.bonus.SuggestBonusUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authSessionStorageProvider.get()),
        new ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authSessionStorageProvider.get()),
        loginUseCase());
  }

  public final ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics authCodeAnalytics() {
    // A new analytics wrapper around a new reporter over the shared tracker.
    return new ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics(
        new ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter(
            analyticsTrackerProvider.get(),
            trackerTypeProvider.get()));
  }

  public final ru.melvilor.dmbonus.authorization.navigation.command.basket.CartMergeResultNavigationHelper cartMergeResultNavigationHelper() {
    // A new helper on each call with its own basket, cabinet, recipient, checkout and delivery
    // navigators and a new CartUseCase over the session storage.
    return new ru.melvilor.dmbonus.authorization.navigation.command.basket.CartMergeResultNavigationHelper(
        featureFlagProvider.get(),
        appNavigatorProvider.get(),
        new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(
            exchangerProvider.get(),
            navigationHostProvider.get()),
        new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(
            resourcesProvider.get(),
            navigationHostProvider.get()),
        new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(
            navigationHostProvider.get()),
        new ru.melvilor.dmbonus.checkout.nav.CheckoutNavigator(navigationHostProvider.get()),
        new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavigator(navigationHostProvider.get()),
        authNavigatorProvider.get(),
        resourcesProvider.get(),
        new ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartUseCase(
            kotlinx.coroutines.Dispatchers.getIO(),
            authSessionStorageProvider.get()),
        exchangerProvider.get());
  }

  @Override
  public final SingletonHolder retainedComponentBuilder() {
    // A new holder on each call, handed this component.
    return new SingletonHolder(self);
  }

  @Override
  public final ServiceHolder serviceComponentBuilder() {
    // A new holder on each call, handed this component.
    return new ServiceHolder(self);
  }

  @Override
  public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    // Always an empty set.
    return com.google.common.collect.ImmutableSet.of();
  }

  public final void inject(App app) {
    // Sets four fields of the app from memoized providers. The lifecycle callback get below builds
    // the AnalyticsManager and all its parameter sources, so calling this method builds them.
    app.apmStartupEventHandler = startupTimingsProvider.get();
    app.analytics2 = lifecycleCallbackProvider.get();
    app.apm = apmDependencyProvider.get();
    app.apmSessionParamsUpdater = startupEventReporterProvider.get();
  }

  public final void inject(ru.melvilor.dmbonus.notifications.WebAuthReceiver receiver) {
    // Fills five fields of the receiver. Getting the web auth repository builds the V2 Retrofit
    // and the main client.
    receiver.app = applicationProvider.get();
    receiver.resManager = resourcesProvider.get();
    receiver.nav = appNavigatorProvider.get();
    receiver.navApplication = activityNavigatorProvider.get();
    receiver.authRepository = webAuthRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository provideCabinetAddressRepository() {
    // These accessors return the memoized objects, the same ones the cases share.
    return cabinetAddressRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository provideCabinetChildrenRepository() {
    return cabinetChildrenRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository provideCabinetShopsRepository() {
    return cabinetShopsRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository provideLocalAddressRepository() {
    return localAddressRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository provideLocalShopsRepository() {
    return localShopsRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository provideUserFiltersRepository() {
    return userFiltersRepositoryProvider.get();
  }

  public final ru.melvilor.dmbonus.featureflags.FeatureFlags getFeatureFlags() {
    // The manager of case 9, returned as FeatureFlags.
    return featureFlagProvider.get();
  }

  /** The workers the app enqueues by class, made with their dependencies (WorkManager asks by class name). */
  public final androidx.hilt.work.HiltWorkerFactory getWorkerFactory() {
    // Keys are the workers' class names, the form in which WorkManager asks for a worker. Each
    // entry builds a new worker per run: PostReviewWorker with a new reviewsInteractor(), the
    // trigger worker with a new triggerNotificationManager(), and the push worker through
    // pushMessageWorker.
    return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of(
        "ru.melvilor.dmbonus.reviews.domain.worker.PostReviewWorker",
        () -> (context, params) -> new ru.melvilor.dmbonus.reviews.domain.worker.PostReviewWorker(reviewsInteractor(), context, params, appProvider.get()),
        "ru.melvilor.dmbonus.domain.triggercommunication.SendTriggerNotificationEventsWorker",
        () -> (context, params) -> new ru.melvilor.dmbonus.domain.triggercommunication.SendTriggerNotificationEventsWorker(triggerNotificationManager(), context, params),
        "ru.melvilor.dmbonus.push.PushMessageWorker",
        () -> this::pushMessageWorker));
  }

  /** The worker of each push (the messaging service enqueues it): stores it for the notifications list and reports it. */
  public final ru.melvilor.dmbonus.push.PushMessageWorker pushMessageWorker(android.content.Context context, androidx.work.WorkerParameters params) {
    // One filter mapper, with its own DeepLinkPatterns, shared by the entity mapper and the
    // repository of this worker.
    ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper filters = new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns());
    // A new worker and a new tree of helpers on each run. The push router here has the call and
    // promo-code handlers in a set and DeepLinkPushHandler passed separately, and it is a
    // different router from the one in case 62.
    return new ru.melvilor.dmbonus.push.PushMessageWorker(context, params, preferencesProvider.get(), analyticsProvider.get(), lifecycleCallbackProvider.get(),
        new ru.melvilor.dmbonus.analytics2.reporters.push.PushReporter(analyticsTrackerProvider.get(), trackerTypeProvider.get()),
        new ru.melvilor.dmbonus.notifications.domain.usecase.NotificationsUseCaseImpl(kotlinx.coroutines.Dispatchers.getIO(),
            new ru.melvilor.dmbonus.notifications.data.NotificationRepository(
                retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                tokenRepositoryProvider.get(),
                new ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource(databaseProvider.get().getNotificationsDao()),
                new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationEntityMapper(filters),
                filters)),
        new ru.melvilor.dmbonus.core.canary.domain.CanaryManager(featureFlagProvider.get(), new ru.melvilor.dmbonus.core.canary.domain.SetCanaryInteractor(new ru.melvilor.dmbonus.core.canary.data.CanaryRepository(retrofitV1Provider.get().create(ru.melvilor.dmbonus.core.canary.network.CanaryApi.class)))),
        resourcesProvider.get(),
        createImageHandler(),
        new ru.melvilor.dmbonus.push.delegate.PushMessageRouter(com.google.common.collect.ImmutableSet.of(new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.CallPushHandler(buildConfigProvider.get()), new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.PromoCodePushHandler(shortLinkInteractorProvider.get())), new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.DeepLinkPushHandler(shortLinkInteractorProvider.get())));
  }

  /** The reviews interactor on the API's V2 Retrofit, as the write-review screen builds it. */
  public final ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor reviewsInteractor() {
    // A new interactor on each call over the V2 reviews service, with its own ReviewFilesHolder
    // and ReviewMapper. Each PostReviewWorker run gets one.
    return new ru.melvilor.dmbonus.reviews.domain.ReviewsInteractorImpl(
        new ru.melvilor.dmbonus.reviews.data.ReviewsRemoteDataSource(
            tokenRepositoryProvider.get(),
            retrofitV2Provider.get().create(ru.melvilor.dmbonus.reviews.network.ReviewsApi.class),
            new ru.melvilor.dmbonus.reviews.data.ReviewFilesHolder(),
            new ru.melvilor.dmbonus.reviews.data.ReviewMapper(featureFlagProvider.get()),
            applicationProvider.get(),
            regionRepositoryProvider.get()),
        new ru.melvilor.dmbonus.utils.domain.MediaFileManager(applicationProvider.get()),
        buildConfigProvider.get(),
        new ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver(
            new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(buildConfigProvider.get()),
            featureFlagProvider.get()));
  }

  public final ru.melvilor.dmbonus.preferences.AppPreferences getDmPreferences() {
    // The same AppPreferences as case 6.
    return preferencesProvider.get();
  }

  public final cloud.galvenor.mobile_sdk.GalvenorConfiguration getGalvenorConfiguration() {
    // A new default configuration on each call.
    return new cloud.galvenor.mobile_sdk.GalvenorConfiguration();
  }

  public final ru.melvilor.dmbonus.programmatica.api.ProgrammaticaInitializer getProgrammatica() {
    // The memoized initializer of case 23.
    return programmaticaProvider.get();
  }

  public final ru.melvilor.dmbonus.basket.domain.SpayInitHandler getBasketInteractor() {
    // The memoized SpayInitHandler of case 17.
    return spayInitHandlerProvider.get();
  }

  public final ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager getSessionDataManager() {
    // The memoized SessionDataManager of case 16.
    return sessionDataManagerProvider.get();
  }

  public final okhttp3.OkHttpClient provideGlideOkHttpClient() {
    // The Glide client of case 19, not the main client.
    return glideOkHttpClientProvider.get();
  }

  /**
   * Builds whichever binding its id names when the DoubleCheck around it asks. It keeps no object
   * itself, so without that wrapper every get() would build a new object.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

    public final AppComponentImpl appComponent;

    /**
     * The switch key. It must match a case below, or get() throws AssertionError.
     */
    public final int id;

    public SwitchingProvider(AppComponentImpl appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each case reaches other bindings through c. A case that gets another provider builds that
      // binding first if it does not exist yet, so the build order follows these calls at run
      // time.
      AppComponentImpl c = appComponent;
      switch (id) {
        case 0: // android.app.Application
        // The Application held by ApplicationContextModule.
        return (T) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.applicationContextModule);

        case 1: // ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
        // Built over the Application, so getting the build config also gets case 0.
        return (T) new ru.melvilor.dmbonus.buildconfig_api.AppBuildConfigProvider(c.applicationProvider.get());

        case 2: // ru.melvilor.dmbonus.utils.resources.ResourceProvider
        // Wraps context(), so it does not depend on applicationProvider.
        return (T) new ru.melvilor.dmbonus.utils.resources.ResourceProvider(c.context());

        case 3: // ru.melvilor.dmbonus.utils.resources.ResourceManager
        // Returns the object of case 2, not a second instance.
        return (T) c.resourcesProvider.get();

        case 4: // ru.melvilor.core.monitoring.api.MonitoringApi
        // Depends on nothing else in the graph.
        return (T) new ru.melvilor.dmbonus.apm.LoggingApmMonitor();

        case 5: // ru.melvilor.dmbonus.apm_api.ApmManager
        // Wraps the monitor of case 4.
        return (T) new ru.melvilor.dmbonus.apm_api.ApmManager(c.apmDependencyProvider.get());

        case 6: // ru.melvilor.dmbonus.preferences.AppPreferences
        // The Gson with the app's adapters comes from RetrofitModule's companion.
        // AppUrlConfigFactory gets the same build config as the preferences.
        return (T) new ru.melvilor.dmbonus.preferences.AppPreferences(c.applicationProvider.get(), ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.buildConfigProvider.get(), new ru.melvilor.dmbonus.utils.AppUrlConfigFactory(c.buildConfigProvider.get()));

        case 7: // ru.melvilor.dmbonus.exchanger.DataMediatorImpl, the one Exchanger and DataMediator
        // Takes no dependencies, so building it never builds anything else.
        return (T) new ru.melvilor.dmbonus.exchanger.DataMediatorImpl();

        case 8: // ru.melvilor.dmbonus.analytics.Analytics
        // AnalyticsImpl takes the flag manager, so getting analytics also builds case 9.
        return (T) new ru.melvilor.dmbonus.analytics.AnalyticsImpl(c.applicationProvider.get(), c.buildConfigProvider.get(), c.featureFlagProvider.get());

        case 9: // ru.melvilor.dmbonus.featureflags.FeatureFlagManager
        // The remote repository is passed as DoubleCheck.lazy over its memoized provider. Building
        // the manager therefore builds only the storage, build config and monitor, and case 24,
        // with its device id, waits for the lazy's first get.
        return (T) new ru.melvilor.dmbonus.featureflags.FeatureFlagManagerImpl(dagger.internal.DoubleCheck.lazy(c.remoteFeatureFlagRepositoryProvider), c.featureFlagStorageProvider.get(), c.buildConfigProvider.get(), c.apmDependencyProvider.get());

        case 10: // ru.melvilor.dmbonus.featureflags.FeatureFlagStorage
        // Flags stored through the one AppPreferences.
        return (T) new ru.melvilor.dmbonus.featureflags.PreferencesFeatureFlagStorage(c.preferencesProvider.get());

        case 11: // ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
        // A constant, so memoizing it changes nothing.
        return (T) ru.melvilor.dmbonus.analytics2api.tracker.TrackerType.APPS_FLYER;

        case 12: // ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
        // The map holds one tracker, an AppsFlyerTracker over context() and the library's single
        // instance from AppsFlyerLib.getInstance().
        return (T) new ru.melvilor.dmbonus.analytics2.trackers.AnalyticsTrackerImpl(com.google.common.collect.ImmutableMap.of(ru.melvilor.dmbonus.analytics2api.tracker.TrackerType.APPS_FLYER, new ru.melvilor.dmbonus.analytics2.trackers.AppsFlyerTracker(c.context(), com.appsflyer.AppsFlyerLib.getInstance())));

        case 13: // ru.melvilor.dmbonus.domain.usersapi.authapi.AuthStateRepository: read through the sign-in flow's AuthSessionStorage
        // Reads the shared preferences from AppPreferences and the session storage of case 75.
        return (T) new ru.melvilor.dmbonus.data.auth.AuthStateRepositoryImpl(c.preferencesProvider.get().getSharedPreferences(), c.authSessionStorageProvider.get());

        case 14: // ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
        // Built over the repository of case 13.
        return (T) new ru.melvilor.dmbonus.domain.auth.AuthStateInteractor(c.authStateRepositoryProvider.get());

        case 15: // ru.melvilor.dmbonus.db.DmDatabase
        // The database name and migrations are fixed here. A schema change without a matching
        // migration in AppMigrations makes Room throw when it opens the database.
        return (T) androidx.room.Room.databaseBuilder(c.context(), ru.melvilor.dmbonus.db.DmDatabase.class, "dm_database").addMigrations(ru.melvilor.dmbonus.db.migration.AppMigrations.Companion.getMigrations()).build();

        case 16: // ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
        // Built over the Application.
        return (T) new ru.melvilor.dmbonus.sessiondatamanager.SessionDataManagerImpl(c.applicationProvider.get());

        case 17: // ru.melvilor.dmbonus.basket.domain.SpayInitHandler
        // Built over the one AppPreferences.
        return (T) new ru.melvilor.dmbonus.basket.domain.SpayInitHandler(c.preferencesProvider.get());

        case 18: // ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolder
        // Takes no dependencies. The startup reporter reads it through an
        // AppLaunchSourceHolderReader.
        return (T) new ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolder();

        case 19: // okhttp3.OkHttpClient for Glide
        // okHttpClientModule builds this client from the build config, the preferences and a new
        // CommonHeadersInterceptor.
        return (T) c.okHttpClientModule.provideGlideOkHttpClient(c.buildConfigProvider.get(), c.preferencesProvider.get(), new ru.melvilor.dmbonus.network.interceptor.CommonHeadersInterceptor(c.buildConfigProvider.get(), c.preferencesProvider.get()));

        case 20: // ru.melvilor.dmbonus.apm_api.StartupTimings
        // Built over the monitor and the preferences.
        return (T) new ru.melvilor.dmbonus.apm.StartupTimingTracker(c.apmDependencyProvider.get(), c.preferencesProvider.get());

        case 24: // ru.melvilor.dmbonus.featureflags.RemoteFeatureFlagRepository
        // Two remote configs over the same device id, preferences and build config. Each has its
        // own RemoteConfigErrorReporter, and both reporters reach the monitor through a lazy over
        // the one memoized provider, so they share that monitor.
        return (T) new ru.melvilor.dmbonus.featureflags.RemoteFeatureFlagRepository(new ru.melvilor.dmbonus.featureflags.remoteconfig.UnleashFeatureFlagRemoteConfig(c.context(), c.preferencesProvider.get(), new ru.melvilor.dmbonus.featureflags.errors.RemoteConfigErrorReporter(dagger.internal.DoubleCheck.lazy(c.apmDependencyProvider)), c.buildConfigProvider.get(), c.deviceIdProvider.get()), new ru.melvilor.dmbonus.featureflags.remoteconfig.FeatureFlagRemoteConfig(c.applicationProvider.get(), c.preferencesProvider.get(), c.deviceIdProvider.get(), new ru.melvilor.dmbonus.featureflags.errors.RemoteConfigErrorReporter(dagger.internal.DoubleCheck.lazy(c.apmDependencyProvider)), c.buildConfigProvider.get()));

        case 25: // ru.melvilor.dmbonus.deviceid.DeviceIdRepository
        // Built over the Application, the preferences and a new DeviceIdInfoDataSource.
        return (T) new ru.melvilor.dmbonus.deviceid.DeviceIdRepository(c.applicationProvider.get(), c.preferencesProvider.get(), new ru.melvilor.dmbonus.deviceid.DeviceIdInfoDataSource());

        case 26: // ru.melvilor.dmbonus.nav.Navigator
        // Built over the preferences, the Application and the exchanger.
        return (T) new ru.melvilor.dmbonus.services.nav.NavImpl(c.preferencesProvider.get(), c.applicationProvider.get(), c.exchangerProvider.get());

        case 29: // ru.melvilor.dmbonus.preferences.AppPreferences, the user's preferences
        // Returns the object of case 6.
        return (T) c.preferencesProvider.get();

        case 28: // ru.melvilor.dmbonus.push.PushHandler
        // Gets the chat dependencies and a new PushNotificationBuilder from createImageHandler.
        return (T) new ru.melvilor.dmbonus.push.PushHandler(c.context(), c.preferencesProvider.get(), c.chatDomainRepository.get(), c.createImageHandler(), c.resourcesProvider.get());

        case 30: // ru.melvilor.dmbonus.services.appupdate.AppUpdateHandler
        // Built over the Application.
        return (T) new ru.melvilor.dmbonus.services.appupdate.GooglePlayAppUpdateHandler(c.applicationProvider.get());

        case 31: // AppLifecycleObserver
        // Takes no dependencies.
        return (T) new AppLifecycleObserver();

        case 33: // ru.melvilor.dmbonus.featureflags.FeatureFlagManager
        // Returns the manager of case 9.
        return (T) c.featureFlagProvider.get();

        case 34: // ru.melvilor.dmbonus.user.feedback.cache.PollCache
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.user.feedback.cache.PollCache();

        case 36: // ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
        // Gets the visibility holder of case 37.
        return (T) new ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager(c.preferencesProvider.get(), c.navBottomSheetProvider.get());

        case 37: // ru.melvilor.dmbonus.navigation.common.api.CheckableState
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.navigation.common.NavigationVisibilityHolder();

        case 38: // ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable
        // A cast of the case 48 object, not a new one.
        return (T) (ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable) c.navigationHostProvider.get();

        case 39: // ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.TabNavigationHandler
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.TabNavigationHandler();

        case 42: // ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
        // Built over the Application and the navigation host.
        return (T) new ru.melvilor.dmbonus.services.nav.AppNavigator(c.applicationProvider.get(), c.navigationHostProvider.get());

        case 48: // ru.melvilor.dmbonus.nav.NavigationHost
        // Depends on nothing in the graph apart from a new MainTabIds, so it can be built at any
        // point.
        return (T) new ru.melvilor.dmbonus.navigation.common.core.NavTabManager(new ru.melvilor.dmbonus.services.nav.MainTabIds());

        case 49: // ru.melvilor.dmbonus.navigation.common.api.AppNavigator
        // Builds its own AppContextHolder, CrashReporter and ExternalBrowserTracker. The
        // Navigator, host, resources, Application and exchanger are the shared ones.
        return (T) new ru.melvilor.dmbonus.navigation.common.ExternalNavigator(c.navigationProvider.get(), c.navigationHostProvider.get(), c.resourcesProvider.get(), c.applicationProvider.get(), c.exchangerProvider.get(), new ru.melvilor.dmbonus.navigation.common.utils.AppContextHolder(c.applicationProvider.get()), new ru.melvilor.dmbonus.erroranalytics.CrashReporter(new ru.melvilor.dmbonus.erroranalytics.utils.ExceptionsDataHandler(), new ru.melvilor.dmbonus.erroranalytics.utils.ErrorMessageMatchers()), new ru.melvilor.dmbonus.navigation.common.tracker.ExternalBrowserTracker(c.apmDependencyProvider.get()));

        case 27: // ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHandler
        // Getting this handler builds the short-link interactor and the whole router of case 60.
        return (T) new ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHandler(c.featureFlagProvider.get(), c.shortLinkInteractorProvider.get(), c.goodsDeeplinksProvider.get());

        case 58: // ru.melvilor.dmbonus.shortlinks.domain.repository.ShortLinkRepository, the short-link service on the API's V1 Retrofit
        // Its ShortLinkMapper is new here. The V1 Retrofit is the shared one.
        return (T) new ru.melvilor.dmbonus.shortlinks.data.repository.ShortLinkRepositoryImpl(new ru.melvilor.dmbonus.authorization.presentation.bonus.select.ShortLinkMapper(), c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.shortlinks.data.storage.network.ShortLinksApi.class));

        case 59: // ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor
        // Built over the repository of case 58 and the build config.
        return (T) new ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor(c.shortLinkRepositoryProvider.get(), c.buildConfigProvider.get());

        case 60: { // ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks: the deep-link router over each feature's navigator
        // The host and three navigators are made once and passed to several places. mainPage goes
        // to the router and to BuyFromCategoryDeepLinkHandler, cabinet to the router and to
        // GoodsListFeatureNavigator, and favoriteCategories to both category handlers. Within this
        // router each of them is one instance.
        ru.melvilor.dmbonus.nav.NavigationHost host = c.navigationHostProvider.get();
        ru.melvilor.dmbonus.mainpage.api.MainPageNavigation mainPage = new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(host, new ru.melvilor.dmbonus.services.nav.NavigationHelper());
        ru.melvilor.dmbonus.cabinet.api.CabinetNavigator cabinet = new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), host);
        ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator favoriteCategories = new ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavigator(host);
        // Building the router gets many other bindings along the way, among them loginUseCase()
        // for AuthCallDeeplinkHandler and logoutUseCase() for SilentAuthDeeplinkHandler. The
        // handler set is an ImmutableSet in the order listed, and the category repository and
        // CanaryManager are new here.
        return (T) new ru.melvilor.dmbonus.deeplink.DeepLinkRouter(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), host, c.buildConfigProvider.get()),
            c.externalNavigatorProvider.get(),
            c.activityNavigatorProvider.get(),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.zooonboardingindm.nav.ZooOnboardingNavigator(host),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(host),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(host),
            new ru.melvilor.dmbonus.stories.nav.StoriesNavigator(host),
            new ru.melvilor.dmbonus.pageconstructor.nav.PageConstructorNavigator(host),
            new ru.melvilor.dmbonus.oldmain.nav.PromoNavigator(host),
            mainPage,
            new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavigator(host),
            new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(cabinet, host),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountNavigator(host),
            new ru.melvilor.dmbonus.product.nav.ProductNavigatorImpl(c.exchangerProvider.get(), host, c.sessionDataManagerProvider.get(), c.goodsStateMediatorProvider.get()),
            new ru.melvilor.dmbonus.shops.nav.ShopNavigator(host, c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(host),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(host),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(host),
            new ru.melvilor.dmbonus.cabinetsettings.nav.CabinetSettingsNavigatorImpl(host),
            cabinet,
            new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavigator(host, c.sessionDataManagerProvider.get()),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(host),
            new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), host),
            c.authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(host),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), host),
            new ru.melvilor.dmbonus.storewifi.nav.WifiSuggestNavigator(host),
            new ru.melvilor.dmbonus.egiftcard.impl.nav.EgiftcardNavigator(host),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(host),
            c.isAuthorizedUseCase(),
            com.google.common.collect.ImmutableSet.of(
                new ru.melvilor.dmbonus.deeplink.handler.favoritecategories.BuyFromCategoryDeepLinkHandler(c.featureFlagProvider.get(), c.isAuthorizedUseCase(), mainPage, favoriteCategories),
                new ru.melvilor.dmbonus.deeplink.handler.favoritecategories.SelectCategoryDeepLinkHandler(c.featureFlagProvider.get(), c.isAuthorizedUseCase(), favoriteCategories),
                new ru.melvilor.dmbonus.deeplink.handler.authorization.AuthCallDeeplinkHandler(c.featureFlagProvider.get(), c.loginUseCase(), new ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams(kotlinx.coroutines.Dispatchers.getIO(), c.authRepositoryProvider.get(), c.regionRepositoryProvider.get()), c.authNavigatorProvider.get()),
                new ru.melvilor.dmbonus.deeplink.handler.authorization.SilentAuthDeeplinkHandler(c.preferencesProvider.get(), c.isAuthorizedUseCase(), new ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.authSessionStorageProvider.get()), new ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSessionUseCase(kotlinx.coroutines.Dispatchers.getIO(), c.authRepositoryProvider.get(), c.authSessionStorageProvider.get(), c.buildConfigProvider.get()), c.logoutUseCase(), c.appNavigatorProvider.get(), c.authNavigatorProvider.get(), c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.data.categoriesrx.CategoryRepositoryImpl(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class), ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE),
            c.preferencesProvider.get(),
            c.featureFlagProvider.get(),
            c.exchangerProvider.get(),
            c.appReporterProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.map.MapReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
            c.resourcesProvider.get(),
            c.featureFlagStorageProvider.get(),
            new ru.melvilor.dmbonus.utils.AppRestarter(c.context(), c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.core.canary.domain.CanaryManager(c.featureFlagProvider.get(), new ru.melvilor.dmbonus.core.canary.domain.SetCanaryInteractor(new ru.melvilor.dmbonus.core.canary.data.CanaryRepository(c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.core.canary.network.CanaryApi.class)))),
            new ru.melvilor.dmbonus.featureflags.utils.FeatureFlagsEncoder(),
            c.buildConfigProvider.get());
        }

        case 61: // ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter
        // Built over the shared tracker and tracker type.
        return (T) new ru.melvilor.dmbonus.analytics2.reporters.app.AppReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get());

        case 62: // ru.melvilor.dmbonus.services.deeplink.DeepLinkProcessor
        // The DeepLinkHolder wraps the router of case 60. The push router here is a new one,
        // separate from the router each push worker builds.
        return (T) new ru.melvilor.dmbonus.services.deeplink.DeepLinkProcessor(new ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHolder(c.goodsDeeplinksProvider.get()), c.deepLinkHandlerProvider.get(), new ru.melvilor.dmbonus.analytics.PreferencesAnalytics(c.preferencesProvider.get(), c.appReporterProvider.get()), new ru.melvilor.dmbonus.push.delegate.PushMessageRouter(com.google.common.collect.ImmutableSet.of(new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.CallPushHandler(c.buildConfigProvider.get()), new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.PromoCodePushHandler(c.shortLinkInteractorProvider.get())), new ru.melvilor.dmbonus.push.delegate.pushmessagehandler.DeepLinkPushHandler(c.shortLinkInteractorProvider.get())));

        case 50: // ru.melvilor.dmbonus.nav.AppNavigator: the back stack and the snackbars of the shown screen
        // Pairs a main navigation controller and a snackbar navigator over the one host. The
        // snackbar side gets the SnackbarHolder of case 100.
        return (T) new ru.melvilor.dmbonus.services.nav.base.NavigationFacade(new ru.melvilor.dmbonus.navigation.common.MainNavigationController(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper(), c.apmDependencyProvider.get()), new ru.melvilor.dmbonus.navigation.common.SnackbarNavigatorImpl(c.snackbarHolderProvider.get(), c.navigationHostProvider.get(), ru.melvilor.dmbonus.navigation.common.argsmapper.SnackbarStateMapper.INSTANCE, new ru.melvilor.dmbonus.navigation.common.argsmapper.ArgsMapperUtils()));

        case 100: // ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder, the one holder of the shown snackbar
        // The holder comes from the snackbar module, so this case needs the snackbarModule field
        // set.
        return (T) c.snackbarModule.provideSnackbarHolder();

        case 63: // ru.melvilor.dmbonus.webauthactionselection.api.WebAuthActionSelector
        // Built over the navigation host.
        return (T) new ru.melvilor.dmbonus.webauthactionselection.nav.WebAuthNavigator(c.navigationHostProvider.get());

        case 21: // ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback: the analytics session, with the user parameters sent on stop
        // createParamsUpdater runs only here and only once, since the result is memoized.
        return (T) new ru.melvilor.dmbonus.analytics2.AnalyticsManager(c.analyticsTrackerProvider.get(), c.createParamsUpdater());

        case 22: // ru.melvilor.dmbonus.apm.StartupEventReporter
        // Getting this reporter builds the device id, location and region repositories.
        return (T) new ru.melvilor.dmbonus.apm.StartupEventReporter(c.apmDependencyProvider.get(), c.preferencesProvider.get(), c.deviceIdProvider.get(), c.locationRepositoryProvider.get(), c.regionRepositoryProvider.get(), c.featureFlagProvider.get(), new ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderReader(c.appLaunchSourceHolderProvider.get()), new ru.melvilor.dmbonus.FirstOpenDateStore(c.preferencesProvider.get()));

        case 23: // ru.melvilor.dmbonus.programmatica.api.ProgrammaticaInitializer
        // Built over the build config, context() and the exchanger.
        return (T) new ru.melvilor.dmbonus.programmatica.PrebidInitializerImpl(c.buildConfigProvider.get(), c.context(), c.exchangerProvider.get());

        case 35: // ru.melvilor.dmbonus.user.feedback.api.navigation.PollSchemeCallback
        // Built over the navigation host.
        return (T) new ru.melvilor.dmbonus.user.feedback.nav.UserFeedbackNavigator(c.navigationHostProvider.get());

        case 40: // ru.melvilor.dmbonus.domain.push.PushRepository
        // Its CacheHolder<String> is new and belongs to this repository alone.
        return (T) new ru.melvilor.dmbonus.data.push.PushTokenRepository(c.preferencesProvider.get(), new ru.melvilor.dmbonus.utils.domain.CacheHolder<String>(), c.context());

        case 41: // ru.melvilor.dmbonus.domain.chat.ChatDependencies: the chat with support over the Webim SDK
        // Building this also builds the user repository.
        return (T) new ru.melvilor.dmbonus.domain.chat.ChatDependencies(new ru.melvilor.dmbonus.data.chat.WebimChatRepository(c.applicationProvider.get(), c.preferencesProvider.get()), c.userSelfRepositoryProvider.get());

        case 44: // ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource
        // Gets a new galvenorApi() and the push repository.
        return (T) new ru.melvilor.dmbonus.data.cabinet.deviceinfo.DeviceInfoRepositoryImpl(c.pushProvider.get(), c.galvenorApi(), c.buildConfigProvider.get());

        case 45: // ru.melvilor.dmbonus.user.feedback.data.network.UserFeedbackApi: the user polls on the API's V2 Retrofit
        // The Retrofit service is created once here, then memoized.
        return (T) c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.user.feedback.data.network.UserFeedbackApi.class);

        case 64: // ru.melvilor.dmbonus.domain.payment.PaymentStatusProvider
        // Built over the Application.
        return (T) new ru.melvilor.dmbonus.data.playservices.GooglePlayServicesAvailabilityRepository(c.applicationProvider.get());

        case 65: // ru.melvilor.dmbonus.domain.freethresholddelivery.FreeThresholdDeliveryInteractor
        // Gets its own ThresholdDeliveryService and a new orderRepository(), so its order caches
        // are separate from those of other OrderRepository users.
        return (T) new ru.melvilor.dmbonus.domain.freethresholddelivery.FreeThresholdDeliveryInteractor(new ru.melvilor.dmbonus.data.freethresholddelivery.service.ThresholdDeliveryService(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.thresholddelivery.ThresholdDeliveryApi.class), c.regionRepositoryProvider.get(), new ru.melvilor.dmbonus.data.freethresholddelivery.cache.ThresholdDeliveryCache(), new ru.melvilor.dmbonus.data.freethresholddelivery.cache.CourierPricesCache(), new ru.melvilor.dmbonus.data.freethresholddelivery.mapper.ThresholdDeliveryMapper(), c.featureFlagProvider.get()), c.orderRepository());

        case 67: // okhttp3.OkHttpClient, the one the Retrofit instances use
        // The interceptors are created in the order listed. The token and user repositories reach
        // them only through DoubleCheck.lazy, and the query-params interceptor defers its
        // repositories the same way, because each of those repositories needs a Retrofit over this
        // client. CheckAuthInterceptor and ForbiddenErrorInterceptor each have their own lazy
        // TokenInteractor over the one token repository.
        return (T) c.okHttpClientModule.provideOkHttpClient(c.applicationProvider.get(), c.okHttpClientModule.providesCookieJar(c.cookieManagerProvider.get()), c.preferencesProvider.get(), new ru.melvilor.dmbonus.network.interceptor.IOExceptionInterceptor(), new ru.melvilor.dmbonus.network.interceptor.CheckAuthInterceptor(dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.token.TokenInteractor(c.tokenRepositoryProvider.get()))), new ru.melvilor.dmbonus.network.interceptor.error.ForbiddenErrorInterceptor(dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.token.TokenInteractor(c.tokenRepositoryProvider.get()))), new ru.melvilor.dmbonus.network.interceptor.CartIdExpiredInterceptor(dagger.internal.DoubleCheck.lazy(() -> new ru.melvilor.dmbonus.domain.usersself.UpdateCartIdInteractor(c.userSelfRepositoryProvider.get()))), new ru.melvilor.dmbonus.network.interceptor.DeviceIdInterceptor(c.deviceIdProvider.get()), c.additionalQueryParamsInterceptor(), new ru.melvilor.dmbonus.network.interceptor.RequestDoubleInterceptor(new ru.melvilor.dmbonus.services.network.RequestDoubleInterceptor2(c.featureFlagProvider.get(), c.dialogNavigatorProvider.get(), c.apmDependencyProvider.get())), c.buildConfigProvider.get());

        case 68: // java.net.CookieManager, shared with the web views
        // The web cookie manager and the Gson with adapters are passed to okHttpClientModule
        // together with the build config and context().
        return (T) c.okHttpClientModule.provideCookieManager(c.context(), ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.buildConfigProvider.get(), c.okHttpClientModule.provideWebCookieManager());

        case 69: // retrofit2.Retrofit @ApiV1
        // A new RetrofitProvider wrapper around the shared client. The version's settings come
        // from retrofitModule and the preferences.
        return (T) c.retrofitModule.provideRetrofitV1(new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(c.okHttpClientProvider.get()), c.preferencesProvider.get());

        case 70: // retrofit2.Retrofit @ApiV2
        // The same pattern as V1 over the same client.
        return (T) c.retrofitModule.provideRetrofitV2(new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(c.okHttpClientProvider.get()), c.preferencesProvider.get());

        case 73: // ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
        // Builds its own context holder and popup tooltip over the Application.
        return (T) new ru.melvilor.dmbonus.navigation.common.NavDialogHelper(new ru.melvilor.dmbonus.navigation.common.utils.AppContextHolder(c.applicationProvider.get()), new ru.melvilor.dmbonus.navigation.common.popup.NavPopupTooltipHolder(new ru.melvilor.dmbonus.navigation.common.popup.NavPopupTooltip(c.applicationProvider.get())), c.navigationHostProvider.get(), c.resourcesProvider.get());

        case 46: // ru.melvilor.dmbonus.domain.token.TokenRepository
        // The token API is created by tokenApiModule from the V1 Retrofit.
        return (T) new ru.melvilor.dmbonus.data.token.TokenRepositoryImpl(c.tokenApiModule.provideApi(c.retrofitV1Provider.get()));

        case 47: // ru.melvilor.dmbonus.domain.region.RegionRepository
        // Both locations APIs come from locationsApiModule. The region mapper is a shared object
        // instance.
        return (T) new ru.melvilor.dmbonus.data.region.RegionRepositoryImpl(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.preferencesProvider.get(), c.locationsApiModule.provideApiV1(c.retrofitV1Provider.get()), c.locationsApiModule.provideApiV2(c.retrofitV2Provider.get()), ru.melvilor.dmbonus.data.region.RegionMapper.INSTANCE, c.buildConfigProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), c.featureFlagProvider.get());

        case 71: // ru.melvilor.dmbonus.user.api.UserSelfRepository
        // Its CacheHolder for the UserSelfResponse is new and lives only in this repository.
        // UserSelfHolder is the shared object of case 104.
        return (T) new ru.melvilor.dmbonus.data.user.UserRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.usersApiModule.usersApi(c.retrofitV2Provider.get()),
            c.userSelfHolderProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.utils.domain.CacheHolder<ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse>(),
            c.preferencesProvider.get(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.data.user.mapper.UserSelfMapper(),
            c.apmDependencyProvider.get());

        case 72: // ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository
        // Needs the user repository, so the user, token and V2 bindings are built first.
        return (T) new ru.melvilor.dmbonus.data.requiredaddress.RequiredAddressRepositoryImpl(c.requiredAddressApiModule.provideApi(c.retrofitV2Provider.get()), c.usersApiModule.addressesApi(c.retrofitV2Provider.get()), c.tokenRepositoryProvider.get(), c.userSelfRepositoryProvider.get(), ru.melvilor.dmbonus.data.address.UserAddressMapper.INSTANCE, c.preferencesProvider.get(), c.featureFlagProvider.get());

        case 43: // ru.melvilor.dmbonus.domain.usersapi.subscriptions.SubscriptionsRepository
        // Built over the token repository and the V2 users service.
        return (T) new ru.melvilor.dmbonus.data.subscriptions.SubscriptionsRepositoryImpl(c.tokenRepositoryProvider.get(), c.usersApiModule.usersApi(c.retrofitV2Provider.get()), ru.melvilor.dmbonus.data.subscriptions.SubscriptionMapper.INSTANCE, c.buildConfigProvider.get());

        case 51: // ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository
        // WebAuthConstants is new here.
        return (T) new ru.melvilor.dmbonus.data.webauth.WebAuthRepositoryImpl(c.tokenRepositoryProvider.get(), c.usersApiModule.authApi(c.retrofitV2Provider.get()), new ru.melvilor.dmbonus.data.webauth.WebAuthConstants());

        case 52: // ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
        // Needs the required-address repository, so that is built first.
        return (T) new ru.melvilor.dmbonus.data.address.cabinet.UserAddressCabinetRepository(c.tokenRepositoryProvider.get(), c.usersApiModule.addressesApi(c.retrofitV2Provider.get()), new ru.melvilor.dmbonus.utils.domain.CacheHolder<java.util.List<ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel>>(), c.requiredAddressRepositoryProvider.get(), c.preferencesProvider.get(), ru.melvilor.dmbonus.data.address.UserAddressMapper.INSTANCE);

        case 54: // ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
        // Its FavoriteShops cache is new and belongs to this repository.
        return (T) new ru.melvilor.dmbonus.data.shops.favorite.FavoriteShopsRepository(c.userSelfRepositoryProvider.get(), c.tokenRepositoryProvider.get(), c.usersApiModule.storesApi(c.retrofitV2Provider.get()), new ru.melvilor.dmbonus.utils.domain.CacheHolder<ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops>(), c.requiredAddressRepositoryProvider.get());

        case 55: // ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
        // Reads the delivery DAO of the one database.
        return (T) new ru.melvilor.dmbonus.data.address.local.UserAddressLocalRepository(c.databaseProvider.get().getDeliveryDao(), ru.melvilor.dmbonus.data.address.UserAddressMapper.INSTANCE);

        case 56: // ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
        // Reads the shop DAO and the V2 shops service.
        return (T) new ru.melvilor.dmbonus.data.shops.local.LocalShopsRepositoryImpl(c.databaseProvider.get().getShopDao(), c.shopApiModule.provideApi(c.retrofitV2Provider.get()), ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE);

        case 66: // ru.melvilor.dmbonus.domain.location.LocationRepository
        // Builds its own BasketTriggerTracker over the shared tracker.
        return (T) new ru.melvilor.dmbonus.data.location.LocationRepositoryImpl(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.preferencesProvider.get(), c.locationsApiModule.provideApiV2(c.retrofitV2Provider.get()), ru.melvilor.dmbonus.data.region.RegionMapper.INSTANCE, c.regionRepositoryProvider.get(), c.resourcesProvider.get(), c.featureFlagProvider.get(), new ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker(c.analyticsTrackerProvider.get()));

        case 32: // ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate: logs each error, shows its message and signs out on a forbidden answer
        // Builds a new logoutUseCase() for its deauthorization delegate, but that logout's
        // synchronizers stay unbuilt until it iterates them. The navigator, resources, tech data
        // and monitor it takes are built with it.
        return (T) new ru.melvilor.dmbonus.exceptionshandler.GeneralExceptionHandler(
            c.appNavigatorProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.domain.techdata.interactor.TechDataInteractor(c.techDataRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.authorization.presentation.base.delegate.AuthDeauthorizationDelegate(
                c.isAuthorizedUseCase(),
                c.logoutUseCase(),
                c.authNavigatorProvider.get(),
                c.apmDependencyProvider.get(),
                c.buildConfigProvider.get()),
            c.crashReporter(),
            new ru.melvilor.dmbonus.erroranalytics.utils.requests.OtherUserOrderChecker(),
            c.apmDependencyProvider.get(),
            c.exchangerProvider.get());

        case 53: // ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
        // Both caches are new and belong to this repository.
        return (T) new ru.melvilor.dmbonus.data.children.ChildrenRepository(
            c.tokenRepositoryProvider.get(),
            c.usersApiModule.childrenApi(c.retrofitV2Provider.get()),
            new ru.melvilor.dmbonus.data.children.ChildrenCache(),
            new ru.melvilor.dmbonus.utils.domain.CacheHolder<java.util.List<ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel>>(),
            new ru.melvilor.dmbonus.data.children.ChildModelMapper());

        case 74: // ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
        // Three CartMergeResultMapper instances, one in each mapper that takes one. The repository
        // also takes the main client directly.
        return (T) new ru.melvilor.dmbonus.authorization.data.AuthRepositoryImpl(
            c.usersApiModule.usersApi(c.retrofitV2Provider.get()),
            c.usersApiModule.authApi(c.retrofitV2Provider.get()),
            new ru.melvilor.dmbonus.data.push.PushTokenProvider(c.applicationProvider.get(), c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.phone.AuthPhoneMapper(
                new ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.code.AuthConfirmCodeMapper(),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.social.AuthSocialMapper(
                new ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.user.AuthUserMapper(c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.social.VerifySocialMapper(c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.error.AuthSendCodeErrorMapper(c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.error.AuthConfirmCodeErrorMapper(),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.call.AuthPhoneCallMapper(),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.call.AuthStatusCallMapper(
                new ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper()),
            new ru.melvilor.dmbonus.authorization.data.network.mapper.social.AuthSocialCodeChallengeMapper(),
            c.okHttpClientProvider.get(),
            c.tokenRepositoryProvider.get(),
            c.buildConfigProvider.get());

        case 75: // ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage: the signed-in state, one for the app
        // The authorization preferences are new here but read the one AppPreferences.
        return (T) new ru.melvilor.dmbonus.authorization.data.AuthorizationRepositoryImpl(new ru.melvilor.dmbonus.authorization.data.preferences.AuthorizationPreferences(c.preferencesProvider.get()));

        case 76: // ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
        // Built over the navigation host.
        return (T) new ru.melvilor.dmbonus.authorization.navigation.AuthNavigatorImpl(c.navigationHostProvider.get());

        case 77: // ru.melvilor.dmbonus.domain.techdata.TechDataRepository
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.data.techdata.TechDataRepositoryImpl();

        case 78: // ru.melvilor.dmbonus.domain.basket.BasketPaymentState
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.domain.basket.BasketPaymentState();

        case 79: // ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState();

        case 80: // ru.melvilor.dmbonus.domain.acts.repository.ActsRepository
        // Its ActMapper is new here.
        return (T) new ru.melvilor.dmbonus.data.acts.ActsRepositoryImpl(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.acts.ActsApi.class), new ru.melvilor.dmbonus.data.acts.mapper.ActMapper());

        case 81: // ru.melvilor.dmbonus.domain.receipts.ChequesRepository
        // The cheque service is created from the V2 Retrofit.
        return (T) new ru.melvilor.dmbonus.receipts.repository.ChequeRepositoryImpl(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.cheque.ChequeApi.class));

        case 82: // the cart change events, one for both cart repositories
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.data.basket.v3.CartChangeNotifier();

        case 83: // ru.melvilor.dmbonus.data.basket.v3.CartProductLoadingRepositoryImpl
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.data.basket.v3.CartProductLoadingRepositoryImpl();

        case 84: // ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
        // Needs the basket input storage of case 296.
        return (T) new ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore(c.basketUserInputStorageProvider.get(), c.resourcesProvider.get());

        case 85: // ru.melvilor.dmbonus.utils.network.NetworkController: the connectivity and Wi-Fi services, callbacks on the main thread
        return (T) new ru.melvilor.dmbonus.utils.network.NetworkController(c.context().getSystemService(android.net.ConnectivityManager.class), c.context().getSystemService(android.net.wifi.WifiManager.class), androidx.core.content.ContextCompat.getMainExecutor(c.context()));

        case 86: // retrofit2.Retrofit @ApiV3
        // The same pattern as V1 over the same client.
        return (T) c.retrofitModule.provideRetrofitV3(new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(c.okHttpClientProvider.get()), c.preferencesProvider.get());

        case 87: // retrofit2.Retrofit @ApiV4
        // The same pattern as V1 over the same client.
        return (T) c.retrofitModule.provideRetrofitV4(new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(c.okHttpClientProvider.get()), c.preferencesProvider.get());

        case 88: // ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
        // Both services come from the V4 Retrofit. It gets a new thresholdDeliveryService() with
        // its own caches and a five-minute CartMemoryCache that exists only inside this
        // repository.
        return (T) new ru.melvilor.dmbonus.data.basket.v3.BasketCartRepository(
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.carts.v4.CartsV4Api.class),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.carts.v3.CartsMiniCommonApi.class),
            new ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper(ru.melvilor.dmbonus.data.basket.mapper.CartResultMapper.INSTANCE),
            new ru.melvilor.dmbonus.data.basket.mapper.CartMiniMapper(),
            c.cartChangeNotifierProvider.get(),
            new ru.melvilor.dmbonus.data.basket.v3.CartMemoryCache(5L, java.util.concurrent.TimeUnit.MINUTES, kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.data.cart.CartWithMini(),
            c.tokenRepositoryProvider.get(),
            c.cartLoadingStatusProvider.get(),
            c.thresholdDeliveryService(),
            c.lastAppliedPromoCodeStoreProvider.get(),
            new ru.melvilor.dmbonus.data.basket.v3.error.CartErrorReporter(c.preferencesProvider.get()),
            kotlinx.coroutines.Dispatchers.getIO(),
            ru.melvilor.dmbonus.domain.cart.analytics.MissingSkuIdFactory.INSTANCE,
            c.buildConfigProvider.get(),
            c.featureFlagProvider.get());

        case 89: // ru.melvilor.dmbonus.domain.cart.repository.CartRepository
        // Its CartModelHolder is new. The change notifier, loading status and promo code store are
        // the ones case 88 also gets.
        return (T) new ru.melvilor.dmbonus.data.basket.v3.CartRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.carts.v4.CartsCheckoutV4Api.class),
            new ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper(ru.melvilor.dmbonus.data.basket.mapper.CartResultMapper.INSTANCE),
            ru.melvilor.dmbonus.data.basket.mapper.CartCourierAddressMapper.INSTANCE,
            new ru.melvilor.dmbonus.data.cart.CartModelHolder(),
            c.userSelfRepositoryProvider.get(),
            c.cartChangeNotifierProvider.get(),
            c.cartLoadingStatusProvider.get(),
            new ru.melvilor.dmbonus.data.basket.mapper.BigDecimalDivider(),
            new ru.melvilor.dmbonus.data.basket.mapper.CartProductInCartStatusResponseMapper(),
            c.lastAppliedPromoCodeStoreProvider.get(),
            new ru.melvilor.dmbonus.data.basket.v3.error.CartErrorReporter(c.preferencesProvider.get()));

        case 90: // ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
        // basketEventBus is read straight from the component field, so this facade and every cart
        // use case built in productDelegate share it.
        return (T) new ru.melvilor.dmbonus.domain.basketlist.BasketListFacadeImpl(
            c.basketEventBus,
            c.paymentSelectionStateProvider.get(),
            new ru.melvilor.dmbonus.checkout.data.BasketRegionRepository(c.sessionDataManagerProvider.get()),
            c.cartStateRepositoryProvider.get(),
            c.cartRepositoryProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
            ru.melvilor.dmbonus.domain.cart.mapper.DeliveryThresholdMapper.INSTANCE,
            new ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()));

        case 91: // ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
        // Builds its own address formatter and memory cache.
        return (T) new ru.melvilor.dmbonus.data.favorites.FavoritesRepositoryImpl(
            c.tokenRepositoryProvider.get(),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFavouritesApi.class),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFavouritesApi.class),
            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
            new ru.melvilor.dmbonus.data.favorites.FavoritesMapper(),
            new ru.melvilor.dmbonus.data.favorites.FavoritesMemoryCache(kotlinx.coroutines.Dispatchers.getIO()),
            c.featureFlagProvider.get());

        case 92: // the goods' cart and favourite states shared by every list
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.datamediator.sharedatamediator.GoodsStateStore();

        case 93: // ru.melvilor.dmbonus.domain.triggercommunication.TriggerActivePromoRepository
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.data.triggercommunication.TriggerAnalyticsPromoHolder();

        case 94: // ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService
        // Its cache is new and belongs to this repository.
        return (T) new ru.melvilor.dmbonus.data.productnotification.ProductNotificationRepository(ru.melvilor.dmbonus.data.productnotification.mapper.ProductNotificationMapper.INSTANCE, c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersProductNotificationApi.class), new ru.melvilor.dmbonus.data.productnotification.cache.ProductNotificationCache());

        case 95: // ru.melvilor.dmbonus.deepdiscount.DeepDiscountRepository
        // Built over the V4 UI service, the V2 misc service and the region repository.
        return (T) new ru.melvilor.dmbonus.data.deepdiscount.DeepDiscountRepositoryImpl(c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV4.class), c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV2.class), c.regionRepositoryProvider.get(), new ru.melvilor.dmbonus.data.deepdiscount.DeepDiscountMapper(), c.buildConfigProvider.get());

        case 96: // ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerRepository
        // Reads the services DAO of the one database.
        return (T) new ru.melvilor.dmbonus.data.triggercommunication.TriggerCommunicationRepository(kotlinx.coroutines.Dispatchers.getIO(), c.databaseProvider.get().getServicesDao());

        case 97: // ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
        // Built over the V1 trackers service and the region repository.
        return (T) new ru.melvilor.dmbonus.data.rocketanalytics.RocketAnalyticsDataRepository(c.tokenRepositoryProvider.get(), c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.trackers.TrackersApi.class), c.regionRepositoryProvider.get());

        case 98: // ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
        // A five-minute cache inside this repository.
        return (T) new ru.melvilor.dmbonus.data.cumulativediscount.CumulativeDiscountRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.cumulativediscount.CumulativeDiscountApi.class),
            ru.melvilor.dmbonus.data.cumulativediscount.CumulativeDiscountMapper.INSTANCE,
            new ru.melvilor.dmbonus.data.cumulativediscount.CumulativeDiscountCache(
                5L,
                java.util.concurrent.TimeUnit.MINUTES,
                kotlinx.coroutines.Dispatchers.getIO()));

        case 547: // ru.melvilor.dmbonus.domain.triggercommunication.TriggerLimitsStorage: the session's trigger counts and last shown time, one for the app (every trigger controller checks and counts there)
        // Built over the V2 trigger service and the database's cart DAO.
        return (T) new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class), c.databaseProvider.get().getCartDao());

        case 99: // ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationRepository
        // Reads the address DAO of the one database.
        return (T) new ru.melvilor.dmbonus.data.triggercommunication.TriggerCommunicationRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
            new ru.melvilor.dmbonus.data.triggercommunication.mapper.TriggerNotificationContentMapper(ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE),
            c.databaseProvider.get().getAddressDao(),
            c.tokenRepositoryProvider.get(),
            c.regionRepositoryProvider.get(),
            ru.melvilor.dmbonus.data.triggercommunication.mapper.NotSentTriggerNotificationEventMapper.INSTANCE);

        case 101: // ru.melvilor.dmbonus.mainpage.domain.blocks.BlocksRepository
        // Its data mapper gets the region repository and the build config.
        return (T) new ru.melvilor.dmbonus.mainpage.data.blocks.BlocksRepositoryImpl(c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.mainpage.network.blocks.BlocksApi.class), new ru.melvilor.dmbonus.mainpage.data.blocks.BlocksDataMapper(c.regionRepositoryProvider.get(), c.buildConfigProvider.get()), c.buildConfigProvider.get());

        case 102: // ru.melvilor.dmbonus.domain.slots.SlotsRepository
        // Its SlotsMapper is new and takes three shared object instances.
        return (T) new ru.melvilor.dmbonus.data.slots.SlotsRepositoryImpl(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
            new ru.melvilor.dmbonus.data.slots.SlotsMapper(
                ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE,
                ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE,
                ru.melvilor.dmbonus.data.DateRangeUtils.INSTANCE),
            c.featureFlagProvider.get());

        case 103: // ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository
        // Two separate BreedMapper and two PetProfileTypeMapper instances: one of each inside
        // PetProfileMapper and one of each passed directly.
        return (T) new ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.petprofile.impl.data.api.PetProfileApi.class),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.petprofile.impl.data.api.PetProfileApi.class),
            new ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileMapper(
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileTypeMapper(),
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.HomesMapper(),
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.FoodMapper(),
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.BreedMapper(new ru.melvilor.dmbonus.petprofile.impl.data.mapper.MetaMapper()),
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.HealthConditionsMapper(),
                new ru.melvilor.dmbonus.petprofile.impl.data.mapper.AccrualMapper(),
                ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE),
            c.tokenRepositoryProvider.get(),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.petprofile.impl.data.cache.TermsCache(),
            new ru.melvilor.dmbonus.petprofile.impl.data.cache.PetTypesCache(),
            new ru.melvilor.dmbonus.petprofile.impl.data.cache.PetListCache(),
            new ru.melvilor.dmbonus.petprofile.impl.data.mapper.BreedMapper(new ru.melvilor.dmbonus.petprofile.impl.data.mapper.MetaMapper()),
            new ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileTypeMapper(),
            c.featureFlagProvider.get());

        case 104: // the signed-in user, shared by the user repositories
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.user.api.UserSelfHolder();

        case 105: // ru.melvilor.dmbonus.domain.triggercommunication.TriggerAnalyticsRepository
        // The socket factory is new and reads the preferences.
        return (T) new ru.melvilor.dmbonus.data.triggercommunication.TriggerCommunicationSocketManager(new ru.melvilor.dmbonus.data.triggercommunication.TriggerCommunicationSocketFactory(c.preferencesProvider.get()));

        case 106: // ru.melvilor.dmbonus.data.stories.StoriesRepository
        // Reads the viewed-stories DAO of the one database.
        return (T) new ru.melvilor.dmbonus.data.stories.StoriesRepository(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.stories.StoriesApi.class), c.databaseProvider.get().getViewedStoriesDao(), new ru.melvilor.dmbonus.data.stories.StoriesMapper(ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE, ru.melvilor.dmbonus.data.DateRangeUtils.INSTANCE));

        case 107: // ru.melvilor.dmbonus.domain.shops.ShopsRepository: the shops and pickup points, cached by id
        // Two V2 services and one V4 service.
        return (T) new ru.melvilor.dmbonus.data.shops.ShopRepository(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.shop.ShopApi.class),
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresApi.class),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresV4Api.class),
            ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
            c.regionRepositoryProvider.get());

        case 57: // ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository: the user's delivery filters and their shops
        // Needs shopsRepositoryProvider, so case 107 is built first.
        return (T) new ru.melvilor.dmbonus.data.filters.UserDeliveryFiltersRepository(
            c.tokenRepositoryProvider.get(),
            c.usersApiModule.usersApi(c.retrofitV2Provider.get()),
            new ru.melvilor.dmbonus.utils.domain.CacheHolder<ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel>(),
            c.shopsRepositoryProvider.get(),
            new ru.melvilor.dmbonus.data.filters.FilterPatterns(),
            c.buildConfigProvider.get());

        case 108: // java.util.Set<UserSynchronizer>: what a logout clears (the cabinet's addresses, shops and children, the cached active orders, the basket's payment choice, the required address, the search history and the trigger promo)
        // Six synchronizers in the order listed. Building the set builds their dependencies, among
        // them a new requiredAddressInteractor() and an ActiveOrdersCache with two Gson mappers.
        // That happens at the first iteration of a userSynchronizers() view or when case 123 is
        // built.
        return (T) com.google.common.collect.ImmutableSet.of(
            new ru.melvilor.dmbonus.cabinet.domain.LogoutUseCase(c.cabinetAddressRepositoryProvider.get(), c.cabinetShopsRepositoryProvider.get(), c.cabinetChildrenRepositoryProvider.get()),
            new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersCacheClearer(new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(c.databaseProvider.get().getCacheActiveOrdersDao(), new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()), new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(), c.crashReporter()), c.preferencesProvider.get(), kotlinx.coroutines.Dispatchers.getIO()), c.crashReporter(), c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.basket.domain.ClearBasketUseCase(c.basketPaymentStateProvider.get(), c.paymentSelectionStateProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.domain.RequiredAddressLogoutUseCase(c.requiredAddressInteractor()),
            new ru.melvilor.dmbonus.product.domain.ClearSearchHistoryOnLogout(new ru.melvilor.dmbonus.data.productsearch.history.ProductSearchHistoryRepository(c.preferencesProvider.get(), ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters())),
            new ru.melvilor.dmbonus.triggercommunication.domain.ClearPromoUseCase(new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()), c.productsInCartByTriggerRepositoryProvider.get()));

        case 120: // ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor: the server's status, one for the start and the unavailability screen
        // Its use cases are new and share the tech data repository.
        return (T) new ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor(
            new ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.FetchUnavailabilityParams(
                new ru.melvilor.dmbonus.unavailabilityscreen.data.repository.ServerStatusRepositoryImpl(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.serverstatus.ServerStatusApi.class),
                    new ru.melvilor.dmbonus.unavailabilityscreen.data.mapper.ServerStatusResponseMapper()),
                kotlinx.coroutines.Dispatchers.getIO()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.ObserveTechDataParams(c.techDataRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO()),
            new ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.ResetNetworkErrorsParams(c.techDataRepositoryProvider.get(), kotlinx.coroutines.Dispatchers.getIO()));

        case 121: // java.util.Set<UserRefresher>: what a login refreshes (delivery filters, the session, the cart, the required address, the loyalty cards, addresses and shops, the zoo onboarding)
        // Seven refreshers in the order listed. RefreshLoyaltyCardsUseCase takes its repository
        // from DelegateFactory.SwitchingProvider.loyaltyCardRepository.
        // requiredAddressInteractor() is called twice, so two different interactors are built, and
        // galvenorApi() is called three times.
        return (T) com.google.common.collect.ImmutableSet.of(
            new ru.melvilor.dmbonus.storefilterglobalselection.DeliveryFiltersRefresher(
                c.regionRepositoryProvider.get(),
                c.userFiltersRepositoryProvider.get(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.cabinet.domain.UserSessionUseCase(
                c.userSelfRepositoryProvider.get(),
                c.subscriptionsRepositoryProvider.get(),
                c.pushProvider.get(),
                c.galvenorApi()),
            new ru.melvilor.dmbonus.cart.domain.UnauthorizedCartSyncUseCase(
                new ru.melvilor.dmbonus.cart.domain.UnauthorizedUserCartRepository(),
                c.cartStateRepositoryProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.domain.RequiredAddressUserActionsUseCase(
                c.featureFlagProvider.get(),
                c.requiredAddressInteractor(),
                c.exchangerProvider.get()),
            new ru.melvilor.dmbonus.bonus.domain.usecase.RefreshLoyaltyCardsUseCase(
                DelegateFactory.SwitchingProvider.loyaltyCardRepository(c)),
            new ru.melvilor.dmbonus.filters2.domain.AuthAddressShopSync(
                c.userSelfRepositoryProvider.get(),
                c.requiredAddressInteractor(),
                c.localAddressRepositoryProvider.get(),
                c.localShopsRepositoryProvider.get(),
                c.cabinetAddressRepositoryProvider.get(),
                c.cabinetShopsRepositoryProvider.get(),
                c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.zooonboardingindm.domain.ZooOnboardingStateUseCase(
                new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                    new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.galvenorApi(),
                    new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(
                        new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(),
                        c.galvenorApi()),
                    c.appProvider.get()),
                c.preferencesProvider.get()));

        case 123: { // the session exit, one for the sessions list and the exit dialog (no StorageCache is bound, so the cache set is empty)
        // One repository shared by all three exit variants.
        ru.melvilor.dmbonus.user.session.data.UserSessionRepository repository = c.userSessionRepository();
        // A LinkedHashSet keeps the insertion order: current session, then single session, then
        // several sessions.
        java.util.Set<ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler> variants = new java.util.LinkedHashSet<>();
        // The cache set is passed empty, and the synchronizers come straight from their provider,
        // not through the deferring view, so building this case builds them.
        variants.add(new ru.melvilor.dmbonus.user.session.presentation.exit.variant.CurrentSessionExitVariant(
            new ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionExitUseCase(
                new ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionClearDataUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(), c.userSelfRepositoryProvider.get(), java.util.Collections.emptySet(), c.userSynchronizersProvider.get()),
                new ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateUseCaseImpl(kotlinx.coroutines.Dispatchers.getIO(), c.authSessionStorageProvider.get()),
                repository)));
        variants.add(new ru.melvilor.dmbonus.user.session.presentation.exit.variant.SingleSessionExitVariant(
            new ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionStateUseCase(repository)));
        variants.add(new ru.melvilor.dmbonus.user.session.presentation.exit.variant.SeveralSessionsExitVariant(
            new ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionDataUseCase(repository)));
        // Also given the build config.
        return (T) new ru.melvilor.dmbonus.user.session.presentation.exit.executor.SessionExitExecutorImpl(variants, c.buildConfigProvider.get());
        }

        case 122: // the blocked-user events, one for the start (MainViewModel) and the blocked-user screen
        // Built over the exchanger.
        return (T) new ru.melvilor.dmbonus.userblockedscreen.presentation.delegate.UserBlockedExchangeDelegate(c.exchangerProvider.get());

        case 124: // ru.melvilor.dmbonus.domain.product.ProductCardRepository: the product card's product, delivery and express checks, over the buy-now repository
        // Two RequiredAddressFormatter instances are made, one for each repository.
        return (T) ru.melvilor.dmbonus.product.domain.ProductCardRepositoryImpl_Factory.newInstance(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class),
            c.resManagerProvider.get(),
            c.featureFlagProvider.get(),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
            new ru.melvilor.dmbonus.data.newproductcard.ProductRepositoryImpl(
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.v2.CartsApi.class),
                new ru.melvilor.dmbonus.data.newproductcard.mapper.ProductCardMapper(),
                c.featureFlagProvider.get(),
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                    new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters())));

        case 125: // ru.melvilor.dmbonus.domain.scanner.ScannedGoodsStore: the barcode scanner's history, kept while the app runs
        // Takes no dependencies.
        return (T) new ru.melvilor.dmbonus.data.scanner.ScannedGoodsStore();

        case 138: // ru.melvilor.dmbonus.sbp.data.SbpRepository: the SBP members' banks, on the server setting's SBP address; its member list kept for a day
        // The SBP Retrofit is made here by retrofitModule over the main client, not taken from a
        // provider field. The mapper and cache belong to this repository.
        return (T) new ru.melvilor.dmbonus.sbp.data.SbpRepository(
            c.retrofitModule.provideRetrofitSbp(c.preferencesProvider.get(), new ru.melvilor.dmbonus.network.RetrofitModule.RetrofitProvider(c.okHttpClientProvider.get())).create(ru.melvilor.dmbonus.sbp.network.SbpApi.class),
            new ru.melvilor.dmbonus.sbp.data.mapper.SbpMapper(),
            new ru.melvilor.dmbonus.sbp.data.SbpMemoryCache(1L, java.util.concurrent.TimeUnit.DAYS, kotlinx.coroutines.Dispatchers.getIO()));

        case 620: // ru.melvilor.dmbonus.presentation.SmsTimer: the resend countdowns of SMS codes, one per phone, for the app
        // Built over the one AppPreferences.
        return (T) new ru.melvilor.dmbonus.presentation.SmsTimer(c.preferencesProvider.get());

        case 621: // ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardRepository: the bonus card's calls (bonus-cards/ of the store's API)
        // Built over the V2 bonus cards service.
        return (T) new ru.melvilor.dmbonus.data.bonuscard.BonusCardRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiV2.class), c.tokenRepositoryProvider.get());

        case 622: // ru.melvilor.dmbonus.domain.basket.BasketRepository: the old basket's calls (an order's bonus confirmation, a promo code) and what the user entered for the basket, for the app
        // The V2 bonus cards service and the V4 carts service are created here. The input storage
        // is the shared one.
        return (T) new ru.melvilor.dmbonus.domain.basket.BasketRepository(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiV2.class), c.tokenRepositoryProvider.get(), c.basketUserInputStorageProvider.get(),
            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.carts.v4.CartsV4Api.class));

        case 820: // ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor: the user's bonus boxes game (bonus-games of the store's API), for the app
        // Built over the V1 bonus boxes service.
        return (T) new ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor(new ru.melvilor.dmbonus.data.bonusboxes.BonusBoxesRepository(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.bonusbox.BonusBoxesApi.class)));

        case 821: { // ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor: the user's state in the bonus quest (quests of the store's API), one for the quest and its task screens
        // One QuestConverter is shared by the interactor and the attempt converter.
        ru.melvilor.dmbonus.model.converter.bonusquest.QuestConverter questConverter = new ru.melvilor.dmbonus.model.converter.bonusquest.QuestConverter(
            new ru.melvilor.dmbonus.model.converter.bonusquest.QuestTaskConverter());
        return (T) new ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.bonusquest.BonusQuestApi.class),
            questConverter,
            new ru.melvilor.dmbonus.model.converter.bonusquest.QuestAttemptConverter(questConverter));
        }

        case 1020: // ru.melvilor.dmbonus.domain.express.ExpressInteractor: one for the app, so the express mode and shops chosen on the express map reach the catalog and goods lists
        // Built outside this class, with the component as argument.
        return (T) DelegateFactory.SwitchingProvider.newExpressInteractor(c);

        case 1040: // ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost: the zoo charity's payment host, one for the app, so the launcher MainActivity binds is the one the help form pays through
        // Built over the exchanger and the error handler.
        return (T) new ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.result.QuasaViaDelegate(c.exchangerProvider.get(), c.appProvider.get());

        case 850: // ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor: the store's electronic queue, one for the app (the order status screen takes the ticket, the queue status screen shows it)
        // ordersUseCase() brings a new orderRepository() with it. The RateDao reads the shared
        // preferences.
        return (T) new ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor(
            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.storeservices.ElectroQueueApi.class),
            new ru.melvilor.dmbonus.domain.orders.OrdersInteractor(c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class),
                new ru.melvilor.dmbonus.domain.orders.OrdersInteractor.RateDao(c.preferencesProvider.get())),
            c.userSelfRepositoryProvider.get(), c.ordersUseCase());

        case 463: { // ru.melvilor.dmbonus.data.bonus.FaqRepository: the bonus programme's FAQ (app/faq of the bonus server), one kept list for the help list and its pages
        // BonusApiModule is created here, not passed into the component. Its API runs over the
        // main client and the preferences.
        ru.melvilor.dmbonus.network.bonus.BonusApiModule bonusApiModule = new ru.melvilor.dmbonus.network.bonus.BonusApiModule();
        return (T) new ru.melvilor.dmbonus.data.bonus.FaqRepository(bonusApiModule.provideBonusApiClient(
            bonusApiModule.provideBonusApi(c.okHttpClientProvider.get(), c.preferencesProvider.get()), c.preferencesProvider.get()));
        }

        case 491: // ru.melvilor.dmbonus.promocodes.data.CatalogPromocodeRepository: the personal promo codes and their count, one for the app (the profile loads it, the profile tab's badge shows its new ones)
        // The network state holder is new and wraps the connectivity controller of case 85.
        return (T) new ru.melvilor.dmbonus.promocodes.data.CatalogPromocodeRepository(c.tokenRepositoryProvider.get(), c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class), new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(c.databaseProvider.get().getPromocodesDao(), new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeLabelMapper())), new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(), new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(c.networkControllerProvider.get(), new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder()));

        case 296: // ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage: what the user chose for the basket (recipient, card, delivery, payments), kept in memory for the app
        // Built over the one AppPreferences.
        return (T) new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get());

        case 186: // ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository: the favourite categories (about texts, the user's list and choice), one list for the app
        // Both mappers are new here.
        return (T) new ru.melvilor.dmbonus.favoritescategories.data.FavoriteCategoriesRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.favoritescategories.data.network.FavoritesCategoriesApi.class),
            new ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoriteCategoryListMapper(),
            new ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoritesCategoriesMappers(),
            c.tokenRepositoryProvider.get());

        case 292: // ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2: the e-gift cards (sale options kept five minutes, the submit's idempotency key), shared by the sale and its success page
        // Two PaymentDataResponseMapper instances with the same arguments: one passed directly and
        // one inside EGiftPaymentDataMapper. The five-minute sale options cache belongs to this
        // repository.
        return (T) new ru.melvilor.dmbonus.egiftcard.impl.data.repository.EGiftCardRepositoryImpl(
            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.egiftcard.impl.data.api.GiftCertificatesV2Api.class),
            c.retrofitV3Provider.get().create(ru.melvilor.dmbonus.egiftcard.impl.data.api.GiftCertificatesV3Api.class),
            new ru.melvilor.dmbonus.egiftcard.impl.data.cache.SaleOptionsCache(5L, java.util.concurrent.TimeUnit.MINUTES, kotlinx.coroutines.Dispatchers.getIO()),
            ru.melvilor.dmbonus.egiftcard.impl.data.mapper.SaleOptionsResponseMapper.INSTANCE,
            new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftStubMapper(),
            new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPlaceholderMapper(),
            c.tokenRepositoryProvider.get(),
            new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.PaymentDataResponseMapper(
                ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPaymentTypeMapper.INSTANCE,
                ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper.INSTANCE),
            new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPaymentDataMapper(
                new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.PaymentDataResponseMapper(
                    ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPaymentTypeMapper.INSTANCE,
                    ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper.INSTANCE)),
            new ru.melvilor.dmbonus.egiftcard.impl.data.mapper.SberPayMapper(
                new ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder(new ru.melvilor.dmbonus.utils.PackageNameProvider(c.context())),
                ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper.INSTANCE),
            kotlinx.coroutines.Dispatchers.getIO());

        // Any other id is a binding not written here and fails at once.
        default: throw new AssertionError(id);
      }
    }
  }
}
