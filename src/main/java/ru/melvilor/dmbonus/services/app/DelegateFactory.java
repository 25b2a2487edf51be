package ru.melvilor.dmbonus.services.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component: one per view model, holding its SavedStateHandle. Its map is keyed by
 * the view models' class names, the keys that ActivityCImpl lists, and builds each view model
 * only when HiltViewModelFactory asks for it.
 */
public final class DelegateFactory extends HiltViewModelBase {

  public final AppComponentImpl singletonComponent;

  public final ApplicationComponent activityRetainedComponent;

  public final SavedStateHandle savedStateHandle;

  public final DelegateFactory self = this;

  public DelegateFactory(AppComponentImpl singletonComponent,
      ApplicationComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Ids must match the cases in SwitchingProvider.get().
    return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder()
        .put("ru.melvilor.dmbonus.MainViewModel", new SwitchingProvider<>(singletonComponent, self, 0))
        .put("ru.melvilor.dmbonus.mainpage.main.MainPageViewModel", new SwitchingProvider<>(singletonComponent, self, 1))
        .put("ru.melvilor.dmbonus.MainActivityViewModel", new SwitchingProvider<>(singletonComponent, self, 2))
        .put("ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 3))
        .put("ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel", new SwitchingProvider<>(singletonComponent, self, 4))
        .put("ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel", new SwitchingProvider<>(singletonComponent, self, 5))
        .put("ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel", new SwitchingProvider<>(singletonComponent, self, 6))
        .put("ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel", new SwitchingProvider<>(singletonComponent, self, 7))
        .put("ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel", new SwitchingProvider<>(singletonComponent, self, 8))
        .put("ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel", new SwitchingProvider<>(singletonComponent, self, 9))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel", new SwitchingProvider<>(singletonComponent, self, 10))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel", new SwitchingProvider<>(singletonComponent, self, 11))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 12))
        .put("ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel", new SwitchingProvider<>(singletonComponent, self, 13))
        .put("ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel", new SwitchingProvider<>(singletonComponent, self, 14))
        .put("ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 15))
        .put("ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel", new SwitchingProvider<>(singletonComponent, self, 16))
        .put("ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel", new SwitchingProvider<>(singletonComponent, self, 17))
        .put("ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel", new SwitchingProvider<>(singletonComponent, self, 18))
        .put("ru.melvilor.dmbonus.cart.CartListViewModel", new SwitchingProvider<>(singletonComponent, self, 19))
        .buildOrThrow());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // HiltViewModelFactory only looks factories up, so each is made when its view model is asked for.
    return new java.util.AbstractMap<Class<?>, Object>() {
      @Override
      public Object get(Object key) {
        return assistedFactory(((Class<?>) key).getName());
      }

      @Override
      public java.util.Set<Map.Entry<Class<?>, Object>> entrySet() {
        return java.util.Collections.emptySet();
      }
    };
  }

  /**
   * The assisted factory of the view model with this class name, or null for a view model built
   * without one.
   */
  public final Object assistedFactory(String viewModelClassName) {
    switch (viewModelClassName) {
      case "ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel":
      return new ContainerFactory(new SwitchingProvider<>(singletonComponent, self, -1));

      default: return null;
    }
  }

  /**
   * Builds the view model for its id only when get() is called.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

    public final AppComponentImpl appComponent;

    public final DelegateFactory component;

    public final int id;

    public SwitchingProvider(AppComponentImpl appComponent, DelegateFactory component, int id) {
      this.appComponent = appComponent;
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      AppComponentImpl c = appComponent;
      switch (id) {
        case 0: // ru.melvilor.dmbonus.MainViewModel
        return (T) new ru.melvilor.dmbonus.MainViewModel(component.savedStateHandle, c.featureFlagProvider.get(), c.preferencesProvider.get(), c.buildConfigProvider.get(), c.exchangerProvider.get(), c.resManagerProvider.get(), c.navigationProvider.get(), c.authStateInteractorProvider.get(), c.regionRepositoryProvider.get(), c.deepLinkProcessorProvider.get(), c.webAuthRepositoryProvider.get(), c.webAuthActionSelectorProvider.get(), c.paymentStatusProvider.get(), new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()), c.createFreeThresholdDeliveryDelegate());

        case 2: // ru.melvilor.dmbonus.MainActivityViewModel
        return (T) new ru.melvilor.dmbonus.MainActivityViewModel(c.preferencesProvider.get(), c.deepLinkProcessorProvider.get());

        case 3: // ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel(c.exchangerProvider.get(), c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.featureFlagProvider.get(), component.savedStateHandle);

        case 4: // ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel(new ru.melvilor.dmbonus.utils.ContextHolder(c.context()), component.savedStateHandle);

        case 1: // ru.melvilor.dmbonus.mainpage.main.MainPageViewModel
        return (T) new ru.melvilor.dmbonus.mainpage.main.MainPageViewModel(
            new ru.melvilor.dmbonus.mainpage.main.delegates.PendingReviewsDelegate(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.reviews.domain.ReviewsInteractorImpl(
                    new ru.melvilor.dmbonus.reviews.data.ReviewsRemoteDataSource(
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.reviews.network.ReviewsApi.class),
                        new ru.melvilor.dmbonus.reviews.data.ReviewFilesHolder(),
                        new ru.melvilor.dmbonus.reviews.data.ReviewMapper(c.featureFlagProvider.get()),
                        c.applicationProvider.get(),
                        c.regionRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.utils.domain.MediaFileManager(c.applicationProvider.get()),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get())),
                c.preferencesProvider.get(),
                c.resourcesProvider.get(),
                c.featureFlagProvider.get(),
                c.apmDependencyProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl(
                    new ru.melvilor.dmbonus.data.newproductcard.ProductRepositoryImpl(
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.carts.v2.CartsApi.class),
                        new ru.melvilor.dmbonus.data.newproductcard.mapper.ProductCardMapper(),
                        c.featureFlagProvider.get(),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters())),
                    c.userSelfRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.cabinetShopsRepositoryProvider.get(),
                    c.localShopsRepositoryProvider.get(),
                    ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase())),
            new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
                c.triggerNotificationManager(),
                new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.adsLabelDelegate()),
                c.resourcesProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
                c.createSubscriptionsUseCase(),
                c.isAuthorizedUseCase(),
                c.productDelegateParamsMapper(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.buildConfigProvider.get(),
                c.silenceTimeManager.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ScoringBlockDelegate(
                c.preferencesProvider.get(),
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2(
                    c.applicationProvider.get(),
                    c.ordersUseCase(),
                    c.authorizedFlowUseCase(),
                    c.preferencesProvider.get(),
                    c.appNavigatorProvider.get(),
                    c.externalNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
                    c.exchangerProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel(
                    c.ordersUseCase(),
                    c.isAuthorizedUseCase(),
                    c.authorizedFlowUseCase(),
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                        c.featureFlagProvider.get(),
                        c.navigationHostProvider.get(),
                        c.buildConfigProvider.get()),
                    c.externalNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.buildConfigProvider.get()),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase(c.ordersUseCase(), c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.orders.OrderSurveyEligibilityUseCase(),
                c.appProvider.get(),
                c.apmBlockReporter(),
                c.resourcesProvider.get()),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.mainpage.domain.blocks.MainPageBlocksUseCase(
                c.featureFlagProvider.get(),
                c.blocksRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.services.nav.SupportNavigator(c.featureFlagProvider.get(), c.navigationHostProvider.get(), c.buildConfigProvider.get()),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.scanner.nav.BarcodeNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.mainpage.utils.MainPageDependencies(
                new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuNavigator(c.navigationHostProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.notifications.domain.usecase.GetNotificationsUseCase(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.notifications.data.NotificationRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class),
                    c.tokenRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource(c.databaseProvider.get().getNotificationsDao()),
                    new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationEntityMapper(
                        new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns())),
                    new ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper(new ru.melvilor.dmbonus.deeplink.DeepLinkPatterns()))),
            c.chatDomainRepository.get(),
            c.isAuthorizedUseCase(),
            c.authorizedFlowUseCase(),
            new ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids(),
            c.featureFlagProvider.get(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.mainpage.domain.shortcuts.ShortcutsUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.mainpage.network.shortcuts.ShortcutsApi.class),
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsMapper())),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.ObservableFavoritesCategoriesHolder(
                    new ru.melvilor.dmbonus.favoritescategories.domain.usecase.ObservableFavoritesCategoriesDataUseCase(
                        new ru.melvilor.dmbonus.favoritescategories.data.FavoriteCategoriesRepositoryImpl(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.favoritescategories.data.network.FavoritesCategoriesApi.class),
                            new ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoriteCategoryListMapper(),
                            new ru.melvilor.dmbonus.favoritescategories.data.network.mapper.FavoritesCategoriesMappers(),
                            c.tokenRepositoryProvider.get()))),
                new ru.melvilor.dmbonus.favoritescategories.domain.usecase.FavoriteCategoriesUseCase(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                        new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                            new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                        c.galvenorApi(),
                        new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                        c.appProvider.get()),
                    new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                    new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                        new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                            new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                        c.appProvider.get()),
                    c.isAuthorizedUseCase(),
                    new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(
                        c.featureFlagProvider.get(),
                        c.storiesRepositoryProvider.get(),
                        c.appProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    c.goodsDeeplinksProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.MainPageLazyHolder(
                    c.featureFlagProvider.get(),
                    c.mainPageBlockMapper(),
                    c.apmBlockReporter(),
                    c.resourcesProvider.get()),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.analytics2.reporters.favoritecategories.FavoriteCategoriesReporter(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                c.exchangerProvider.get()),
            c.preferencesProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.banner.RecommendationBannerDelegate(
                new ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController(
                    new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.RetailRocketBannerLoaderDelegate(
                        new ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.LoadBannersUseCase(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.regionRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository(
                                c.okHttpClientProvider.get(),
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi.class),
                                new ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper())),
                        new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.state.BannerErrorState(),
                        new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.BannerAnalyticsHub(
                            new ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.SendBannerPixelUseCase(
                                kotlinx.coroutines.Dispatchers.getIO(),
                                new ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository(
                                    c.okHttpClientProvider.get(),
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.RetailRocketBannerApi.class),
                                    new ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper.RetailRocketBannerMapper())),
                            new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.retailrocket.RecommendationTypeMapper(
                                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get())),
                            new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics(
                                c.analyticsTrackerProvider.get(),
                                c.trackerTypeProvider.get())),
                        new ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.metrics.BannerMetricsTracker(c.apmDependencyProvider.get())),
                    new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerRecyclerItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerViewEmpty())),
                new ru.melvilor.dmbonus.mainpage.main.delegates.banner.interactor.BannerInteractor(),
                c.apmBlockReporter(),
                c.goodsDeeplinksProvider.get()),
            c.exchangerProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.main.TriggerMainReporter(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.MainPagePetsDelegate(
                new ru.melvilor.dmbonus.mainpage.mapper.zoo.PetButtonMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavigator(c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase(
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.SetCreatePetProfileUseCase(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.GetAnonymousPetProfileUseCase(),
                    new ru.melvilor.dmbonus.domain.user.GetCachedUserPetsInteractor(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache.ClearCacheCompactPetProfileUseCase(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.anonymous.ClearAnonymousPetProfileUseCaseImpl(),
                    c.isAuthorizedUseCase(),
                    new ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.GetListPetsUseCase()),
                c.appProvider.get(),
                c.isAuthorizedUseCase(),
                c.resourcesProvider.get(),
                c.preferencesProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate(
                c.bannerSlotsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.CompactBannersCarouselMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.mainPageBannerClickHandler(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.mainpage.domain.slots.SlotsRepository(
                    c.bannerSlotsUseCase(),
                    new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                        c.appProvider.get(),
                        c.getPetsListUseCase(),
                        c.buildConfigProvider.get())),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate(
                c.bannerSlotsUseCase(),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.mainpage.mapper.BannerClickMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
                c.mainPageBannerClickHandler(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.buildConfigProvider.get(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate(
                c.bannerSlotsUseCase(),
                c.regionRepositoryProvider.get(),
                new ru.melvilor.dmbonus.mainpage.mapper.BannerClickDataMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.mainPageBannerClickHandler(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get()),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate(
                c.regionRepositoryProvider.get(),
                c.bannerSlotsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.BannerMapper(c.mainPageBlockMapper(), c.adsLabelDelegate(), c.apmBlockReporter()),
                c.mainPageBannerClickHandler(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.buildConfigProvider.get(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.SalesProductsDelegate(
                c.blockDetailsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.SalesProductsBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.productDelegate(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.PetsListStrUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.mainpage.main.delegates.CategoriesBlockDelegate(
                c.blockDetailsUseCase(),
                new ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase(
                    new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
                    c.buildConfigProvider.get(),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.catalogNavigator(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate(
                new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsUseCase(
                    new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                        c.buildConfigProvider.get()),
                    c.regionRepositoryProvider.get(),
                    c.personalPriceParamsUseCase(),
                    c.appProvider.get(),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.RecentlyViewedProductsMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.productDelegate(),
                c.mainPageBannerClickHandler(),
                c.appProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                c.resourcesProvider.get(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooViewModel(
                c.productDelegate(),
                new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooDependencies(
                    new ru.melvilor.dmbonus.data.goodslist.GoodsListRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApi.class),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsV4Api.class),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsApi.class),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.products.ProductsV4Api.class),
                        new ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder(
                            c.featureFlagProvider.get(),
                            new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
                            c.requiredAddressInteractor(),
                            c.preferencesProvider.get(),
                            c.buildConfigProvider.get()),
                        c.locationRepositoryProvider.get(),
                        c.featureFlagProvider.get(),
                        c.resourcesProvider.get(),
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.data.goodslist.RequestHeadersStore(),
                        kotlinx.coroutines.Dispatchers.getIO()),
                    c.regionRepositoryProvider.get(),
                    c.personalPriceParamsUseCase(),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.zoo.RecommendationsBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.mainPageBannerClickHandler(),
                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                c.appProvider.get(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                    new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                        c.analyticsTrackerProvider.get(),
                        c.trackerTypeProvider.get()))),
            new ru.melvilor.dmbonus.mainpage.main.delegates.marketing.RecommendationsViewModel(
                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter(
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate(
                        c.featureFlagProvider.get(),
                        c.personalPriceParamsUseCase(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase.ShelfUseCaseDependencies(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.regionRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository(
                                c.tokenRepositoryProvider.get(),
                                c.preferencesProvider.get(),
                                c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi.class),
                                new ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper())),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationMonitor(c.apmDependencyProvider.get()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationActionDeps(
                            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                            new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                c.analyticsTrackerProvider.get(),
                                c.trackerTypeProvider.get()),
                            new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                    c.analyticsTrackerProvider.get(),
                                    c.trackerTypeProvider.get())),
                            c.buildConfigProvider.get()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductCountCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductBuyCommand(
                                c.featureFlagProvider.get(),
                                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductPlusCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductMinusCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductClickCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductFavoriteCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductNotifyCommand()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state.ShelfStateMapper(),
                        c.goodsPatcher(),
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get())),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper(
                        c.resourcesProvider.get(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.RecommendationItemMapper(c.goodItemMapper())),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        c.resourcesProvider.get())),
                c.productDelegate(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BrandsDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.brands.BrandsFlowUseCase(
                    new ru.melvilor.dmbonus.data.brands.BrandsRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.misc.MiscApiV2.class),
                        new ru.melvilor.dmbonus.utils.domain.CacheHolder(),
                        c.featureFlagProvider.get(),
                        c.buildConfigProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.PopularBrandsMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.catalogNavigator(),
                c.mainPageBannerClickHandler(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.mainpage.main.delegates.OrdersBlockPresenter(
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase(c.ordersUseCase(), c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.CarouselBlockMapper(
                    c.mainPageBlockMapper(),
                    new ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper(
                        new ru.melvilor.dmbonus.mainpage.mapper.OrderBlockMapper(
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper(
                                c.featureFlagProvider.get(),
                                new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                                new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                                new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(
                                    c.resourcesProvider.get(),
                                    c.featureFlagProvider.get()),
                                c.resourcesProvider.get(),
                                new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(
                                    c.resourcesProvider.get(),
                                    c.featureFlagProvider.get()),
                                new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get()),
                                new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                                c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                            c.resourcesProvider.get()),
                        new ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselMeasurer(c.applicationProvider.get())),
                    c.apmBlockReporter()),
                new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.apmBlockReporter(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ReadyOrdersSaver(
                    new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(
                        c.databaseProvider.get().getCacheActiveOrdersDao(),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        c.preferencesProvider.get(),
                        kotlinx.coroutines.Dispatchers.getIO())),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.BirthdayBannerDelegate(
                new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
                c.appProvider.get(),
                c.authorizedFlowUseCase(),
                new ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService(
                    new ru.melvilor.dmbonus.data.recommendations.RecommendationsRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.recommendation.RecommendationApi.class)),
                    c.cabinetChildrenRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase()),
                new ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper(c.resourcesProvider.get()),
                c.cabinetChildrenRepositoryProvider.get(),
                c.apmBlockReporter(),
                c.goodsDeeplinksProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.PromoCodesBlockDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.catalogpromocodes.CatalogPromocodesUseCase(
                    new ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.promocodes.data.PromocodesRepository(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                            new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(
                                c.databaseProvider.get().getPromocodesDao(),
                                new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(
                                    null /* com.google.android.exoplayer2.util.n: not in the tree */)),
                            new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(),
                            new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
                                c.networkControllerProvider.get(),
                                new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
                        null /* ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository: nothing implements it yet */,
                        c.userSelfRepositoryProvider.get(),
                        c.regionRepositoryProvider.get(),
                        c.preferencesProvider.get(),
                        c.buildConfigProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.PromocodesBlockMapper(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
                new ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper(
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator(
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder(c.resourcesProvider.get()),
                        new ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder(c.resourcesProvider.get())),
                    new ru.melvilor.dmbonus.promocodes.utils.PromoCodeHeightCalculator(c.context()),
                    c.buildConfigProvider.get()),
                c.authorizedFlowUseCase(),
                c.mainPageBannerClickHandler(),
                new ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate(),
                c.apmBlockReporter(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.PetBirthdayBannerDelegate(
                c.isAuthorizedUseCase(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.PetBirthdayUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsRepository(
                        new ru.melvilor.dmbonus.petbirthday.impl.data.cache.PetBirthdayCache(),
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.petbirthday.impl.data.api.PetBirthdayApi.class),
                        new ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsMapper())),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper(c.resourcesProvider.get()),
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.petbirthday.impl.nav.PetBirthdayNavigatorImpl(c.navigationHostProvider.get())),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase(
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.mainpage.data.offers.OffersRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.offers.OffersApi.class),
                        c.regionRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.mainpage.data.offers.OfferMapper(
                            ru.melvilor.dmbonus.data.image.SourceSelector.INSTANCE,
                            ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper.INSTANCE,
                            ru.melvilor.dmbonus.data.DateRangeUtils.INSTANCE)),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.MainPageMapperDependencies(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase(
                    c.appProvider.get(),
                    c.getPetsListUseCase(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.OffersAndDiscountsDelegate(
                c.blockDetailsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.ApmProcessorHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesBlockDelegate(
                new ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase(
                    c.favoritesRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase(),
                    new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.FavoritesBlockMapper(c.mainPageBlockMapper(), c.buildConfigProvider.get(), c.apmBlockReporter()),
                c.productDelegate(),
                c.isAuthorizedUseCase(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.SaleAtFavoriteStoreDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.shops.LoadShopsUseCase(
                    new ru.melvilor.dmbonus.data.shops.ShopRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.shop.ShopApi.class),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresApi.class),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersStoresV4Api.class),
                        ru.melvilor.dmbonus.domain.shops.StoreMapper.INSTANCE,
                        c.regionRepositoryProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.SaleAtFavoriteStoreMapper(c.resourcesProvider.get(), c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.productDelegate(),
                c.isAuthorizedUseCase(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListBlockDelegate(
                c.blockDetailsUseCase(),
                new ru.melvilor.dmbonus.mainpage.mapper.MainPageStatesHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesDiscountDelegate(
                new ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase(
                    c.favoritesRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase(),
                    new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.FavoritesDiscountBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.productDelegate(),
                c.isAuthorizedUseCase(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ZoozavrBlockDelegate(
                new ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase(
                    new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
                    c.buildConfigProvider.get(),
                    c.appProvider.get()),
                c.mainPageBlockMapper(),
                c.catalogNavigator(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.StoriesDelegate(
                new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.BlockApmMapperHolder(c.mainPageBlockMapper(), c.apmBlockReporter()),
                new ru.melvilor.dmbonus.mainpage.nav.MainPageRouter(c.navigationHostProvider.get(), new ru.melvilor.dmbonus.services.nav.NavigationHelper()),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.user.mainpage.MainPageReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                        new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                            new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                        c.galvenorApi(),
                        new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                        c.appProvider.get()),
                    new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                    new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                        new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                            new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                        c.appProvider.get()),
                    c.isAuthorizedUseCase(),
                    new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(
                        c.featureFlagProvider.get(),
                        c.storiesRepositoryProvider.get(),
                        c.appProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    c.goodsDeeplinksProvider.get(),
                    c.buildConfigProvider.get()),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.DeepDiscountBlockDelegate(
                new ru.melvilor.dmbonus.mainpage.mapper.GoodsBlockMappers(
                    c.mainPageBlockMapper(),
                    c.goodItemMapper(),
                    c.productDelegateParamsMapper(),
                    c.apmBlockReporter()),
                c.productDelegate(),
                c.catalogNavigator(),
                c.deepDiscountInteractor(),
                c.blockDetailsUseCase(),
                c.mainPageBannerClickHandler(),
                c.goodsPatcher(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate(
                new ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase(
                    new ru.melvilor.dmbonus.data.purchasedproducts.PurchasedProductsRepositoryImpl(
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                        c.regionRepositoryProvider.get()),
                    c.personalPriceParamsUseCase(),
                    new ru.melvilor.dmbonus.domain.orderpartition.OrderPartitionGate(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.mainpage.mapper.PurchasedBlockMapper(c.mainPageBlockMapper(), c.apmBlockReporter()),
                c.productDelegate(),
                c.isAuthorizedUseCase(),
                c.mainPageBannerClickHandler(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.CumulativeDiscountsDelegate(
                c.catalogNavigator(),
                null /* ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator: nothing implements it yet */,
                new ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountBlockMapper(
                    c.mainPageBlockMapper(),
                    new ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper(
                        null /* ru.melvilor.dmbonus.cumulativediscount.mapper.success.BaseSuccessMapper: nothing implements it yet */,
                        new ru.melvilor.dmbonus.cumulativediscount.mapper.LoadingItemMapper(),
                        new ru.melvilor.dmbonus.cumulativediscount.mapper.ErrorItemMapper()),
                    c.apmBlockReporter()),
                new ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandDiscountUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.appProvider.get(),
                    c.cumulativeDiscountRepositoryProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate(
                c.apmBlockReporter(),
                new ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerViewModel(
                    new ru.melvilor.dmbonus.raffle.presentation.banner.interactor.RaffleBannerGetDataInteractor(
                        new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleFetchUseCase(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            new ru.melvilor.dmbonus.raffle.data.RaffleRepository(
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.raffle.data.network.RaffleApi.class),
                                new ru.melvilor.dmbonus.raffle.data.network.mapper.RaffleMapper(),
                                c.tokenRepositoryProvider.get(),
                                c.buildConfigProvider.get())),
                        new ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader(kotlinx.coroutines.Dispatchers.getIO())),
                    new ru.melvilor.dmbonus.raffle.domain.usecase.AliasRaffleUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.raffle.data.RaffleRepository(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.raffle.data.network.RaffleApi.class),
                            new ru.melvilor.dmbonus.raffle.data.network.mapper.RaffleMapper(),
                            c.tokenRepositoryProvider.get(),
                            c.buildConfigProvider.get())),
                    c.adsLabelDelegate(),
                    c.appProvider.get(),
                    ru.melvilor.dmbonus.raffle.presentation.banner.mapper.RaffleBannerMapper.INSTANCE,
                    c.resourcesProvider.get(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.ShareNavigator(
                        c.navigationProvider.get(),
                        c.externalNavigatorProvider.get(),
                        c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.mainpage.main.navigation.NavigationMarker(),
                new ru.melvilor.dmbonus.mainpage.main.delegates.raffle.analytics.RaffleAnalyticsWrapper(
                    new ru.melvilor.dmbonus.analytics2.reporters.raffle.RaffleReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get())),
                c.externalNavigatorProvider.get(),
                new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.raffle.navigation.RaffleInfoSheetNavigator(c.navigationHostProvider.get()),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooActiveOrdersDelegate(
                c.orderRepository(),
                c.appProvider.get(),
                c.buildConfigProvider.get(),
                c.apmBlockReporter(),
                c.navigationProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.requestpermission.nav.NavRequestPermissionRouter(
                    c.navigationHostProvider.get(),
                    c.exchangerProvider.get(),
                    new ru.melvilor.dmbonus.utils.location.LocationProvider(
                        c.context(),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.addressGeocoder(),
                        c.locationTask())),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.isAuthorizedUseCase(),
                c.createSubscriptionsUseCase(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                    new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.galvenorApi(),
                    new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                    new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                        new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                    c.appProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.mainpage.prefetch.GoodItemPrefetchViewModel(),
            new ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate(
                new ru.melvilor.dmbonus.domain.productnotification.GetUsersProductNotificationsInteractor(
                    c.productNotificationServiceProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.isAuthorizedUseCase(),
                    c.buildConfigProvider.get()),
                c.appProvider.get()),
            c.requiredAddressInteractor(),
            c.buildConfigProvider.get(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate(
                c.featureFlagProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.downtime.domain.usecase.GetDowntimeNotificationUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.downtime.data.DowntimeRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.downtime.data.network.DowntimeApi.class),
                        new ru.melvilor.dmbonus.downtime.data.network.mapper.BuildConfigMapper(c.buildConfigProvider.get())),
                    c.regionRepositoryProvider.get()),
                new ru.melvilor.dmbonus.downtime.presentation.notification.mapper.DowntimeNotificationMapper()),
            new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate(
                new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter(
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FetchUserFeedbackUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.SendPollUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackRepositoryUseCase(c.createUserFeedbackRepository()),
                    c.feedbackNavigation.get(),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase(
                        c.createUserFeedbackRepository(),
                        c.feedbackCache.get()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.ObserveUserFeedbackUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    c.silenceTimeManager.get(),
                    c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerCommunicationDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                    c.featureFlagProvider.get(),
                    c.silenceTimeManager.get(),
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.navBottomSheetProvider.get()),
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get()),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerNotificationDelegate(
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                        c.featureFlagProvider.get(),
                        c.silenceTimeManager.get(),
                        new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                            c.triggerAnalyticsRepositoryProvider.get(),
                            c.triggerNotificationRepositoryProvider.get(),
                            c.triggerNotificationManager(),
                            new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                                c.databaseProvider.get().getCartDao()),
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.preferencesProvider.get(),
                            c.personalPriceParamsUseCase(),
                            c.appProvider.get(),
                            c.crashReporter()),
                        c.navBottomSheetProvider.get()),
                    c.silenceTimeManager.get(),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                    c.triggerAnalyticsRepositoryProvider.get(),
                    c.triggerNotificationRepositoryProvider.get(),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                        c.databaseProvider.get().getCartDao()),
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.preferencesProvider.get(),
                    c.personalPriceParamsUseCase(),
                    c.appProvider.get(),
                    c.crashReporter()),
                c.silenceTimeManager.get()),
            new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixDelegate(
                c.requiredAddressInteractor(),
                c.regionRepositoryProvider.get(),
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.preferences.OneTimePrefs(c.context()),
                c.apmDependencyProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.mainpage.main.delegates.ActiveOrdersDelegate(
                new ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersLoader(
                    new ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache(
                        c.databaseProvider.get().getCacheActiveOrdersDao(),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        new ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper(
                            ru.melvilor.dmbonus.network.RetrofitModule.Companion.getGsonWithAdapters(),
                            c.crashReporter()),
                        c.preferencesProvider.get(),
                        kotlinx.coroutines.Dispatchers.getIO()),
                    c.isAuthorizedUseCase()),
                new ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper(
                    new ru.melvilor.dmbonus.mainpage.mapper.OrderBlockMapper(
                        new ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper(
                            c.featureFlagProvider.get(),
                            new ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper(),
                            new ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper(c.resourcesProvider.get(), c.featureFlagProvider.get()),
                            c.resourcesProvider.get(),
                            new ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper(
                                c.resourcesProvider.get(),
                                c.featureFlagProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusTitleMapper(c.resourcesProvider.get()),
                            new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                            c.buildConfigProvider.get()),
                        new ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper(),
                        c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselMeasurer(c.applicationProvider.get())),
                c.appProvider.get(),
                c.featureFlagProvider.get()),
            component.savedStateHandle);

        case 5: // ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel
        return (T) new ru.melvilor.dmbonus.acts.presentation.act.ActDetailViewModel(c.appNavigatorProvider.get(), c.appProvider.get(), c.actsRepositoryProvider.get(), c.resourcesProvider.get(), c.actInfoMapper(), component.savedStateHandle);

        case 6: // ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel
        return (T) new ru.melvilor.dmbonus.acts.presentation.actslist.ActsListViewModel(c.appNavigatorProvider.get(), c.catalogNavigator(), c.actsNavigator(), c.appProvider.get(), c.resourcesProvider.get(), c.actsInteractor(), c.actMapperDependencies(), component.savedStateHandle);

        case 7: // ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel
        return (T) new ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeViewModel(
            c.chequesRepositoryProvider.get(),
            new ru.melvilor.dmbonus.receipts.utils.ReceiptPdfLoader(c.applicationProvider.get()),
            c.appProvider.get(),
            c.resourcesProvider.get(),
            com.google.common.collect.ImmutableSet.of(new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BasementBlockDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.PromoInfoDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.PcPsInfoDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BonusCardPromotionDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.GiftBlockDelegate(c.featureFlagProvider.get(), new ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeMapperExtras(), c.resourcesProvider.get(), c.navigationProvider.get()), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.ChequeInfoBlockDelegate(), new ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.BonusCardInfoDelegate()),
            new ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeResourceHolder(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            component.savedStateHandle);

        case 8: // ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel(
            c.authStateInteractorProvider.get(),
            c.userSelfRepositoryProvider.get(),
            c.ordersUseCase(),
            c.favoritesRepositoryProvider.get(),
            new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
                new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper()),
                c.userSelfRepositoryProvider.get(),
                new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                    new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                    new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                c.preferencesProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO())),
            null /* ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.PersonalPromoCodesRepository: nothing implements it yet */,
            new ru.melvilor.dmbonus.promocoins.presentation.entrypoints.PromocoinsEntryPoints(
                new ru.melvilor.dmbonus.promocoins.domain.usecase.LoadPromocoinsUseCase(
                    new ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl(
                        new ru.melvilor.dmbonus.promocoins.cache.PromocoinsCoinCache(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocoins.data.network.PromocoinsApi.class),
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsConfigMapper(),
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsUserStatusMapper(),
                        null /* dagger.hilt.android.internal.b: not in the tree */,
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeErrorMapper(),
                        c.buildConfigProvider.get(),
                        c.tokenRepositoryProvider.get())),
                new ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase(
                    new ru.melvilor.dmbonus.promocoins.data.PromocoinsRepositoryImpl(
                        new ru.melvilor.dmbonus.promocoins.cache.PromocoinsCoinCache(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocoins.data.network.PromocoinsApi.class),
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsConfigMapper(),
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsUserStatusMapper(),
                        null /* dagger.hilt.android.internal.b: not in the tree */,
                        new ru.melvilor.dmbonus.promocoins.data.network.mapper.PromocoinsExchangeErrorMapper(),
                        c.buildConfigProvider.get(),
                        c.tokenRepositoryProvider.get())),
                new ru.melvilor.dmbonus.promocoins.presentation.entrypoints.mapper.PromocoinsEntryPointsMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics(
                    c.analyticsTrackerProvider.get(),
                    c.trackerTypeProvider.get())),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                c.productDelegate(),
                c.productDelegateParamsMapper(),
                c.basketListFacadeProvider.get(),
                c.navigationProvider.get()),
            new ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate(
                new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                    c.productDelegate(),
                    c.productDelegateParamsMapper(),
                    c.basketListFacadeProvider.get(),
                    c.navigationProvider.get()),
                new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor(
                    c.regionRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                        c.buildConfigProvider.get()),
                    c.featureFlagProvider.get(),
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase()),
                new ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.productDelegateParamsMapper()),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel(
                c.navigationProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.requestpermission.nav.NavRequestPermissionRouter(
                    c.navigationHostProvider.get(),
                    c.exchangerProvider.get(),
                    new ru.melvilor.dmbonus.utils.location.LocationProvider(
                        c.context(),
                        new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                        c.addressGeocoder(),
                        c.locationTask())),
                new ru.melvilor.dmbonus.utils.permissions.PermissionChecker(c.context()),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.isAuthorizedUseCase(),
                c.createSubscriptionsUseCase(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper.DisabledPushTextMapper(c.resourcesProvider.get()),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
                c.triggerNotificationManager(),
                new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.adsLabelDelegate()),
                c.resourcesProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
                c.createSubscriptionsUseCase(),
                c.isAuthorizedUseCase(),
                c.productDelegateParamsMapper(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.buildConfigProvider.get(),
                c.silenceTimeManager.get()),
            c.appProvider.get(),
            c.networkControllerProvider.get(),
            c.resourcesProvider.get(),
            c.navigationProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
            c.authNavigatorProvider.get(),
            new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl(c.navigationHostProvider.get()),
            component.savedStateHandle);

        case 9: // ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel
        return (T) new ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.children.nav.ChildNavigator(c.navigationHostProvider.get()),
            c.preferencesProvider.get(),
            new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
            c.cabinetAddressRepositoryProvider.get(),
            new ru.melvilor.dmbonus.cabinet.common.mapper.AddressFormatter(c.resourcesProvider.get()),
            c.appProvider.get(),
            c.buildConfigProvider.get(),
            c.resourcesProvider.get(),
            kotlinx.coroutines.Dispatchers.getMain(),
            component.savedStateHandle);

        case 10: // ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorViewModel(component.savedStateHandle, c.appNavigatorProvider.get(), c.resourcesProvider.get());

        case 11: // ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableViewModel(component.savedStateHandle, c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.buildConfigProvider.get());

        case 12: // ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoViewModel(c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.goodsDeeplinksProvider.get(), c.buildConfigProvider.get(), component.savedStateHandle);

        case 13: // ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel
        return (T) new ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoViewModel(
            component.savedStateHandle,
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.webview.nav.WebViewNavigator(c.navigationHostProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaResources(c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.domain.payment.PaymentContentProvider(
                new ru.melvilor.dmbonus.data.payment.PaymentRepositoryImpl(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.tokenRepositoryProvider.get(),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.payment.PaymentApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                    new ru.melvilor.dmbonus.data.payment.PaymentMethodsHolder(),
                    ru.melvilor.dmbonus.data.payment.mapper.MokkaVantaContentMapper.INSTANCE),
                c.featureFlagProvider.get()));

        case 14: // ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel
        return (T) new ru.melvilor.dmbonus.cancelconfirmation.CancelBonusConfirmationViewModel(
            component.savedStateHandle,
            c.resourcesProvider.get(),
            c.appNavigatorProvider.get(),
            c.externalNavigatorProvider.get(),
            new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl(c.navigationHostProvider.get()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.domain.orders.OrderSyncUseCase(c.orderRepository()),
            c.appProvider.get(),
            c.exchangerProvider.get());

        case 15: // ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionViewModel(
            c.exchangerProvider.get(),
            c.appNavigatorProvider.get(),
            c.productDelegate(),
            new ru.melvilor.dmbonus.catalog.presentation.mapper.goods.BasketListHolder(c.basketListFacadeProvider.get()),
            new ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider(
                c.productNotificationServiceProvider.get(),
                c.isAuthorizedUseCase()),
            c.resourcesProvider.get(),
            component.savedStateHandle,
            component.savedStateHandle);

        case 16: // ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel
        return (T) new ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsViewModel(
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
            c.dialogNavigatorProvider.get(),
            new ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
            c.exchangerProvider.get(),
            c.resourcesProvider.get(),
            component.savedStateHandle);

        case 17: // ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel(
            new ru.melvilor.dmbonus.data.catalog.CatalogRepositoryImpl(
                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                c.buildConfigProvider.get(),
                c.resourcesProvider.get()),
            c.featureFlagProvider.get(),
            c.navigationProvider.get(),
            c.analyticsProvider.get(),
            new ru.melvilor.dmbonus.domain.express.ExpressInteractor(
                new ru.melvilor.dmbonus.data.express.ExpressRepositoryImpl(),
                new ru.melvilor.dmbonus.data.delivery.DeliveryRepositoryImpl(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.delivery.DeliveryApi.class),
                    new ru.melvilor.dmbonus.data.delivery.DeliveryAreasMapper(),
                    c.featureFlagProvider.get()),
                c.regionRepositoryProvider.get()),
            new ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor(
                kotlinx.coroutines.Dispatchers.getIO(),
                new ru.melvilor.dmbonus.promocodes.data.PromocodesRepository(
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                    new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(
                        c.databaseProvider.get().getPromocodesDao(),
                        new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(null /* com.google.android.exoplayer2.util.n: not in the tree */)),
                    new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(),
                    new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
                        c.networkControllerProvider.get(),
                        new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
                null /* ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository: nothing implements it yet */,
                c.userSelfRepositoryProvider.get(),
                c.regionRepositoryProvider.get(),
                c.preferencesProvider.get(),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate(
                new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                    c.productDelegate(),
                    c.productDelegateParamsMapper(),
                    c.basketListFacadeProvider.get(),
                    c.navigationProvider.get()),
                new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor(
                    c.regionRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                        c.buildConfigProvider.get()),
                    c.featureFlagProvider.get(),
                    c.goodsPatcher(),
                    c.personalPriceParamsUseCase()),
                new ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.productDelegateParamsMapper()),
                c.appProvider.get()),
            c.exchangerProvider.get(),
            c.appProvider.get(),
            c.resManagerProvider.get(),
            new ru.melvilor.dmbonus.utils.ContextHolder(c.context()),
            c.preferencesProvider.get(),
            c.authStateInteractorProvider.get(),
            new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                c.productDelegate(),
                c.productDelegateParamsMapper(),
                c.basketListFacadeProvider.get(),
                c.navigationProvider.get()),
            new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
                c.triggerNotificationManager(),
                new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.adsLabelDelegate()),
                c.resourcesProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
                c.createSubscriptionsUseCase(),
                c.isAuthorizedUseCase(),
                c.productDelegateParamsMapper(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.buildConfigProvider.get(),
                c.silenceTimeManager.get()),
            new ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
            new ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.domain.device.DeviceInfoUseCase(
                    new ru.melvilor.dmbonus.domain.user.UserPhoneProvider(
                        new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get())),
                    c.galvenorApi(),
                    new ru.melvilor.dmbonus.data.device.DeviceRepositoryImpl(new ru.melvilor.dmbonus.data.device.mapper.DeviceMapper(), c.galvenorApi()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.ConfigsPreferences(c.preferencesProvider.get()),
                new ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase(
                    new ru.melvilor.dmbonus.data.configs.ConfigsRepository(
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.configs.ConfigsApi.class),
                        new ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper()),
                    c.appProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase(c.featureFlagProvider.get(), c.storiesRepositoryProvider.get(), c.appProvider.get()),
                new ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooReporterImpl(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.goodsDeeplinksProvider.get(),
                c.buildConfigProvider.get()),
            c.requiredAddressInteractor(),
            c.buildConfigProvider.get(),
            c.apmManagerProvider.get(),
            component.savedStateHandle);

        case 18: // ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageViewModel(
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryStateDelegate(
                new ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl(
                    new ru.melvilor.dmbonus.data.categoriesrx.CategoryRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE),
                    new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
                    new ru.melvilor.dmbonus.category.domain.CategoryTreeProvider(
                        c.featureFlagProvider.get(),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.data.category.ProductsCategoryRepositoryImpl(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                            new ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder(
                                c.featureFlagProvider.get(),
                                new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                                    new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
                                c.requiredAddressInteractor(),
                                c.preferencesProvider.get(),
                                c.buildConfigProvider.get()),
                            c.featureFlagProvider.get()),
                        new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                        c.regionRepositoryProvider.get(),
                        c.personalPriceParamsUseCase()),
                    ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE,
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl()),
                new ru.melvilor.dmbonus.data.catalog.CatalogRepositoryImpl(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                    c.buildConfigProvider.get(),
                    c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
                    c.featureFlagProvider.get()),
                c.regionRepositoryProvider.get(),
                c.featureFlagProvider.get(),
                c.preferencesProvider.get(),
                c.isAuthorizedUseCase(),
                c.adsLabelDelegate(),
                new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryAnalyticsDelegate(
                    new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                        c.trackerTypeProvider.get(),
                        c.buildConfigProvider.get(),
                        c.analyticsTrackerProvider.get()),
                    c.featureFlagProvider.get(),
                    c.goodsDeeplinksProvider.get()),
                new ru.melvilor.dmbonus.category.domain.CategoryInteractorImpl(
                    new ru.melvilor.dmbonus.data.categoriesrx.CategoryRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE),
                    new ru.melvilor.dmbonus.data.category.CategoryApiRepositoryImpl(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                        ru.melvilor.dmbonus.data.category.CategoryDataMapper.INSTANCE),
                    new ru.melvilor.dmbonus.category.domain.CategoryTreeProvider(
                        c.featureFlagProvider.get(),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.data.category.ProductsCategoryRepositoryImpl(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.category.CategoryApi.class),
                            new ru.melvilor.dmbonus.filters2.domain.FilterQueryBuilder(
                                c.featureFlagProvider.get(),
                                new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                                new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter(
                                    new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFilters()),
                                c.requiredAddressInteractor(),
                                c.preferencesProvider.get(),
                                c.buildConfigProvider.get()),
                            c.featureFlagProvider.get()),
                        new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl(),
                        c.regionRepositoryProvider.get(),
                        c.personalPriceParamsUseCase()),
                    ru.melvilor.dmbonus.domain.categories.CategoryMapper.INSTANCE,
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    new ru.melvilor.dmbonus.category.domain.CheckRootCategoryInteractorImpl())),
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers.CategoryPageMapper(c.resourcesProvider.get()),
            c.appNavigatorProvider.get(),
            new ru.melvilor.dmbonus.navigation.common.ShareNavigator(c.navigationProvider.get(), c.externalNavigatorProvider.get(), c.resourcesProvider.get()),
            null /* ru.melvilor.dmbonus.category.core.nav.AccordionCategoryNavigator: nothing implements it yet */,
            new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavigator(c.navigationHostProvider.get()),
            c.catalogNavigator(),
            new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavigator(c.navigationHostProvider.get()),
            c.featureFlagProvider.get(),
            c.resourcesProvider.get(),
            new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
                c.triggerNotificationManager(),
                new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
                    c.goodItemMapper(),
                    c.goodItemHeightCalculator(),
                    c.adsLabelDelegate()),
                c.resourcesProvider.get(),
                c.goodsDeeplinksProvider.get(),
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.dialogNavigatorProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
                c.createSubscriptionsUseCase(),
                c.isAuthorizedUseCase(),
                c.productDelegateParamsMapper(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                c.buildConfigProvider.get(),
                c.silenceTimeManager.get()),
            new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerCommunicationDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                    c.featureFlagProvider.get(),
                    c.silenceTimeManager.get(),
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.navBottomSheetProvider.get()),
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get()),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerNotificationDelegate(
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                        c.featureFlagProvider.get(),
                        c.silenceTimeManager.get(),
                        new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                            c.triggerAnalyticsRepositoryProvider.get(),
                            c.triggerNotificationRepositoryProvider.get(),
                            c.triggerNotificationManager(),
                            new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                                c.databaseProvider.get().getCartDao()),
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.preferencesProvider.get(),
                            c.personalPriceParamsUseCase(),
                            c.appProvider.get(),
                            c.crashReporter()),
                        c.navBottomSheetProvider.get()),
                    c.silenceTimeManager.get(),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                    c.triggerAnalyticsRepositoryProvider.get(),
                    c.triggerNotificationRepositoryProvider.get(),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                        c.databaseProvider.get().getCartDao()),
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.preferencesProvider.get(),
                    c.personalPriceParamsUseCase(),
                    c.appProvider.get(),
                    c.crashReporter()),
                c.silenceTimeManager.get()),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.ZooBannerDelegate(
                c.preferencesProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.zooonboardingindm.nav.ZooOnboardingNavigator(c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.buildConfigProvider.get()),
            c.productDelegate(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.catalog.CatalogTriggerReporter(c.analyticsTrackerProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.catalog.presentation.delegates.RetailRocketShelfLoader(
                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter(
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate(
                        c.featureFlagProvider.get(),
                        c.personalPriceParamsUseCase(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase.ShelfUseCaseDependencies(
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.regionRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository(
                                c.tokenRepositoryProvider.get(),
                                c.preferencesProvider.get(),
                                c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi.class),
                                new ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper())),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationMonitor(c.apmDependencyProvider.get()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationActionDeps(
                            new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                            new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                c.analyticsTrackerProvider.get(),
                                c.trackerTypeProvider.get()),
                            new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                    c.analyticsTrackerProvider.get(),
                                    c.trackerTypeProvider.get())),
                            c.buildConfigProvider.get()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductCountCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductBuyCommand(
                                c.featureFlagProvider.get(),
                                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductPlusCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductMinusCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductClickCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductFavoriteCommand(
                                c.productDelegateParamsMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductNotifyCommand()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state.ShelfStateMapper(),
                        c.goodsPatcher(),
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get())),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper(
                        c.resourcesProvider.get(),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.RecommendationItemMapper(c.goodItemMapper())),
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                        c.resourcesProvider.get())),
                c.resourcesProvider.get()),
            c.buildConfigProvider.get(),
            new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
            new ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryAnalyticsDelegate(
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.featureFlagProvider.get(),
                c.goodsDeeplinksProvider.get()),
            component.savedStateHandle);

        case 19: // ru.melvilor.dmbonus.cart.CartListViewModel
        return (T) new ru.melvilor.dmbonus.cart.CartListViewModel(
            new ru.melvilor.dmbonus.cart.delegates.CartAdsDelegate(
                c.featureFlagProvider.get(),
                c.applicationProvider.get(),
                new ru.melvilor.dmbonus.data.ads.AdsSlotRepository(
                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApi.class),
                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.slots.SlotsApiV2.class),
                    new ru.melvilor.dmbonus.data.banner.BannerResponseMapper(),
                    c.featureFlagProvider.get()),
                c.appProvider.get(),
                c.regionRepositoryProvider.get(),
                c.goodsDeeplinksProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                    c.trackerTypeProvider.get(),
                    c.buildConfigProvider.get(),
                    c.analyticsTrackerProvider.get()),
                c.adsLabelDelegate()),
            new ru.melvilor.dmbonus.cart.delegates.CartBonusDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory(
                    new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                        new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
                            new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                                c.tokenRepositoryProvider.get(),
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                                c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                                c.preferencesProvider.get(),
                                new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper()),
                            c.userSelfRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                                c.tokenRepositoryProvider.get(),
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                                new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                                new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                            c.preferencesProvider.get(),
                            c.analyticsProvider.get(),
                            new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO())),
                        c.resourcesProvider.get(),
                        c.buildConfigProvider.get(),
                        c.apmDependencyProvider.get()),
                    c.isAuthorizedUseCase(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.services.nav.SupportNavigator(
                        c.featureFlagProvider.get(),
                        c.navigationHostProvider.get(),
                        c.buildConfigProvider.get()),
                    new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavigator(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigatorImpl(c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                        c.tokenRepositoryProvider.get(),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                        c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper()),
                    c.appProvider.get()),
                new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                    c.userSelfRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                    new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
                        new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                            c.preferencesProvider.get(),
                            new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper()),
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                            new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                            new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                        c.preferencesProvider.get(),
                        c.analyticsProvider.get(),
                        new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO())),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                new ru.melvilor.dmbonus.domain.cart.CartCheckoutSource(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter(
                    new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate(),
                    new ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.AllowedCategoriesNotificationFactory(
                        c.resourcesProvider.get())),
                new ru.melvilor.dmbonus.domain.cart.CartCheckoutBaseUseCase(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get()),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                c.preferencesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate(
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartLoader(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                c.basketListFacadeProvider.get(),
                new ru.melvilor.dmbonus.domain.favorites.FavoritesChecker(c.favoritesRepositoryProvider.get()),
                c.productDelegateParamsMapper(),
                new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemProductMapper(
                    new ru.melvilor.dmbonus.ui.gooditembasket.mapper.CartProductToProductCartItemProductMapper(
                        new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemCommonMapper(
                            c.featureFlagProvider.get(),
                            c.resourcesProvider.get(),
                            new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                        new ru.melvilor.dmbonus.ui.gooditembasket.mapper.ProductCartItemPromoCodeMapper(c.resourcesProvider.get()),
                        c.featureFlagProvider.get(),
                        c.resourcesProvider.get())),
                c.appNavigatorProvider.get(),
                c.productNavigator(),
                new ru.melvilor.dmbonus.analytics2.reporters.product.ProductReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                c.productDelegate(),
                new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator(
                    new ru.melvilor.dmbonus.domain.cart.CartDependencies(c.cartStateRepositoryProvider.get(), c.cartRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.CartDataSource(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne()),
                new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                    new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor(
                    kotlinx.coroutines.Dispatchers.getIO(),
                    new ru.melvilor.dmbonus.promocodes.data.PromocodesRepository(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                        c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                        new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(
                            c.databaseProvider.get().getPromocodesDao(),
                            new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(null /* com.google.android.exoplayer2.util.n: not in the tree */)),
                        new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(),
                        new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
                            c.networkControllerProvider.get(),
                            new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
                    null /* ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository: nothing implements it yet */,
                    c.userSelfRepositoryProvider.get(),
                    c.regionRepositoryProvider.get(),
                    c.preferencesProvider.get(),
                    c.buildConfigProvider.get()),
                new ru.melvilor.dmbonus.cart.mapper.CartFeatureMapper(
                    c.featureFlagProvider.get(),
                    ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper.INSTANCE,
                    c.productDelegateParamsMapper(),
                    c.deepDiscountInteractor()),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.OmniBlockViewModel(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.omniinstruction.nav.OmniInstructionNavigator(c.navigationHostProvider.get()),
                c.resourcesProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.PromotionsDelegate(
                c.appNavigatorProvider.get(),
                c.externalNavigatorProvider.get(),
                c.resManagerProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.marketing.CartMarketingDelegate(
                c.featureFlagProvider.get(),
                c.appProvider.get(),
                new ru.melvilor.dmbonus.cart.delegates.marketing.MarketingShelfHelper(
                    new ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter(
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate(
                            c.featureFlagProvider.get(),
                            c.personalPriceParamsUseCase(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase.ShelfUseCaseDependencies(
                                kotlinx.coroutines.Dispatchers.getIO(),
                                c.regionRepositoryProvider.get(),
                                new ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository(
                                    c.tokenRepositoryProvider.get(),
                                    c.preferencesProvider.get(),
                                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi.class),
                                    new ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper())),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationMonitor(c.apmDependencyProvider.get()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.RecommendationActionDeps(
                                new ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics(c.rocketRepositoryProvider.get()),
                                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                    c.analyticsTrackerProvider.get(),
                                    c.trackerTypeProvider.get()),
                                new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator(
                                    new ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsReporterImpl(
                                        c.analyticsTrackerProvider.get(),
                                        c.trackerTypeProvider.get())),
                                c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands(
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductCountCommand(
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductBuyCommand(
                                    c.featureFlagProvider.get(),
                                    new ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor(
                                        new ru.melvilor.dmbonus.domain.cart.CartFeatureFlags(c.featureFlagProvider.get())),
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductPlusCommand(
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductMinusCommand(
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductClickCommand(
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductFavoriteCommand(
                                    c.productDelegateParamsMapper()),
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductNotifyCommand()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.state.ShelfStateMapper(),
                            c.goodsPatcher(),
                            c.buildConfigProvider.get(),
                            new ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressStore(c.featureFlagProvider.get())),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfHeaderMapper(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfButtonMapper()),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper(
                            c.resourcesProvider.get(),
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.RecommendationItemMapper(c.goodItemMapper())),
                        new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper(
                            new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper(
                                new ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.RetailRocketShelfProductViewMapper()),
                            c.resourcesProvider.get())),
                    c.resManagerProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.analytics.CartTracker(
                    c.cartStateRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get())),
                c.productDelegate(),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                c.buildConfigProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CheckoutButtonDelegate(
                new ru.melvilor.dmbonus.freethresholddelivery.nav.HighThresholdDeliveryNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavigatorImpl(c.navigationHostProvider.get()),
                null /* ru.melvilor.dmbonus.checkout.api.CheckoutNavigator: nothing implements it yet */,
                c.authNavigatorProvider.get(),
                c.featureFlagProvider.get(),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper(c.resManagerProvider.get(), c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartRepositoryUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartDeliveryInteractor(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.CartDeliveryAddressSelector(
                        c.cartRepositoryProvider.get(),
                        c.featureFlagProvider.get(),
                        c.preferencesProvider.get(),
                        new ru.melvilor.dmbonus.domain.cartCheckout.SetCartCheckoutDeliveryCourierInteractor(),
                        new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                        c.requiredAddressInteractor(),
                        c.userSelfRepositoryProvider.get()),
                    c.featureFlagProvider.get(),
                    c.preferencesProvider.get(),
                    c.crashReporter(),
                    new ru.melvilor.dmbonus.domain.basket.DeliveryProvider(
                        new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper(),
                        new ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5(
                            c.cartRepositoryProvider.get(),
                            c.userSelfRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2(
                            c.cartRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper(),
                            c.resourcesProvider.get(),
                            c.userSelfRepositoryProvider.get())),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CartTotalDelegate(
                new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                    c.userSelfRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                    new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
                        new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                            c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                            c.preferencesProvider.get(),
                            new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper()),
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                            new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                            new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                        c.preferencesProvider.get(),
                        c.analyticsProvider.get(),
                        new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO())),
                    c.resourcesProvider.get(),
                    c.buildConfigProvider.get(),
                    c.apmDependencyProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.WeightMapper(),
                new ru.melvilor.dmbonus.basket.delegates.BasketTotalHolder(
                    new ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper(
                        c.resourcesProvider.get(),
                        c.featureFlagProvider.get(),
                        ru.melvilor.dmbonus.basket.mappers.NegativeAmountFormatter.INSTANCE,
                        c.buildConfigProvider.get(),
                        new ru.melvilor.dmbonus.servicefee.nav.ServiceFeeNavigator(c.navigationHostProvider.get())))),
            new ru.melvilor.dmbonus.cart.delegates.PromoCodesBlockDelegate(
                new ru.melvilor.dmbonus.basket.presentation.PromoCodesDelegate(
                    new ru.melvilor.dmbonus.basket.mappers.promocodes.PromoCodesMapper(),
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()),
                    c.appProvider.get(),
                    c.exchangerProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.ApplyPromocodeUseCase(
                        c.cartStateRepositoryProvider.get(),
                        c.cartRepositoryProvider.get(),
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                        new ru.melvilor.dmbonus.domain.promocodes.PromocodeCheckTracker(
                            new ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor(
                                kotlinx.coroutines.Dispatchers.getIO(),
                                new ru.melvilor.dmbonus.promocodes.data.PromocodesRepository(
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                                    c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi.class),
                                    new ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource(
                                        c.databaseProvider.get().getPromocodesDao(),
                                        new ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper(
                                            null /* com.google.android.exoplayer2.util.n: not in the tree */)),
                                    new ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper(),
                                    new ru.melvilor.dmbonus.utils.network.NetworkStateHolder(
                                        c.networkControllerProvider.get(),
                                        new ru.melvilor.dmbonus.utils.network.TelephonyManagerHolder())),
                                null /* ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository: nothing implements it yet */,
                                c.userSelfRepositoryProvider.get(),
                                c.regionRepositoryProvider.get(),
                                c.preferencesProvider.get(),
                                c.buildConfigProvider.get()),
                            new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()))),
                    new ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase(
                        c.cartStateRepositoryProvider.get(),
                        c.cartRepositoryProvider.get(),
                        c.userSelfRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                    new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor(c.cartStateRepositoryProvider.get()),
                    c.apmDependencyProvider.get(),
                    c.featureFlagProvider.get()),
                c.lastAppliedPromoCodeStoreProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory()),
            new ru.melvilor.dmbonus.cart.delegates.GiftCardBlockDelegate(
                c.appNavigatorProvider.get(),
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.GiftCardMapper(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory(),
                    c.isAuthorizedUseCase(),
                    c.resourcesProvider.get(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get())),
                c.exchangerProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartGiftCardUseCase(
                    c.cartStateRepositoryProvider.get(),
                    c.cartRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                        new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                        new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                    c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                c.appProvider.get(),
                ru.melvilor.dmbonus.domain.basket.GiftCardValidator.INSTANCE,
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
                c.buildConfigProvider.get()),
            c.appProvider.get(),
            new ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate(
                c.catalogNavigator(),
                c.authNavigatorProvider.get(),
                c.analyticsProvider.get(),
                new ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker(c.analyticsTrackerProvider.get()),
                c.resourcesProvider.get(),
                c.isAuthorizedUseCase()),
            new ru.melvilor.dmbonus.cart.delegates.CartRecentlyViewedDelegate(
                new ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate(
                    new ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl(
                        c.productDelegate(),
                        c.productDelegateParamsMapper(),
                        c.basketListFacadeProvider.get(),
                        c.navigationProvider.get()),
                    new ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor(
                        c.regionRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.data.recentlyviewedproducts.RecentlyViewedProductsRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV4Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApiV4.class),
                            c.buildConfigProvider.get()),
                        c.featureFlagProvider.get(),
                        c.goodsPatcher(),
                        c.personalPriceParamsUseCase()),
                    new ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper(
                        c.goodItemMapper(),
                        c.goodItemHeightCalculator(),
                        c.productDelegateParamsMapper()),
                    c.appProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate(
                c.basketListFacadeProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper(c.resManagerProvider.get(), c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.DigitalChequesBlockDelegate(
                new ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesPresenter(
                    c.appNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl(c.navigationHostProvider.get()),
                    new ru.melvilor.dmbonus.echecks.nav.ECheckNavigator(c.navigationHostProvider.get()),
                    c.authNavigatorProvider.get(),
                    c.isAuthorizedUseCase(),
                    c.userSelfRepositoryProvider.get(),
                    c.featureFlagProvider.get(),
                    c.exchangerProvider.get(),
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor(
                        c.userSelfRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                        new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                            c.tokenRepositoryProvider.get(),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                            new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                            new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                        c.preferencesProvider.get(),
                        c.cartStateRepositoryProvider.get(),
                        c.cartRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.cart.SetRecipientInteractor(),
                        new ru.melvilor.dmbonus.domain.cart.CartCheckoutLoader(c.cartRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                        c.buildConfigProvider.get(),
                        c.featureFlagProvider.get()))),
            new ru.melvilor.dmbonus.cart.delegates.CartFavoritesViewModel(
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                new ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor(
                    c.favoritesRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(c.context()),
                    c.personalPriceParamsUseCase(),
                    new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get())),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider(c.resourcesProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.RequiredAddressCartDelegate(
                c.preferencesProvider.get(),
                new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl(c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper(c.resourcesProvider.get(), c.buildConfigProvider.get()),
                c.resourcesProvider.get(),
                c.requiredAddressInteractor(),
                c.exchangerProvider.get(),
                c.buildConfigProvider.get(),
                new ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper()),
            new ru.melvilor.dmbonus.cart.delegates.CartMergeAfterAuthDelegate(
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get(),
                c.exchangerProvider.get(),
                c.snackbarHolderProvider.get(),
                new ru.melvilor.dmbonus.analytics2.reporters.cart.CartReporter(c.analyticsTrackerProvider.get(), c.trackerTypeProvider.get()),
                new ru.melvilor.dmbonus.cart.domain.UnauthorizedCartHolder(new ru.melvilor.dmbonus.cart.domain.UnauthorizedUserCartRepository())),
            new ru.melvilor.dmbonus.cart.delegates.FreeThresholdBlockDelegate(
                c.createFreeThresholdDeliveryDelegate(),
                new ru.melvilor.dmbonus.freethresholddelivery.delegate.DeliveryFeatureDelegate(
                    c.featureFlagProvider.get(),
                    c.resourcesProvider.get(),
                    c.preferencesProvider.get(),
                    new ru.melvilor.dmbonus.domain.basket.BasketCartInteractor(
                        new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                            new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                            new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get())),
                        ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper.INSTANCE,
                        c.cartStateRepositoryProvider.get(),
                        new ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor(
                            c.userSelfRepositoryProvider.get(),
                            new ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage(c.preferencesProvider.get()),
                            new ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor(
                                new ru.melvilor.dmbonus.data.loyalty.LoyaltyRepositoryImpl(
                                    c.tokenRepositoryProvider.get(),
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                                    c.retrofitV1Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV1.class),
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi.class),
                                    c.preferencesProvider.get(),
                                    new ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper(
)),
                                c.userSelfRepositoryProvider.get(),
                                new ru.melvilor.dmbonus.data.family.FamilyRepositoryImpl(
                                    c.tokenRepositoryProvider.get(),
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.ui.UiApiV2.class),
                                    c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersFamilyApi.class),
                                    new ru.melvilor.dmbonus.data.family.FamilyMapper(),
                                    new ru.melvilor.dmbonus.data.family.FamilyProfileCache(kotlinx.coroutines.Dispatchers.getIO())),
                                c.preferencesProvider.get(),
                                c.analyticsProvider.get(),
                                new ru.melvilor.dmbonus.domain.loyalty.LoyaltyCardCache(kotlinx.coroutines.Dispatchers.getIO())),
                            c.resourcesProvider.get(),
                            c.buildConfigProvider.get(),
                            c.apmDependencyProvider.get()))),
                c.featureFlagProvider.get()),
            new ru.melvilor.dmbonus.cart.delegates.CumulativeDiscountViewModel(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.basket.delegates.cumulativediscount.CumulativeDiscountDelegate(
                    new ru.melvilor.dmbonus.basket.mappers.cumulativediscount.CumulativeDiscountResourceHolder(c.resourcesProvider.get()),
                    new ru.melvilor.dmbonus.domain.cumulativediscount.CumulativeDiscountUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.appProvider.get(),
                        c.cumulativeDiscountRepositoryProvider.get()),
                    null /* ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator: nothing implements it yet */)),
            new ru.melvilor.dmbonus.cart.delegates.DeepDiscountDelegate(
                new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavigator(c.appNavigatorProvider.get(), c.navigationHostProvider.get()),
                c.resourcesProvider.get(),
                c.deepDiscountInteractor(),
                new ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper(
                    new ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper(),
                    new ru.melvilor.dmbonus.domain.cart.CartInteractor(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()))),
            new ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber(c.cartChangeNotifierProvider.get()),
            new ru.melvilor.dmbonus.cart.mapper.CartEmptyItemsProvider(),
            c.apmDependencyProvider.get(),
            new ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.cart.CartTriggerReporter(c.analyticsTrackerProvider.get()),
            c.basketListFacadeProvider.get(),
            new ru.melvilor.dmbonus.cart.delegates.CartDeleteProductsDelegate(
                c.featureFlagProvider.get(),
                c.appNavigatorProvider.get(),
                new ru.melvilor.dmbonus.goodslist.nav.GoodsListFeatureNavigator(
                    new ru.melvilor.dmbonus.cabinet.nav.CabinetNavigator(c.resourcesProvider.get(), c.navigationHostProvider.get()),
                    c.navigationHostProvider.get()),
                new ru.melvilor.dmbonus.cartdeleteproducts.nav.CartDeleteProductsNavigator(c.navigationHostProvider.get()),
                c.authNavigatorProvider.get(),
                c.exchangerProvider.get(),
                new ru.melvilor.dmbonus.domain.cart.CartSyncUseCase(
                    c.cartStateRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics(c.galvenorApi(), c.userSelfHolderProvider.get()),
                    c.userSelfRepositoryProvider.get()),
                c.appProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartBatchLoadingUpdater(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.cart.CartSelectionUseCase(c.cartStateRepositoryProvider.get(), c.userSelfRepositoryProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync(c.productsInCartByTriggerRepositoryProvider.get()),
                c.isAuthorizedUseCase(),
                new ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider(c.resourcesProvider.get()),
                new ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor(
                    c.favoritesRepositoryProvider.get(),
                    c.userSelfRepositoryProvider.get(),
                    new ru.melvilor.dmbonus.utils.vibration.VibrationHelper(c.context()),
                    c.personalPriceParamsUseCase(),
                    new ru.melvilor.dmbonus.domain.favorites.FavoritePartitionInteractor(
                        new ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl(c.buildConfigProvider.get()),
                        c.featureFlagProvider.get()))),
            new ru.melvilor.dmbonus.cart.delegates.DowntimeNotificationBlockDelegate(
                new ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate(
                    c.featureFlagProvider.get(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.downtime.domain.usecase.GetDowntimeNotificationUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        new ru.melvilor.dmbonus.downtime.data.DowntimeRepository(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.downtime.data.network.DowntimeApi.class),
                            new ru.melvilor.dmbonus.downtime.data.network.mapper.BuildConfigMapper(c.buildConfigProvider.get())),
                        c.regionRepositoryProvider.get()),
                    new ru.melvilor.dmbonus.downtime.presentation.notification.mapper.DowntimeNotificationMapper())),
            new ru.melvilor.dmbonus.cart.delegates.PossiblePromocodesDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()),
                c.appNavigatorProvider.get(),
                c.resourcesProvider.get(),
                new ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper(
                    c.resourcesProvider.get(),
                    new ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator(
                        c.featureFlagProvider.get(),
                        new ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder(c.resourcesProvider.get()),
                        new ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder(c.resourcesProvider.get())),
                    new ru.melvilor.dmbonus.promocodes.utils.PromoCodeHeightCalculator(c.context()),
                    c.buildConfigProvider.get())),
            new ru.melvilor.dmbonus.cart.delegates.GoodsTriggerViewModel(
                c.productDelegate(),
                new ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter(
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.triggercommunication.delegate.ProductDelegateDependencies(
                        c.goodItemMapper(),
                        c.goodItemHeightCalculator(),
                        c.adsLabelDelegate()),
                    c.resourcesProvider.get(),
                    c.goodsDeeplinksProvider.get(),
                    c.featureFlagProvider.get(),
                    c.appNavigatorProvider.get(),
                    c.externalNavigatorProvider.get(),
                    c.dialogNavigatorProvider.get(),
                    new ru.melvilor.dmbonus.analytics2.reporters.promo.PromoReporter(
                        c.trackerTypeProvider.get(),
                        c.buildConfigProvider.get(),
                        c.analyticsTrackerProvider.get()),
                    new ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder(c.triggerActivePromoRepositoryProvider.get()),
                    c.createSubscriptionsUseCase(),
                    c.isAuthorizedUseCase(),
                    c.productDelegateParamsMapper(),
                    c.appProvider.get(),
                    new ru.melvilor.dmbonus.utils.notifications.NotificationsChecker(c.context()),
                    c.buildConfigProvider.get(),
                    c.silenceTimeManager.get())),
            new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate(
                new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter(
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FetchUserFeedbackUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.SendPollUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackRepositoryUseCase(c.createUserFeedbackRepository()),
                    c.feedbackNavigation.get(),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase(
                        c.createUserFeedbackRepository(),
                        c.feedbackCache.get()),
                    new ru.melvilor.dmbonus.user.feedback.domain.usecase.ObserveUserFeedbackUseCase(
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.createUserFeedbackRepository()),
                    c.silenceTimeManager.get(),
                    c.featureFlagProvider.get())),
            new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerCommunicationDelegate(
                c.featureFlagProvider.get(),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                    c.featureFlagProvider.get(),
                    c.silenceTimeManager.get(),
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.navBottomSheetProvider.get()),
                new ru.melvilor.dmbonus.domain.user.UserSelfRepository(c.userSelfHolderProvider.get()),
                new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerNotificationDelegate(
                    new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                        c.triggerAnalyticsRepositoryProvider.get(),
                        c.triggerNotificationRepositoryProvider.get(),
                        c.triggerNotificationManager(),
                        new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                            c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                            c.databaseProvider.get().getCartDao()),
                        kotlinx.coroutines.Dispatchers.getIO(),
                        c.preferencesProvider.get(),
                        c.personalPriceParamsUseCase(),
                        c.appProvider.get(),
                        c.crashReporter()),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.triggercommunication.presentation.delegate.CancelReasonDelegate(
                        c.featureFlagProvider.get(),
                        c.silenceTimeManager.get(),
                        new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                            c.triggerAnalyticsRepositoryProvider.get(),
                            c.triggerNotificationRepositoryProvider.get(),
                            c.triggerNotificationManager(),
                            new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                                c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                                c.databaseProvider.get().getCartDao()),
                            kotlinx.coroutines.Dispatchers.getIO(),
                            c.preferencesProvider.get(),
                            c.personalPriceParamsUseCase(),
                            c.appProvider.get(),
                            c.crashReporter()),
                        c.navBottomSheetProvider.get()),
                    c.silenceTimeManager.get(),
                    c.featureFlagProvider.get()),
                new ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator(
                    c.triggerAnalyticsRepositoryProvider.get(),
                    c.triggerNotificationRepositoryProvider.get(),
                    c.triggerNotificationManager(),
                    new ru.melvilor.dmbonus.data.triggercommunication.TriggerLimitsManager(
                        c.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi.class),
                        c.databaseProvider.get().getCartDao()),
                    kotlinx.coroutines.Dispatchers.getIO(),
                    c.preferencesProvider.get(),
                    c.personalPriceParamsUseCase(),
                    c.appProvider.get(),
                    c.crashReporter()),
                c.silenceTimeManager.get()),
            c.featureFlagProvider.get(),
            component.savedStateHandle);

        // Any id without a case is a view model whose construction is not written here yet.
        default: throw new AssertionError(id);
      }
    }
  }
}
