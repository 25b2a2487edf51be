/*
 * Fills the injectable fields of the app's screen fragments, bottom sheets and dialogs with
 * objects read from the singleton component. Each inject method is chosen by the fragment's type.
 * Most methods follow one of a few fixed field sets: injectBaseScreen writes seven screen fields,
 * injectBaseSheet and injectLegacySheet write four sheet fields, and injectTabStartScreen adds
 * trigger analytics and feature flags on top of injectBaseScreen. Many other methods repeat a
 * seven-field screen set or the four sheet fields inline instead of calling a helper. All shared
 * state is fixed in the constructor: the component, one ApmFactory that each screen wraps in its
 * own lazy holder, and the builder that answers view-model factory requests. Each call reads
 * providers at that moment and builds per-screen delegates fresh, so injecting a fragment again
 * replaces its fields with newly built delegates.
 */
package ru.melvilor.dmbonus.services.app;

import com.google.common.collect.ImmutableSet;

import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusCardsFragment;
import ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardFragment;
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainFragment;
import ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsPageFragment;
import ru.melvilor.dmbonus.cart.CartFragment;
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogDelegate;
import ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodListFragment;
import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogFragment;
import ru.melvilor.dmbonus.mainpage.main.MainPageFragment;
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode;
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleFragment;
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestFragment;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.ZooCharityListFragment;

/**
 * Methods that write a field of the target directly throw NullPointerException on a null target at
 * the first write. injectNavGraphHostFragment builds its whole set of sources before its only
 * write. injectOnboardingDialogFragment writes nothing at all.
 */
public final class FragmentInjectorImpl extends AppFragmentComponent {
    /**
     * Created once in the constructor and shared by every screen this injector fills. Each screen
     * receives it wrapped in a separate DoubleCheck.lazy, so the factory is shared but the
     * ApmMetrics objects it builds are not.
     */
    public final ApmFactory apmFactory;
    /**
     * The singleton component that every field value comes from. Methods call its providers'
     * get(), a few of its methods such as screenViewAnalytics(), and read currentScreenInfoSource
     * directly as a field.
     */
    public final AppComponentImpl appComponent;
    /**
     * Held only so that getHiltInternalFactoryFactory() can delegate to it; no injection method reads it.
     */
    public final ActivityCImpl hiltBuilder;

    /**
     * Builds a new BottomNavigationDelegate, with its own new NavBottomNavigationHolder, on every call, so
     * no two screens share a delegate object. The two dependency objects passed to the
     * constructors come from the singleton component's providers, and those may be shared between
     * screens.
     */
    public final ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate provideBottomNavigationDelegate() {
        // Java evaluates the arguments left to right, so the tab navigation handler is fetched
        // before the bottom navigation object that the new NavBottomNavigationHolder wraps.
        return new ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate(appComponent.tabNavigationHandlerProvider.get(), new ru.melvilor.dmbonus.navigation.common.usecase.NavBottomNavigationHolder(appComponent.navBottomNavigationProvider.get()));
    }

    /**
     * Builds a new CatalogDelegate around the catalog dependency on each call. Its only caller
     * here is injectCatalogGoodListFragment, so each such fragment owns its own delegate.
     */
    public final CatalogDelegate provideDelegate() {
        return new CatalogDelegate(appComponent.catalogDependencyProvider.get());
    }

    /**
     * Builds a new AdvertisementDelegate and a new AdvertisementMapper on each call.
     * mapperDependencyProvider.get() is called twice, once for the mapper and once as the last
     * argument, so whether both receive the same object depends on that provider.
     * injectCatalogGoodListFragment is the only caller here.
     */
    public final ru.melvilor.dmbonus.advertisement.presentation.delegate.AdvertisementDelegate provideAdvertisementDelegate() {
        return new ru.melvilor.dmbonus.advertisement.presentation.delegate.AdvertisementDelegate(appComponent.commonDependencyProvider.get(), new ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper(appComponent.mapperDependencyProvider.get()), appComponent.interactionDependencyProvider.get(), appComponent.advertisementDependencyProvider.get(), appComponent.mapperDependencyProvider.get());
    }

    /**
     * Main page: a tab's start screen (see injectTabStartScreen) and its own build config.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectMainPageFragment(MainPageFragment fragment) {
        // Runs the tab start screen set first, which itself starts with injectBaseScreen, then
        // adds the page's build config. The fields differ, so the order only decides when each
        // provider is read.
        injectTabStartScreen(fragment);
        fragment.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    /**
     * Writes the four bottom-sheet fields inline rather than through injectBaseSheet. Each value
     * is read at this call, so the sheet keeps what each provider returned at injection time.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOrderPayBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        // screenViewAnalytics() and setBottomSheetOpenedUseCase() are methods of the component
        // rather than provider fields, so they are called again for every sheet injected.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /** The shop list is a BaseScreenFragment (basemaps.old.ShopListFragment); it makes its adapters itself. */
    @Override
    public final void injectShopListFragment(ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListFragment target) {
        // Only the fields injectBaseScreen writes; nothing specific to the shop list is supplied
        // from here.
        injectBaseScreen(target);
    }

    /**
     * Hands the whole job to injectBaseScreen. A new field on this payment info screen would need
     * its own assignment after that call.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectDolyamePaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inlines the four sheet fields. Because it does not call injectBaseSheet, a field added to
     * that helper must be copied here as well.
     */
    @Override
    public final void injectFamilyDeleteWarningBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.FamilyDeleteWarningBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Writes a seven-field screen set inline: fragmentDependency, a fresh bottom navigation
     * delegate, analytics, screen view analytics, tracker type, a lazy apm and
     * baseCommonDependency. This set differs from injectBaseScreen's, which writes
     * currentScreenInfoSource, feature and screenMeasure in place of fragmentDependency, apm and
     * baseCommonDependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetListFragment(ru.melvilor.dmbonus.cabinet.presentation.list.CabinetListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        // DoubleCheck.lazy wraps the shared factory in a new holder for this fragment. No
        // ApmMetrics exists until the fragment first calls get(); that call builds one, and later
        // calls return the same one.
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * The four sheet fields inline, followed by the catalog dependency, which only a few sheets
     * take.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBoxSelectionBottomSheet(ru.melvilor.dmbonus.product.presentation.boxselection.BoxSelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
    }

    /**
     * Base screen fields first, then the resources manager. The two steps write different fields,
     * so neither overwrites the other.
     */
    @Override
    public final void injectCourierAddressFragment(ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressFragment target) {
        injectBaseScreen(target);
        target.resManager = this.appComponent.resourcesProvider.get();
    }

    /**
     * The same inline seven-field screen set as injectCabinetListFragment, with its own fresh
     * bottom navigation delegate and its own lazy apm holder.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusDisallowFragment(ru.melvilor.dmbonus.bonus.presentation.disallow.BonusDisallowFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set. The apm holder stays empty until the marketing screen first
     * reads it.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectMarketingFragment(ru.melvilor.dmbonus.mainpage.main.marketing.MarketingFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * The four sheet fields, written directly. The child save sheet receives nothing else from
     * here.
     */
    @Override
    public final void injectChildSaveBottomSheet(ru.melvilor.dmbonus.children.save.ChildSaveBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus screenDependency, which the receipt list takes on top of
     * the common screen fields.
     */
    @Override
    public final void injectReceiptListFragment(ru.melvilor.dmbonus.receipts.presentation.list.ReceiptListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
    }

    /**
     * Writes only analytics. No screen view analytics, tracker type or bottom navigation delegate
     * reaches this fragment from here.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectEGiftCardSaleFragment(ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.EGiftCardSaleFragment target) {
        // BaseStateFragment2's field
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Only injectBaseScreen's fields.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUiDemoFragment(ru.melvilor.dmbonus.uidemo.UiDemoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * The four sheet fields plus screenDependency, each read from its provider when the sheet is
     * injected.
     */
    @Override
    public final void injectCabinetFeedbackBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.feedback.CabinetFeedbackBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
    }

    /**
     * Four sheet fields inline, the same set injectBaseSheet writes, without calling it.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusAboutBottomSheet(ru.melvilor.dmbonus.bonus.presentation.about.BonusAboutBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Only analytics is written, as for the sale screen of the same feature.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectEGiftCardSuccessFragment(ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EGiftCardSuccessPageFragment target) {
        // BaseStateFragment2's field
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Four sheet fields inline: analytics, screen view analytics, tracker type and the
     * bottom-sheet-opened use case.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPromoCoinsPrizeBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PromoCoinsPrizeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Delegates to injectBaseScreen and adds nothing.
     */
    @Override
    public final void injectPersonalDataAndSettingsFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set for the bonus card entry screen, including its own lazy apm
     * holder.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusCardEnterFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusCardEnterFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline. injectCabinetBonusAddBottomSheet writes the same four to its own
     * sheet class.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusAddBottomSheet(ru.melvilor.dmbonus.bonus.presentation.add.BonusAddBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field set. The screen gets its own bottom navigation delegate even though the
     * providers behind it are the same for every screen.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUnavailabilityFragment(ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailabilityFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields followed by a navigator for the demo.
     */
    @Override
    public final void injectComposeDemoFragment(ru.melvilor.dmbonus.uidemo.compose.UiDemoCatalogFragment target) {
        // injectBaseScreen runs first. The UiDemoNavigator assigned after it is built new on each
        // call, around whatever navigation host the provider returns.
        injectBaseScreen(target);
        // The compose demo dependency: the demo's navigator.
        target.uiDemoApi = new ru.melvilor.dmbonus.uidemo.nav.UiDemoNavigator(this.appComponent.navigationHostProvider.get());
    }

    /**
     * Four sheet fields inline for the basket promo code sheet.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBasketPromoCodeBottomSheet(ru.melvilor.dmbonus.basket.presentation.promocode.BasketPromoCodeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectChequeFragment(ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUserRatingBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set, then three more dependencies: screen, bonus and bonus card.
     * Each comes from a separate provider read.
     */
    @Override
    public final void injectBonusCardsFragment(BonusCardsFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
        target.bonusDependency = this.appComponent.bonusDependencyProvider.get();
        target.bonusCardDependency = this.appComponent.bonusCardDependencyProvider.get();
    }

    /**
     * Base screen fields, then build config, trigger screen view analytics and feature flags. The
     * last two are the fields injectTabStartScreen adds, but this method does not go through it.
     */
    @Override
    public final void injectFeedbackFragment(ru.melvilor.dmbonus.feedback.presentation.FeedbackFragment target) {
        injectBaseScreen(target);
        target.buildConfig = this.appComponent.buildConfigProvider.get();
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Inline seven-field screen set for the bonus deletion screen.
     */
    @Override
    public final void injectCabinetBonusDeleteFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.CabinetBonusDeleteFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectRequestPermissionFragment(ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectReviewCriteriaBottomSheet(ru.melvilor.dmbonus.reviews.presentation.criteria.ReviewCriteriaBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.question.QuestionFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set. The orders page gets its own apm holder and bottom navigation
     * delegate.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOrdersPageFragment(ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectBattlePassRaffleFragment(ru.melvilor.dmbonus.battlepass.presentation.raffle.BattlePassRaffleFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectServicesJournalArticleFragment(ServicesJournalArticleFragment fragment) {
        injectBaseScreen(fragment);
    }

    /** The journal article's filter sheet (FilterInjector): a bottom sheet's four fields. */
    @Override
    public final void injectFilterFragment(ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterFragment target) {
        // Same four writes as injectServicesJournalFilterBottomSheet, repeated inline.
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectGiftCardFragment(GiftCardFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectPromoCoinsFragment(ru.melvilor.dmbonus.promocoins.presentation.main.PromoCoinsFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGoldenFeatureViewStateFragment(ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureViewStateFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectMediaChooserBottomSheet(ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectPromoCoinsPrizesFragment(ru.melvilor.dmbonus.promocoins.presentation.prizes.PromoCoinsPrizesFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectHighThresholdBottomSheet(ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectProductNotificationBottomSheet(ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductNotificationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectYoutubePageFragment(ru.melvilor.dmbonus.gallerypage.page.youtube.YoutubePageFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set, then a bonus manager built here and owned by this fragment
     * alone.
     */
    @Override
    public final void injectBonusInformationFragment(ru.melvilor.dmbonus.bonus.presentation.information.BonusInformationFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        // A new BonusManager on each injection, so injecting the fragment again replaces its
        // manager and drops whatever positions the old one held.
        ru.melvilor.dmbonus.bonus.presentation.manager.BonusManager bonusManager = new ru.melvilor.dmbonus.bonus.presentation.manager.BonusManager();
        // Both positions are set to -1.0f before the manager is handed over, so the fragment
        // always receives it with these starting values from this method.
        bonusManager.startPosition = -1.0f;
        bonusManager.endPosition = -1.0f;
        target.bonusManager = bonusManager;
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUnavailableAddressBottomSheet(ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectUserBlockedFragment(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only. injectFragment(StoreMapFragment) calls this method, so both entry
     * points write the same fields.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectStoreMapFragment(ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectGoldenFeatureUiStateFragment(ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureUiStateFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectStoreWifiSettingsFragment(ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.StoreWifiSettingsFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only. inject(PromoFragment) also routes here, so both entry points give
     * the same result.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPromoPageFragment(ru.melvilor.dmbonus.oldmain.promopage.PromoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields, then trigger analytics and feature flags, without the second bottom
     * navigation delegate that injectTabStartScreen writes.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCategoryPageFragment(ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageFragment target) {
        injectBaseScreen(target);
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectZooCharityDetailsFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPromoCoinsPromoCodeBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromoCoinsPromoCodeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSelectBonusCardBottomSheet(ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline, although the class is named as a fragment.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectFiltersOneFragment(ru.melvilor.dmbonus.filters2.presentation.one.FiltersOneFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectFilterCategoryBottomSheet(ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields, then commonDependency from its provider.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSortSelectionBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        ru.melvilor.dmbonus.preferences.AppPreferences preferences = this.appComponent.preferencesProvider.get();
        target.commonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectMyQuestionsFragment(ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectWhatIsFamilyBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectFamilyFragment(ru.melvilor.dmbonus.cabinet.presentation.family.FamilyFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectBirthdayBottomSheet(ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectEnterEmailBottomSheet(ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalChapterFragment(ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectBattlePassHistoryBottomSheet(ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSettingsFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectDeepDiscountFragment(ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSplashScreenInfoFragment(ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalArticleListFragment(ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectMyAnswersFragment(ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers.MyAnswersFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCancelOrderAlertBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCancelInStorePlusDeliveryBottomSheet(ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelInStorePlusDeliveryBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectOneFilterBottomSheet(ru.melvilor.dmbonus.filters2.presentation.one.OneFilterBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectAboutCategoriesBottomSheet(ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only. The checkout screen gets no extra dependency from here.
     */
    @Override
    public final void injectCheckoutFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUserSessionsFragment(ru.melvilor.dmbonus.user.session.presentation.main.UserSessionsFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectSizeSelectionBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus the mapper dependency.
     */
    @Override
    public final void injectReviewMediaGalleryFragment(ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewMediaGalleryFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.mapperDependency = this.appComponent.mapperDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPetProfileHomeBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetProfileHomeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set, then four more dependencies: catalog, apm, screen and
     * support.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectNewChatFragment(ru.melvilor.dmbonus.newchat.presentation.NewChatFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
        // apmDependency is the provider's value, read now. The apm field above is a lazy holder
        // whose first get() builds an ApmMetrics around a later read of the same provider.
        target.apmDependency = this.appComponent.apmDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
        target.supportDependency = this.appComponent.supportDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUiDemoBottomSheet(ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectQuestionBottomSheet(ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetReviewsFragment(ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPhoneAuthFragment(ru.melvilor.dmbonus.authorization.presentation.phone.PhoneAuthFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectHealthConditionsBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields plus the interaction dependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUserFeedbackBottomSheet(ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.interactionDependency = this.appComponent.interactionDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCourierDeliveryIntervalBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectDonationInfoBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.DonationInfoBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectDeepDiscountBottomSheet(ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectLastAvailableBottomSheet(ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectComposeDemoListFragment(ru.melvilor.dmbonus.uidemo.compose.ComposeDemoListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline, the same writes as injectFilterFragment for the journal.
     */
    @Override
    public final void injectServicesJournalFilterBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectComposeDemoPageFragment(ru.melvilor.dmbonus.uidemo.compose.ComposeDemoPageFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectBonusDeleteFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set, then a delivery mode delegate built here.
     */
    @Override
    public final void injectMapContainerFragment(ru.melvilor.dmbonus.basemaps.container.MapContainerFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        // A new DeliverySelectionModeDelegate on each injection, so two map containers never share
        // mode state through it.
        ru.melvilor.dmbonus.basemaps.container.delegate.DeliverySelectionModeDelegate delegate = new ru.melvilor.dmbonus.basemaps.container.delegate.DeliverySelectionModeDelegate();
        // The mode is set to STORE before the delegate reaches the fragment, so this method hands
        // every container a delegate already in store mode.
        delegate.deliverySelectionMode = DeliverySelectionMode.STORE;
        target.deliverySelectionModeDelegate = delegate;
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectNotificationsFragment(ru.melvilor.dmbonus.notifications.presentation.main.NotificationsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectZooCharitySuccessBottomSheet(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.ZooCharitySuccessBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectOrderProblemsFragment(ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields, then trigger analytics and feature flags, the same additions as the
     * category page.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPromotionsPageFragment(ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment target) {
        injectBaseScreen(target);
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectUserSessionDetailFragment(ru.melvilor.dmbonus.user.session.presentation.detail.UserSessionDetailFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * BaseScreenFragment's set (with the bottom navigation) plus the page's own fields.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectProductPageFragment(ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment target) {
        // The order matters for bottomNavigationDelegate: the base call sets it, the next line
        // sets it again, and the page keeps the later one. Every other field is written once.
        injectBaseScreen(target);
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        // PresentationDependencies is built new around the application object for each product
        // page.
        target.dependencyProvider = new ru.melvilor.dmbonus.basepresentation.PresentationDependencies(this.appComponent.appProvider.get());
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
        target.nav = this.appComponent.navigationProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectMyQuestionsContainerFragment(ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsContainerFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // GalleryComponent
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewsPhotoGalleryFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields, then the exchanger and the preferences.
     */
    @Override // MediaGalleryComponent
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment target) {
        injectBaseScreen(target);
        target.exchanger = this.appComponent.exchangerProvider.get();
        target.dmPreferences = this.appComponent.preferencesProvider.get();
    }

    /**
     * Writes only the interaction dependency. The dialog gets no analytics from here.
     */
    @Override
    public final void injectBaseAuthDialog(ru.melvilor.dmbonus.authorization.presentation.base.dialog.BaseAuthDialog target) {
        target.interactionDependency = this.appComponent.interactionDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUserFeedbackContainerFragment(ru.melvilor.dmbonus.user.feedback.presentation.container.UserFeedbackContainerFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPosListFragment(ru.melvilor.dmbonus.product.presentation.poslist.PosListFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Analytics is the only field written.
     */
    @Override // ShopFilterFragment_GeneratedInjector: the goods list's availability in shops filter
    public final void injectShopFilterFragment(ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Passes the analytics and navigation providers themselves, not their values, to the members
     * injector, which reads them while filling the fragment.
     */
    @Override // HelpListFragment_GeneratedInjector: the FAQ list the help screen's chat button opens
    public final void injectHelpListFragment(ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListFragment target) {
        ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListFragment_MembersInjector.create(this.appComponent.analyticsProvider, this.appComponent.navigationProvider).injectMembers(target);
    }

    /**
     * Analytics is the only field written.
     */
    @Override // CardBlockedFragment_GeneratedInjector: the card-blocked screen (NavImpl.openCardBlocked)
    public final void injectCardBlockedFragment(ru.melvilor.dmbonus.presentation.profilepage.cardblocked.CardBlockedFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Same approach as injectHelpListFragment: both providers go to the page's members injector.
     */
    @Override // HelpPageFragment_GeneratedInjector: one question of the FAQ list with its answer
    public final void injectHelpPageFragment(ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageFragment target) {
        ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageFragment_MembersInjector.create(this.appComponent.analyticsProvider, this.appComponent.navigationProvider).injectMembers(target);
    }

    /**
     * Delegates to injectLegacySheet for the four sheet fields.
     */
    @Override // BonusCardChangePhoneFragment_GeneratedInjector: changing the phone of a bonus card (a LegacyBottomSheetDialog)
    public final void injectBonusCardChangePhoneFragment(ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneFragment target) {
        injectLegacySheet(target);
    }

    /**
     * Only analytics. The confirmation screen takes nothing else from this injector.
     */
    @Override // BasketBonusConfirmationFragment_GeneratedInjector: an order's bonus write-off confirmed by its SMS code
    public final void injectBasketBonusConfirmationFragment(ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * The legacy sheet's four fields first, then the navigation object, set through the fragment's
     * static members injector method.
     */
    @Override // PromocodeInputFragment_GeneratedInjector: the promo code input sheet (a LegacyBottomSheetDialog)
    public final void injectPromocodeInputFragment(ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputFragment target) {
        injectLegacySheet(target);
        ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputFragment_MembersInjector.injectNav(target, this.appComponent.navigationProvider.get());
    }

    /**
     * Analytics only.
     */
    @Override // SelectExpressDeliveryFragment_GeneratedInjector: the express map (NavImpl.gotoExpressMap)
    public final void injectSelectExpressDeliveryFragment(ru.melvilor.dmbonus.presentation.expressmap.SelectExpressDeliveryFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // CommonInfoFragment_GeneratedInjector: the info page that asks for the camera before the scanner (NavImpl.requestCameraPermission)
    public final void injectCommonInfoFragment(ru.melvilor.dmbonus.presentation.info.CommonInfoFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // ServiceProviderPrivacyTermsFragment_GeneratedInjector: a services partner's terms before its services (NavImpl.openServicePrivacy)
    public final void injectServiceProviderPrivacyTermsFragment(ru.melvilor.dmbonus.presentation.services.provider.ServiceProviderPrivacyTermsFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // ServiceOrderListFragment_GeneratedInjector: the user's service orders (NavImpl.openOrderList)
    public final void injectServiceOrderListFragment(ru.melvilor.dmbonus.presentation.services.orders.ServiceOrderListFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // ServiceProductListFragment_GeneratedInjector: a partner's services of a category (NavImpl.openServiceProductList)
    public final void injectServiceProductListFragment(ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // OrdersStatusFragment_GeneratedInjector: a pickup ticket for orders found by number or phone (NavImpl.openOrderStatus)
    public final void injectOrdersStatusFragment(ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrdersStatusFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // ElectroQueueStatusFragment_GeneratedInjector: the ticket taken in a store's queue (NavImpl.openElectroQueue)
    public final void injectElectroQueueStatusFragment(ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Analytics only.
     */
    @Override // StoreServicesTakeFragment_GeneratedInjector: taking a ticket for the user's orders ready at a store (NavImpl.openStoreServices)
    public final void injectStoreServicesTakeFragment(ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Writes nothing, so any target, null included, passes through without effect.
     */
    @Override // OnboardingDialogFragment_GeneratedInjector: the onboarding tooltip dialog over a screen's element (NavImpl.openOnboardingDialog)
    public final void injectOnboardingDialogFragment(ru.melvilor.dmbonus.presentation.onboarding.OnboardingDialogFragment target) {
        // Nothing of its own is injected: its view model comes from the fragment's factory.
    }

    /**
     * Sets analytics through the static injectAnalytics method of the base sheet's members
     * injector. No other field is written.
     */
    @Override // FittingInfoDialogFragment_GeneratedInjector: the fitting info sheet (NavImpl.openFittingDialogInfo)
    public final void injectFittingInfoDialogFragment(ru.melvilor.dmbonus.presentation.fitting.FittingInfoDialogFragment target) {
        ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Analytics only, through the same static members injector call as the fitting info sheet.
     */
    @Override // BarcodeScannerOnboardingFragment_GeneratedInjector: the scanner's onboarding sheet, closed by the next scan (NavImpl.openBarcodeOnboarding)
    public final void injectBarcodeScannerOnboardingFragment(ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingFragment target) {
        ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Delegates to injectLegacySheet.
     */
    @Override // GoodsFilterFragment_GeneratedInjector: the goods list's filters sheet (a LegacyBottomSheetDialog)
    public final void injectGoodsFilterFragment(ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterFragment target) {
        injectLegacySheet(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // GoodsAvailabilityFragment_GeneratedInjector
    public final void injectGoodsAvailabilityFragment(ru.melvilor.dmbonus.product.presentation.goodsavailability.GoodsAvailabilityFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // DeliveryToShopFragment_GeneratedInjector
    public final void injectDeliveryToShopFragment(ru.melvilor.dmbonus.product.presentation.deliverytoshop.DeliveryToShopFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // DeliveryToPosFragment_GeneratedInjector
    public final void injectDeliveryToPosFragment(ru.melvilor.dmbonus.product.presentation.deliverytopos.DeliveryToPosFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectStoreInfoFragment(ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Only analytics, as for the egift card screens.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectVaccinationEditorFragment(ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment target) {
        // BaseStateFragment2's field
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectVantaPaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectStoreListFragment(ru.melvilor.dmbonus.basemaps.store.storeList.StoreListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectServicesJournalStoriesFragment(ru.melvilor.dmbonus.servicesjournal.stories.ServicesJournalStoriesFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectActFragment(ru.melvilor.dmbonus.acts.presentation.act.ActFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalSupportBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.support.ServicesJournalSupportBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectInStorePlusOnboardingBottomSheet(ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InStorePlusOnboardingBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectReceivingMethodsFragment(ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectUiDemoAlternativeBottomSheet(ru.melvilor.dmbonus.uidemo.dialog.UiDemoAlternativeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSocialEntryPointFragment(ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.SocialEntryPointFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields plus the catalog dependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSizeSelectionCatalogBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionCatalogBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectSessionExitBottomSheet(ru.melvilor.dmbonus.user.session.presentation.exit.SessionExitBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectOrderActionBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * BaseScreenFragment's fields and the app navigator (the debug menu, a BaseScreenFragment).
     */
    /** The debug preferences screen (DmPreferenceActivity's fragment). */
    @Override
    public final void injectDmPreferenceFragment(ru.melvilor.dmbonus.presentation.preferences.DmPreferenceFragment target) {
        // Preferences are read once and used twice, for the orders interactor's RateDao and for
        // dmPreferences, so both hold the same object.
        ru.melvilor.dmbonus.preferences.AppPreferences preferences = this.appComponent.preferencesProvider.get();
        // The express interactor is obtained once. Both expressInteractor and expressRepository
        // come from it, so the repository is the one this interactor holds.
        ru.melvilor.dmbonus.domain.express.ExpressInteractor expressInteractor = DelegateFactory.SwitchingProvider.expressInteractor(this.appComponent);
        // A new OrdersInteractor on each injection, over a Retrofit implementation of OrdersApi.
        // Retrofit's create() builds a new proxy on every call.
        target.ordersInteractor = new ru.melvilor.dmbonus.domain.orders.OrdersInteractor(
            this.appComponent.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.orders.OrdersApi.class),
            new ru.melvilor.dmbonus.domain.orders.OrdersInteractor.RateDao(preferences));
        target.deviceInfoRepository = this.appComponent.deviceIdProvider.get();
        target.dmPreferences = preferences;
        // The cast throws ClassCastException if galvenorApi() returns an object that is not a
        // GalvenorAnalytics. The deepLink cast below works the same way.
        target.galvenorAnalytics = (ru.melvilor.dmbonus.analytics.GalvenorAnalytics) this.appComponent.galvenorApi();
        target.firebaseRepository = this.appComponent.pushProvider.get();
        target.app = this.appComponent.applicationProvider.get();
        target.nav = this.appComponent.navigationProvider.get();
        target.orderRepository = this.appComponent.orderRepository();
        target.expressInteractor = expressInteractor;
        target.expressRepository = expressInteractor.getExpressRepository();
        // A new NotificationDbSource over the notifications DAO of the database the provider
        // returns.
        target.notificationsRepository = new ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource(this.appComponent.databaseProvider.get().getNotificationsDao());
        target.notificationManager = this.appComponent.createImageHandler();
        target.deepLink = (ru.melvilor.dmbonus.deeplink.DeepLinkHandler) this.appComponent.goodsDeeplinksProvider.get();
        target.basketRepository = this.appComponent.basketRepositoryProvider.get();
        target.bonusBoxesInteractor = this.appComponent.bonusBoxesInteractorProvider.get();
        // retrofitV2Provider.get() is called again here, so UsersApi gets its own create() call.
        // The delete account repository pairs it with the token repository.
        target.deleteUserInteractor = new ru.melvilor.dmbonus.data.deleteaccount.DeleteAccountRepositoryImpl(
            this.appComponent.retrofitV2Provider.get().create(ru.melvilor.dmbonus.network.users.UsersApi.class), this.appComponent.tokenRepositoryProvider.get());
    }

    /**
     * Base screen fields plus the app navigator.
     */
    @Override
    public final void injectDebugMenuFragment(ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment target) {
        injectBaseScreen(target);
        target.navigator = this.appComponent.appNavigatorProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBattlePassEmailBottomSheet(ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectAuthorizationErrorFragment(ru.melvilor.dmbonus.authorization.presentation.error.AuthorizationErrorFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOneFilterOptionsBottomSheet(ru.melvilor.dmbonus.filters2.presentation.one.OneFilterOptionsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Two overloads share this name. Java picks one by the compile-time type of the argument, the
     * checkout or the product MokkaPaymentInfoFragment, and both only run injectBaseScreen.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectMokkaPaymentInfoFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoFragment target) {
        injectBaseScreen(target);
    }

    /** The product page's own instalment sheets (Mokka, Dolyame) are BaseScreenFragments. */
    @Override
    public final void injectMokkaPaymentInfoFragment(ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo.MokkaPaymentInfoFragment target) {
        // Same body as the checkout overload above.
        injectBaseScreen(target);
    }

    @Override
    public final void injectDolyamePaymentInfoFragment(ru.melvilor.dmbonus.product.presentation.dolyamepayment.DolyamePaymentInfoFragment target) {
        // Same body as the checkout Dolyame overload: base screen fields only.
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBankSelectionPaymentFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBattlePassPrizeFragment(ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPosAttrsFilterBottomSheet(ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectUserBlockedMessageBottomSheet(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.UserBlockedMessageBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectStoriesFragment(ru.melvilor.dmbonus.stories.presentation.StoriesFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBasketBottomSheet(ru.melvilor.dmbonus.basket.presentation.BasketBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetReviewsListFragment(ru.melvilor.dmbonus.cabinet.presentation.reviews.CabinetReviewsListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectAllQuestionSortBottomSheet(ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.AllQuestionSortBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Returns whatever the builder passed to the constructor returns; this injector adds nothing
     * to the view-model factory.
     */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.hiltBuilder.getHiltInternalFactoryFactory();
    }

    /**
     * Base screen fields only. The same name in the main package takes another class.
     */
    @Override
    public final void injectPersonalDataFragment(ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectMainPageStoriesFragment(ru.melvilor.dmbonus.mainpage.main.stories.MainPageStoriesFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectWriteReviewFragment(ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectProductSearchFragment(ru.melvilor.dmbonus.productsearch.presentation.ProductSearchFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectCallAuthFragment(ru.melvilor.dmbonus.authorization.presentation.call.CallAuthFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectAllReviewsFragment(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment target) {
        // Base screen fields first; the bottomNavigationDelegate write after it leaves the
        // fragment with the second delegate built.
        injectBaseScreen(target);
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
    }

    @Override
    public final void injectBankCardFragment(ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardFragment target) {
        // Base screen fields first; the later bottomNavigationDelegate write is the one the bank
        // card screen keeps.
        injectBaseScreen(target);
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
    }

    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectChatFragment(ru.melvilor.dmbonus.chat.ChatFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGeoPermissionFragment(ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * The bottom-sheet set, as BonusAddBottomSheet in the bonus feature gets.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetBonusAddBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInputFragment target) {
        // Four sheet fields inline.
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectAppInfoFragment(ru.melvilor.dmbonus.appinfo.presentation.AppInfoFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalFormBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesJournalFormBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPetBreedBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectPetListFragment(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectReasonOrderCancellationFragment(ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCategoryBottomSheet(ru.melvilor.dmbonus.category.presentation.CategoryBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectAllowedCategoriesFragment(ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectOrderConfirmingCancellationBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.OrderConfirmingCancellationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPickupIntervalsBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectPromoEndFragment(ru.melvilor.dmbonus.catalog.presentation.promoend.PromoEndFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectFavoritePosesFragment(ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectInviteFreezeBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The search results (SearchGoodsListFragment, named GoodsSearchFragment here before): the same
     * fields as injectCatalogGoodsListFragment, both being goods lists on BaseGoodsListFragment.
     */
    @Override
    public final void injectGoodsSearchFragment(ru.melvilor.dmbonus.goodslist.search.SearchGoodsListFragment target) {
        // Base screen fields first. The lines after it add page fields, and for
        // bottomNavigationDelegate the later write is the one kept.
        injectBaseScreen(target);
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
        target.navigator = this.appComponent.appNavigatorProvider.get();
        target.preferences = this.appComponent.preferencesProvider.get();
        // A new fast filters controller on each injection, around the exchanger the provider
        // returns.
        target.filtersViewDelegate = new ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController(this.appComponent.exchangerProvider.get());
        // The AdsLabelDelegate is built with a new AdvertisementMapper and a new
        // AdvertisementNavigatorImpl. featureFlagProvider and resourcesProvider are read again for
        // it, separately from the fragment's own featureFlags read above.
        target.advertisementDelegate = new ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate(this.appComponent.featureFlagProvider.get(), new ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper(this.appComponent.resourcesProvider.get()), this.appComponent.appNavigatorProvider.get(), new ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavigatorImpl(this.appComponent.navigationHostProvider.get()), this.appComponent.resourcesProvider.get());
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectActsListFragment(ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectChildrenListFragment(ru.melvilor.dmbonus.children.list.ChildrenListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only. This entry takes ServicesProductFragment;
     * injectServicesJournalProductFragment, which takes another class, writes the inline
     * seven-field set instead.
     */
    @Override // ru.melvilor.dmbonus.servicesjournal.presentation.product.ProductInjector
    public final void injectProductFragment(ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalProductFragment(ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesJournalProductFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSortReviewsBottomSheet(ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectQualityAssuranceBottomSheet(ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusOperationBottomSheet(ru.melvilor.dmbonus.bonus.presentation.operation.BonusOperationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectZooOnboardingBottomSheet(ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectUpgradeDeliveryBottomSheet(ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The base screen set, as the main page: the profile tab's start screen.
     */
    @Override
    public final void injectCabinetMainFragment(CabinetMainFragment fragment) {
        // Routes through injectTabStartScreen, as the main page, cart and root catalog do.
        injectTabStartScreen(fragment);
    }

    /**
     * A tab's start screen, as the main page: the base screen's fields, its own bottom navigation
     * delegate and the TriggerCommunicationFragment fields.
     */
    private void injectTabStartScreen(ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment fragment) {
        // injectBaseScreen goes first, so the later writes add to its fields. The parameter type
        // lets the main page, cabinet main, cart and root catalog fragments share this path.
        injectBaseScreen(fragment);
        fragment.bottomNavigationDelegate = provideBottomNavigationDelegate();
        // triggerScreenViewAnalytics() is a component method, called again for each screen.
        fragment.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        fragment.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCartErrorFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCountSelectionBottomSheet(ru.melvilor.dmbonus.countselection.presentation.CountSelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus commonDependency.
     */
    @Override
    public final void injectScannerFragment(ru.melvilor.dmbonus.scanner.presentation.ScannerFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        // commonDependencyProvider is read a second time here. baseCommonDependency came from the
        // earlier read, and whether the two are the same object depends on that provider.
        target.commonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set plus the screen and chat onboarding dependencies.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectChatOnboardingFragment(ru.melvilor.dmbonus.chatonboarding.presentaton.ChatOnboardingFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
        target.chatOnboardingDependency = this.appComponent.chatOnboardingDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set plus commonDependency, as the scanner gets.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectFiltersFragment(ru.melvilor.dmbonus.filters2.presentation.FiltersFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        // A second, separate read of commonDependencyProvider, like the scanner's.
        target.commonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectEditAddressFragment(ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditAddressFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSuccessfullySentQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectWriteQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServiceFeeBottomSheet(ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetBonusOperationBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.CabinetBonusOperationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectAllReviewsBottomSheet(ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPromoCoinsAdsBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromoCoinsAdsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectServicesJournalProductMenuBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesJournalProductMenuBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCashUnavailableBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CashUnavailableBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Writes the four sheet fields into a fragment whose class name marks it as a test; the writes
     * are the same as the other sheets'.
     */
    @Override
    public final void injectUikitIconsTestFragment(UikitIconsTestFragment fragment) {
        fragment.analytics = this.appComponent.analyticsProvider.get();
        fragment.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        fragment.trackerType = this.appComponent.trackerTypeProvider.get();
        fragment.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields plus the catalog dependency.
     */
    @Override
    public final void injectPromoCodeDetailBottomSheet(ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PromoCodeDetailBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectReviewReportFragment(ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectDeliverySelectionBottomSheet(ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus screen dependency, preferences and catalog dependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectReviewMediaFragment(ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewMediaFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
        target.preferences = this.appComponent.preferencesProvider.get();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectChildBirthdaySecondFragment(ru.melvilor.dmbonus.children.birthdaysecond.ChildBirthdaySecondFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set plus the bonus and bonus card dependencies, like
     * injectBonusCardsFragment but without screenDependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBonusMainFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.main.BonusMainFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.bonusDependency = this.appComponent.bonusDependencyProvider.get();
        target.bonusCardDependency = this.appComponent.bonusCardDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCabinetBonusAboutBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.bonus.about.CabinetBonusAboutBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPetListTermsBottomSheet(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetListTermsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPetTypeBottomSheet(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectDeliveryFilterBottomSheet(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectAuthCodeFragment(ru.melvilor.dmbonus.authorization.presentation.code.AuthCodeFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectEChecksConfirmationFragment(ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.EChecksConfirmationFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOrderDetailFragment(ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOrdersContainerFragment(ru.melvilor.dmbonus.orderslist.presentation.container.OrdersContainerFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set, then listCommonDependency from a further
     * commonDependencyProvider read, and listDependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPromoCodesFragment(ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.listCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.listDependency = this.appComponent.listDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectBrowserPageBottomSheet(ru.melvilor.dmbonus.browserpage.BrowserPageBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPickupInOneDayProlongationBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupInOneDayProlongationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    // DeleteAccountDialog_GeneratedInjector: the personal data settings' delete-account dialog (a BaseBottomSheetDialogFragment)
    @Override
    public final void injectDialog(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountDialog dialog) {
        // The four sheet fields written inline to the delete account dialog; the bottom sheet
        // variant below gets the same four.
        dialog.analytics = this.appComponent.analyticsProvider.get();
        dialog.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        dialog.trackerType = this.appComponent.trackerTypeProvider.get();
        dialog.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectDeleteAccountBottomSheet(ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOrderReturnConditionsBottomSheet(ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectGiftCardPageFragment(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardPageFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPromoCodeBottomSheet(ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.PromoCodeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectUniversalInfoBottomSheet(ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectCancelConfirmationFragment(ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields plus the app navigator, stored as nav.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGalleryPageFragment(ru.melvilor.dmbonus.gallerypage.container.GalleryPageFragment target) {
        injectBaseScreen(target);
        target.nav = this.appComponent.appNavigatorProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectVendorBottomSheet(ru.melvilor.dmbonus.product.presentation.vendor.VendorBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus the interaction dependency.
     */
    @Override
    public final void injectGalleryContainerFragment(ru.melvilor.dmbonus.gallerypage.container.GalleryContainerFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.interactionDependency = this.appComponent.interactionDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectFavoriteShopsFragment(ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields plus feature flags.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetSettingsFragment(ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsFragment target) {
        injectBaseScreen(target);
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Full-screen set, the feature flags and a fresh fast filters controller.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPageConstructorFragment(ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment target) {
        // injectBaseScreen first, then feature flags, then a new FastFiltersVisibilityController
        // around the exchanger, one controller per page.
        injectBaseScreen(target);
        target.featureFlags = this.appComponent.featureFlagProvider.get();
        target.filtersViewDelegate = new ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController(this.appComponent.exchangerProvider.get());
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectPromoCoinsInfoBottomSheet(ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromoCoinsInfoBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectPetBirthdayFragment(ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGiftCardBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields plus the support dependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGiftCardSupportBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardSupportBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.supportDependency = this.appComponent.supportDependencyProvider.get();
    }

    /**
     * Four sheet fields plus the catalog dependency.
     */
    @Override
    public final void injectAddFavoriteDeliverySelectionBottomSheet(ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.catalogDependency = this.appComponent.catalogDependencyProvider.get();
    }

    /** BaseScreenFragment's fields and the build config (the policy text's brand). */
    @Override
    public final void injectChooseRecipientFragment(ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientFragment target) {
        // Base screen fields, then the build config.
        injectBaseScreen(target);
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectScannerHolderFragment(ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectWebAuthActionSelectionBottomSheet(ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectBonusAddCantFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant.BonusAddCantFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCumulativeDiscountAboutBottomSheet(ru.melvilor.dmbonus.cumulativediscount.presentation.about.CumulativeDiscountAboutBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectSelectRegionBottomSheet(ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectAllQuestionFragment(ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only. injectFragment(PetCreatorFragment) delegates here, so both entry
     * points agree.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectPetCreatorFragment(ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCustomizationBottomSheet(ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The same fields as injectCatalogGoodsListFragment: both are goods lists on BaseGoodsListFragment.
     */
    @Override
    public final void injectGoodsListFragment(ru.melvilor.dmbonus.goodslist.list.GoodsListFragment target) {
        // Base screen fields first; the later bottomNavigationDelegate write is the one kept, and
        // the filter controller and ads delegate are built new per list.
        injectBaseScreen(target);
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
        target.navigator = this.appComponent.appNavigatorProvider.get();
        target.preferences = this.appComponent.preferencesProvider.get();
        target.filtersViewDelegate = new ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController(this.appComponent.exchangerProvider.get());
        target.advertisementDelegate = new ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate(this.appComponent.featureFlagProvider.get(), new ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper(this.appComponent.resourcesProvider.get()), this.appComponent.appNavigatorProvider.get(), new ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavigatorImpl(this.appComponent.navigationHostProvider.get()), this.appComponent.resourcesProvider.get());
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectBasketDeepDiscountBottomSheet(ru.melvilor.dmbonus.basket.presentation.deepdiscount.BasketDeepDiscountBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields plus commonDependency.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectOmniInstructionBottomSheet(ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.commonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectCumulativeDiscountFragment(ru.melvilor.dmbonus.cumulativediscount.presentation.CumulativeDiscountFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectAdvertisementInformationBottomSheet(ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInformationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectAuthTermsBottomSheet(ru.melvilor.dmbonus.authorization.presentation.terms.AuthTermsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectReviewBottomSheet(ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.ReviewBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectEntryPointCodeBottomSheet(ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.EntryPointCodeBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectComposeFiltersFragment(ru.melvilor.dmbonus.filters2.presentation.compose.ComposeFiltersFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields, then trigger analytics and feature flags.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSuccessPageFragment(ru.melvilor.dmbonus.successpage.presentation.SuccessPageFragment target) {
        injectBaseScreen(target);
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectChildrenBottomSheet(ru.melvilor.dmbonus.children.ChildrenBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /** The delivery filter sheet: the four fields of its bottom-sheet base (LegacyBottomSheetDialog). */
    @Override
    public final void injectDeliveryFilterDialog(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterDialog target) {
        // Writes the same four fields as injectLegacySheet, inline rather than by calling it.
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectRaffleInformationBottomSheet(ru.melvilor.dmbonus.raffle.presentation.information.RaffleInformationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The cart tab's start screen: the tab start screen's fields and its own build config.
     */
    @Override
    public final void injectCartFragment(CartFragment fragment) {
        // Tab start screen set first, then buildConfigApi, the cart's name for its build config
        // field.
        injectTabStartScreen(fragment);
        fragment.buildConfigApi = this.appComponent.buildConfigProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectGoodsListDialogBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set plus screenDependency.
     */
    @Override
    public final void injectBonusCardSelectFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusCardSelectFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectZooCharityFilterBottomSheet(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.ZooCharityFilterBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    @Override
    public final void injectRootCatalogFragment(RootCatalogFragment fragment) {
        // The catalog tab's start screen goes through injectTabStartScreen with nothing of its own
        // added.
        injectTabStartScreen(fragment);
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectSelectedCategoriesBottomSheet(ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectSuccessfullySentReviewFragment(ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectBonusCardBindFragment(ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BonusCardBindFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * The navigation host: its navDestinationProviders get one newly built destination source per
     * feature, 78 in all, each under its own case. Each call replaces the field and builds
     * all of them again. Adding a feature means adding its source as a case here.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectNavGraphHostFragment(ru.melvilor.dmbonus.navigation.common.utils.NavGraphHostFragment target) {
        // Guava's ImmutableSet.Builder keeps the order of add calls and drops an element equal to
        // one already added, so the finished set lists the sources in case order.
        ImmutableSet.Builder<ru.melvilor.dmbonus.nav.common.NavDestinationSource> sources = ImmutableSet.builder();
        // The loop bound equals the number of cases, so ids 0 to 77 each select exactly one case
        // once. For example, id 5 adds the catalog destinations as the sixth source.
        for (int id = 0; id < 78; id++) {
            switch (id) {
                case 0: sources.add(new ru.melvilor.dmbonus.appinfo.nav.AppInfoNavEntries()); break;
                case 1: sources.add(new ru.melvilor.dmbonus.authorization.navigation.AuthNavRoutes()); break;
                case 2: sources.add(new ru.melvilor.dmbonus.basket.nav.BasketNavEntries()); break;
                case 3: sources.add(new ru.melvilor.dmbonus.battlepass.nav.BattlePassNavDestinations()); break;
                case 4: sources.add(new ru.melvilor.dmbonus.cabinet.nav.CabinetDestinations()); break;
                case 5: sources.add(new ru.melvilor.dmbonus.catalog.nav.CatalogNavDestinations()); break;
                case 6: sources.add(new ru.melvilor.dmbonus.category.nav.CategoryAccordionNavRegistry()); break;
                case 7: sources.add(new ru.melvilor.dmbonus.checkout.nav.CheckoutNavGraph()); break;
                case 8: sources.add(new ru.melvilor.dmbonus.egiftcard.impl.nav.EgiftcardNavItemsProvider()); break;
                case 9: sources.add(new ru.melvilor.dmbonus.receipts.nav.ReceiptsNavEntries()); break;
                case 10: sources.add(new ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavItems()); break;
                case 11: sources.add(new ru.melvilor.dmbonus.goldenfeature.feature.nav.GoldenFeatureNavProvider()); break;
                case 12: sources.add(new ru.melvilor.dmbonus.filters2.nav.FiltersNavDestinations()); break;
                case 13: sources.add(new ru.melvilor.dmbonus.goodslist.nav.GoodsListNavItems()); break;
                case 14: sources.add(new ru.melvilor.dmbonus.bonus.navigation.NavigationItemsProvider()); break;
                case 15: sources.add(new ru.melvilor.dmbonus.acts.nav.ActsNavGraph()); break;
                case 16: sources.add(new ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavItems()); break;
                case 17: sources.add(new ru.melvilor.dmbonus.cabinet.common.nav.BirthdayNavGraphProvider()); break;
                case 18: sources.add(new ru.melvilor.dmbonus.cabinetsettings.nav.CabinetSettingsNavItems()); break;
                case 19: sources.add(new ru.melvilor.dmbonus.cancelconfirmation.nav.CancelConfirmationDestinations()); break;
                case 20: sources.add(new ru.melvilor.dmbonus.cartchooserecipient.nav.ChooseRecipientNavRegistry()); break;
                case 21: sources.add(new ru.melvilor.dmbonus.cartdeleteproducts.nav.CartDeleteProductsNavRegistry()); break;
                case 22: sources.add(new ru.melvilor.dmbonus.cartdelivery.nav.CartDeliveryNavProvider()); break;
                case 23: sources.add(new ru.melvilor.dmbonus.chat.nav.ChatNavEntries()); break;
                case 24: sources.add(new ru.melvilor.dmbonus.chatonboarding.nav.ChatOnboardingNavEntries()); break;
                case 25: sources.add(new ru.melvilor.dmbonus.children.nav.ChildrenNavItems()); break;
                case 26: sources.add(new ru.melvilor.dmbonus.countselection.nav.CountSelectionNavItems()); break;
                case 27: sources.add(new ru.melvilor.dmbonus.cumulativediscount.nav.CumulativeDiscountDestinations()); break;
                case 28: sources.add(new ru.melvilor.dmbonus.debugmenu.nav.DebugMenuDestinations()); break;
                case 29: sources.add(new ru.melvilor.dmbonus.echecks.nav.ECheckDestinations()); break;
                case 30: sources.add(new ru.melvilor.dmbonus.feature.mediachooser.nav.MediaChooserNavDestinations()); break;
                case 31: sources.add(new ru.melvilor.dmbonus.feedback.nav.SupportNavConfig()); break;
                case 32: sources.add(new ru.melvilor.dmbonus.freethresholddelivery.nav.HighThresholdNavProvider()); break;
                case 33: sources.add(new ru.melvilor.dmbonus.fullscreenerror.nav.FullscreenErrorNavProvider()); break;
                case 34: sources.add(new ru.melvilor.dmbonus.gallerypage.nav.GalleryNavItems()); break;
                case 35: sources.add(new ru.melvilor.dmbonus.instoreplus.nav.InstorePlusNavItems()); break;
                case 36: sources.add(new ru.melvilor.dmbonus.mainpage.nav.MainPageNavEntries()); break;
                case 37: sources.add(new ru.melvilor.dmbonus.oldmain.nav.PromoNavigationProvider()); break;
                case 38: sources.add(new ru.melvilor.dmbonus.omniinstruction.nav.OmniInstructionNavEntries()); break;
                case 39: sources.add(new ru.melvilor.dmbonus.pageconstructor.nav.PageConstructorNavProvider()); break;
                case 40: sources.add(new ru.melvilor.dmbonus.personaldataandsettings.nav.PersonalDataNavItems()); break;
                case 41: sources.add(new ru.melvilor.dmbonus.productnotification.nav.ProductNotificationNavDestinations()); break;
                case 42: sources.add(new ru.melvilor.dmbonus.requestpermission.nav.RequestPermissionNavProvider()); break;
                case 43: sources.add(new ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressNavGraph()); break;
                case 44: sources.add(new ru.melvilor.dmbonus.scanner.nav.ScannerNavigationRoutes()); break;
                case 45: sources.add(new ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavEntries()); break;
                case 46: sources.add(new ru.melvilor.dmbonus.selectlocation.nav.SelectLocationNavActions()); break;
                case 47: sources.add(new ru.melvilor.dmbonus.servicesjournal.nav.ServicesJournalNavList()); break;
                case 48: sources.add(new ru.melvilor.dmbonus.shops.nav.ShopNavItems()); break;
                case 49: sources.add(new ru.melvilor.dmbonus.storewifi.nav.WifiSuggestNavProvider()); break;
                case 50: sources.add(new ru.melvilor.dmbonus.stories.nav.StoriesNavItems()); break;
                case 51: sources.add(new ru.melvilor.dmbonus.successpage.nav.SuccessPageNavProvider()); break;
                case 52: sources.add(new ru.melvilor.dmbonus.webauthactionselection.nav.WebAuthNavItems()); break;
                case 53: sources.add(new ru.melvilor.dmbonus.webview.nav.WebViewNavigationProvider()); break;
                case 54: sources.add(new ru.melvilor.dmbonus.webviewpay.nav.WebViewPayNavProvider()); break;
                case 55: sources.add(new ru.melvilor.dmbonus.newchat.nav.NewChatNavItems()); break;
                case 56: sources.add(new ru.melvilor.dmbonus.notifications.navigation.NotificationListNavigation()); break;
                case 57: sources.add(new ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavGraph()); break;
                case 58: sources.add(new ru.melvilor.dmbonus.orderslist.nav.OrdersListNavItems()); break;
                case 59: sources.add(new ru.melvilor.dmbonus.petbirthday.impl.nav.PetBirthdayNavProvider()); break;
                case 60: sources.add(new ru.melvilor.dmbonus.petcreator.impl.nav.PetCreatorNavProvider()); break;
                case 61: sources.add(new ru.melvilor.dmbonus.zoo.petlist.impl.nav.PetListNavProvider()); break;
                case 62: sources.add(new ru.melvilor.dmbonus.petprofile.impl.nav.PetProfileNavDestinations()); break;
                case 63: sources.add(new ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.nav.PetVaccinationEditorNavRegistry()); break;
                case 64: sources.add(new ru.melvilor.dmbonus.product.nav.ProductNavActions()); break;
                case 65: sources.add(new ru.melvilor.dmbonus.promocodes.navigation.PromocodesNavGraph()); break;
                case 66: sources.add(new ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigationProvider()); break;
                case 67: sources.add(new ru.melvilor.dmbonus.raffle.navigation.RaffleNavigationItemsProvider()); break;
                case 68: sources.add(new ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavActions()); break;
                case 69: sources.add(new ru.melvilor.dmbonus.reviews.nav.ReviewNavigationActions()); break;
                case 70: sources.add(new ru.melvilor.dmbonus.productsearch.nav.ProductSearchNavProvider()); break;
                case 71: sources.add(new ru.melvilor.dmbonus.servicefee.nav.ServiceFeeNavActions()); break;
                case 72: sources.add(new ru.melvilor.dmbonus.uidemo.nav.UiDemoDestinations()); break;
                case 73: sources.add(new ru.melvilor.dmbonus.userblockedscreen.nav.UserBlockedNavDestinations()); break;
                case 74: sources.add(new ru.melvilor.dmbonus.user.session.nav.UserSessionNavProvider()); break;
                case 75: sources.add(new ru.melvilor.dmbonus.zoo.charity.impl.nav.CharityNavRoutes()); break;
                case 76: sources.add(new ru.melvilor.dmbonus.zooonboardingindm.nav.ZooOnboardingNavItems()); break;
                case 77: sources.add(new ru.melvilor.dmbonus.user.feedback.nav.UserFeedbackNavRoutes()); break;
                // Not reached while the bound matches the cases. Raising the bound without adding
                // a matching case adds nothing for the extra ids.
                default: break;
            }
        }
        // build() runs once all sources are in, and the finished immutable set replaces whatever
        // set the host held before.
        target.navDestinationProviders = sources.build();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectAuthDeleteFragment(ru.melvilor.dmbonus.authorization.presentation.delete.AuthDeleteFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectNewStoreConfirmationBottomSheet(ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectRareReturnsBottomSheet(ru.melvilor.dmbonus.product.presentation.rarereturns.RareReturnsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectZooCharityListFragment(ZooCharityListFragment fragment) {
        // Base screen fields only.
        injectBaseScreen(fragment);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectChooseNewPaymentBindingBottomSheet(ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectChildrenConditionsBottomSheet(ru.melvilor.dmbonus.children.conditions.ConditionsBottomSheetFragment target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectVideoPlayerFragment(ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCabinetReviewsPageFragment(CabinetReviewsPageFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectServicesJournalWelcomeFragment(ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.ServicesJournalWelcomeFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectCartDeleteProductsBottomSheet(ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectStoreWifiFragment(ru.melvilor.dmbonus.storewifi.presentation.StoreWifiFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectWebViewPayFragment(ru.melvilor.dmbonus.webviewpay.WebViewPayFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectWebViewFragment(ru.melvilor.dmbonus.webview.presentation.WebViewFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Inline seven-field screen set.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectChildEditFragment(ru.melvilor.dmbonus.children.edit.ChildEditFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectPetProfileEditorFragment(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetProfileEditorFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectFullScreenErrorFragment(ru.melvilor.dmbonus.fullscreenerror.presentation.FullScreenErrorFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override
    public final void injectSelectLocationFragment(ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Four sheet fields inline.
     */
    @Override
    public final void injectChildrenTermsBottomSheet(ru.melvilor.dmbonus.children.terms.ChildrenTermsBottomSheet target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The widest field set in this class: the inline seven, then list, screen and interaction
     * dependencies, preferences, commonDependency, and two delegates built by the provide methods.
     */
    @Override // ru.melvilor.dmbonus.services.app.AppFragmentComponent
    public final void injectCatalogGoodListFragment(CatalogGoodListFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
        // commonDependencyProvider is read three times in this method, for baseCommonDependency,
        // listCommonDependency and commonDependency. Each read is separate.
        target.listCommonDependency = this.appComponent.commonDependencyProvider.get();
        target.listDependency = this.appComponent.listDependencyProvider.get();
        target.screenDependency = this.appComponent.screenDependencyProvider.get();
        target.interactionDependency = this.appComponent.interactionDependencyProvider.get();
        target.preferences = this.appComponent.preferencesProvider.get();
        target.commonDependency = this.appComponent.commonDependencyProvider.get();
        // provideDelegate and provideAdvertisementDelegate each build a new delegate per call, so
        // this fragment owns both of the delegates it receives.
        target.catalogDelegate = provideDelegate();
        target.advertisementDelegate = provideAdvertisementDelegate();
    }

    /**
     * The catalog's goods list: the fields of BaseScreenFragment and TriggerCommunicationFragment
     * (as on the main page), then BaseGoodsListFragment's own, its two delegates built fresh.
     */
    @Override
    public final void injectCatalogGoodsListFragment(ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListFragment fragment) {
        // Same field order as injectGoodsListFragment and injectGoodsSearchFragment: base fields,
        // then the page's fields, with the later bottomNavigationDelegate write kept.
        injectBaseScreen(fragment);
        fragment.bottomNavigationDelegate = provideBottomNavigationDelegate();
        fragment.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        fragment.featureFlags = this.appComponent.featureFlagProvider.get();
        fragment.buildConfigProvider = this.appComponent.buildConfigProvider.get();
        fragment.navigator = this.appComponent.appNavigatorProvider.get();
        fragment.preferences = this.appComponent.preferencesProvider.get();
        // One new controller and, on the next line, one new ads delegate per goods list, each
        // built from the providers' current values.
        fragment.filtersViewDelegate = new ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController(this.appComponent.exchangerProvider.get());
        fragment.advertisementDelegate = new ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate(this.appComponent.featureFlagProvider.get(), new ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper(this.appComponent.resourcesProvider.get()), this.appComponent.appNavigatorProvider.get(), new ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavigatorImpl(this.appComponent.navigationHostProvider.get()), this.appComponent.resourcesProvider.get());
    }

    /**
     * Inline seven-field screen set.
     */
    @Override
    public final void injectEChecksEmailFragment(ru.melvilor.dmbonus.echecks.presentation.email.EChecksEmailFragment target) {
        target.fragmentDependency = this.appComponent.fragmentDependencyProvider.get();
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.apm = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        target.baseCommonDependency = this.appComponent.commonDependencyProvider.get();
    }

    /**
     * Factory for ApmMetrics. get() builds new metrics on every call and caches nothing, so
     * repeated calls give distinct trackers. Each tracker wraps the apm dependency returned at the
     * moment of that call.
     */
    /** BaseScreenFragment's fields, which every screen below gets. */
    public final void injectBaseScreen(ru.melvilor.dmbonus.basepresentation.BaseScreenFragment target) {
        // currentScreenInfoSource is copied from a field of the component, not read from a
        // provider, so every screen gets the same object.
        target.currentScreenInfoSource = this.appComponent.currentScreenInfoSource;
        target.analytics = this.appComponent.analyticsProvider.get();
        target.feature = this.appComponent.featureFlagProvider.get();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        // screenMeasure gets its own lazy holder over the shared ApmFactory. The ApmMetrics is
        // built on the screen's first get() and reused after that.
        target.screenMeasure = dagger.internal.DoubleCheck.lazy(this.apmFactory);
        // A fresh delegate for each screen, from provideBottomNavigationDelegate.
        target.bottomNavigationDelegate = provideBottomNavigationDelegate();
    }

    /** BaseBottomSheetDialogFragment's fields, which every sheet below gets. */
    public final void injectBaseSheet(ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment target) {
        // Many methods above write these same four fields inline instead of calling this helper,
        // so the copies must be kept in step by hand.
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    /**
     * The delivery map (basemaps container). Its screen measurer is made here, one per injection,
     * and starts in STORE mode, as every map container does; onCreate reads it.
     */
    @Override // ru.melvilor.dmbonus.basemaps.container.FragmentInjector
    public final void inject(ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment target) {
        // Base screen fields first, then a delivery mode state built here, one per injection.
        injectBaseScreen(target);
        // A new DeliveryModeState, set to STORE before the fragment receives it.
        ru.melvilor.dmbonus.basemaps.container.delegate.DeliveryModeState measurer = new ru.melvilor.dmbonus.basemaps.container.delegate.DeliveryModeState();
        measurer.deliveryMode = DeliverySelectionMode.STORE;
        target.screenMeasurer = measurer;
    }

    /**
     * The four base sheet fields, through injectBaseSheet.
     */
    @Override // WebAuthActionSelectionInjector
    public final void inject(ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionFragment target) {
        injectBaseSheet(target);
    }

    /**
     * Writes only the app navigator. The dialog receives no analytics from here.
     */
    @Override // BaseDialogInjector: OK, dismiss and cancel of the dialog navigate through it
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.base.dialog.AuthErrorDialog target) {
        target.navigation = this.appComponent.appNavigatorProvider.get();
    }

    /**
     * Base screen fields only.
     */
    @Override // CodeFragmentInjector
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // PhoneFragmentInjector
    public final void injectPhoneFragment(ru.melvilor.dmbonus.authorization.presentation.phone.EnterPhoneFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // ErrorFragmentInjector
    public final void injectErrorFragment(ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // DeleteComponent
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.delete.DeletedAccountFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base sheet fields only.
     */
    @Override // EntryPointComponent
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointFragment target) {
        injectBaseSheet(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // UnavailabilityScreenInjector
    public final void inject(ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailableFragment target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields only.
     */
    @Override // GeoInjector
    public final void inject(ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoRequestPermissionScreen target) {
        injectBaseScreen(target);
    }

    /**
     * Base screen fields, then the build config and the startup timings object.
     */
    @Override // ChatOnboardingComponent
    public final void injectFragment(ru.melvilor.dmbonus.chatonboarding.presentaton.OnboardingChatFragment target) {
        injectBaseScreen(target);
        target.buildConfig = this.appComponent.buildConfigProvider.get();
        // The startup timings provider's value becomes the fragment's apm startup event handler.
        target.apmStartupEventHandler = this.appComponent.startupTimingsProvider.get();
    }

    // The screens' injector interfaces (listed on InjectorBase), each answered with the fields its
    // fragment and the fragment's bases declare.

    // AppInfoInjector: BaseStateFragment2's field
    public final void inject(ru.melvilor.dmbonus.appinfo.presentation.AppInfoScreen target) {
        // Only analytics is written to this screen.
        target.analytics = this.appComponent.analyticsProvider.get();
    }

    // AdvertisementInfoInjector
    public final void inject(ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // BonusBindInjector
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BonusBindFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // BonusEnterInjector
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // BonusSelectInjector
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectFragment target) {
        // Base screen fields, then the build config.
        injectBaseScreen(target);
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    // CallFragmentInjector
    public final void inject(ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // SocialFragmentInjector
    public final void injectSocialFragment(ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.AuthSocialEntryPointFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // TermsDialogInjector
    public final void injectTermsDialog(ru.melvilor.dmbonus.authorization.presentation.terms.TermsFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // StoreListInjector
    public final void injectFragment(ru.melvilor.dmbonus.basemaps.store.storeList.BasketStoresFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // EmailFragmentInjector
    public final void inject(ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // HistoryFragmentInjector
    public final void inject(ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // RaffleFragmentInjector
    public final void inject(ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // AboutFragmentInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // AddFragmentInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // DeleteFragmentInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // DisallowFragmentInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // InformationFragmentInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.information.BonusCardInformationFragment target) {
        // Base screen fields, then a state manager built for this screen.
        injectBaseScreen(target);
        // A new BottomSheetStateManager on each injection, so this screen shares it with no other.
        target.brightManager = new ru.melvilor.dmbonus.bonus.presentation.manager.BottomSheetStateManager();
    }

    // OperationDialogInjector
    public final void inject(ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardOperationFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // EditAddressFragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditUserAddressFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // DeleteWarningInjector
    public final void injectDialog(ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningScreenFragment target) {
        // Base sheet fields only. Other overloads named injectDialog take other classes and are
        // chosen by the argument's compile-time type.
        injectBaseSheet(target);
    }

    // InviteFreezeInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // WhatIsFamilyInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // GiftCardScreenInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardBarcodeFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ListFragmentInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.list.CabinetAddressesFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ReviewsFragmentInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.reviews.PendingReviewsFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ReviewsListInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsContainerFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ReviewsDetailInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.reviews.ReviewsPublishedFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // UserRatingInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.userRating.UserRatingFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // BirthdayPickerInjector
    public final void injectBirthdayPickerDialogFragment(ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayDialogFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // ru.melvilor.dmbonus.cartdeleteproducts.presentation.FragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // DeepDiscountBaseFragmentComponent
    public final void injectBaseFragment(ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountEndedFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // DeepDiscountBottomSheetComponent: the deep discount's ended sheet
    public final void injectBottomSheet(ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet target) {
        // Four sheet fields written inline, not through injectBaseSheet or injectLegacySheet.
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    // ru.melvilor.dmbonus.catalog.presentation.goodlist.FragmentInjector
    public final void inject(ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsListFragment target) {
        // Base screen fields, then trigger analytics and feature flags.
        injectBaseScreen(target);
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    // PromoPageComponent
    public final void inject(ru.melvilor.dmbonus.oldmain.promopage.PromoFragment target) {
        // Delegates to injectPromoPageFragment, so both entry points write the same fields.
        injectPromoPageFragment(target);
    }

    // PromoEndInjector
    public final void inject(ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // SizeSelectionDialogInjector
    public final void injectSizeSelectionDialog(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // SortSelectionInjector
    public final void injectSortSelection(ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionFragment target) {
        // Base sheet fields, then feature flags.
        injectBaseSheet(target);
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    // CategoryFragmentInjector
    public final void inject(ru.melvilor.dmbonus.category.presentation.AccordionCategoryFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // CashUnavailableFragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // DonationInfoInjector
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // BirthdaySecondFragmentComponent
    public final void inject(ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ChildEditInjector
    public final void injectInto(ru.melvilor.dmbonus.children.edit.EditChildFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ChildListEntryPoint
    public final void inject(ru.melvilor.dmbonus.children.list.CabinetChildrenFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ChildTermsEntryPoint
    public final void inject(ru.melvilor.dmbonus.children.terms.CabinetTermsOfPromotionsDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // CountSelectionInjector
    public final void inject(ru.melvilor.dmbonus.countselection.presentation.CountSelectionFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // StoreWifiSettingsInjector
    public final void inject(ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsScreen target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ConfirmationScreenComponent
    public final void injectConfirmationScreen(ru.melvilor.dmbonus.echecks.presentation.confirmationscreen.ElectronicCheckSuccessfulSentEmailFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // EmailScreenComponent
    public final void injectEmailScreen(ru.melvilor.dmbonus.echecks.presentation.email.ElectronicCheckEmailFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // AboutCategoriesComponent
    public final void inject(ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // SelectedCategoriesInjector
    public final void inject(ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // MediaChooserInjector
    public final void inject(ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // ComponentInjector
    public final void inject(ru.melvilor.dmbonus.filters2.presentation.compose.FiltersScreen target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // FragmentInjector (filters2)
    public final void inject(ru.melvilor.dmbonus.filters2.presentation.FiltersSecondFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // HighThresholdBottomSheetComponent
    public final void inject(ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryBottomSheet target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // FullScreenErrorComponent
    public final void inject(ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorFragment target) {
        // Base screen fields, then the build config.
        injectBaseScreen(target);
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    // PhotoPageInjector
    public final void injectPhotoPageFragment(ru.melvilor.dmbonus.gallerypage.page.PicturePageFragment target) {
        // Base screen fields, then the resources manager and the exchanger.
        injectBaseScreen(target);
        target.resManager = this.appComponent.resourcesProvider.get();
        target.exchanger = this.appComponent.exchangerProvider.get();
    }

    // YoutubePageComponent
    public final void inject(ru.melvilor.dmbonus.gallerypage.page.youtube.YouTubeFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ViewStateComponent
    public final void inject(ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.GoldenFeatureFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // CancelDeliveryBottomSheetComponent
    public final void inject(ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelInstorePlusDeliveryBottomSheet target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // MarketingFragmentInjector
    public final void injectMarketingFragment(ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // UpgradeDeliveryInjector
    public final void injectUpgradeDelivery(ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryDialog target) {
        // The four sheet fields in another order than injectBaseSheet uses. Each field is written
        // once, so the order only changes when each provider is read.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ru.melvilor.dmbonus.newchat.presentation.ChatFragmentInjector
    public final void inject(ru.melvilor.dmbonus.newchat.presentation.ChatFragment target) {
        // Base screen fields, then the exchanger, the apm dependency as monitoring, the build
        // config and the external navigator.
        injectBaseScreen(target);
        target.exchanger = this.appComponent.exchangerProvider.get();
        target.monitoring = this.appComponent.apmDependencyProvider.get();
        target.buildConfig = this.appComponent.buildConfigProvider.get();
        target.externalNavigator = this.appComponent.externalNavigatorProvider.get();
    }

    // CancelOrderAlertCallback
    public final void onAlertResult(ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertFragment target) {
        // Despite its name, this only fills the alert fragment's sheet fields through
        // injectBaseSheet.
        injectBaseSheet(target);
    }

    // ru.melvilor.dmbonus.orderslist.presentation.container.ContainerInjector
    public final void injectContainer(ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListContainerFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // PageInjector
    public final void injectPage(ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListPage target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // BreedFragmentInjector
    public final void injectPetBreedSearchDialogFragment(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchDialogFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // EditorFragmentInjector
    public final void injectPetsEditorFragment(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetsEditorFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // HealthConditionsInjector
    public final void inject(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialogFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // HomeInjector
    public final void inject(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // TypeInjector
    public final void inject(ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // QualityAssuranceInjector
    public final void injectQualityAssurance(ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // VendorComponent
    public final void injectVendor(ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // NotificationDialogInjector
    public final void injectDialog(ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductAvailabilityNotificationDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // PromoCodesInjector
    public final void inject(ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromocodesFragment target) {
        // Base screen fields, then trigger analytics and feature flags.
        injectBaseScreen(target);
        target.triggerScreenViewAnalytics = this.appComponent.triggerScreenViewAnalytics();
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    // PromoCodeDetailInjector
    public final void inject(ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeBottomSheet target) {
        // Legacy sheet fields, then the exchanger.
        injectLegacySheet(target);
        target.exchanger = this.appComponent.exchangerProvider.get();
    }

    // PromoCodeDialogInjector
    public final void inject(ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.NewPromocodeInfoDialog target) {
        // Legacy sheet fields only.
        injectLegacySheet(target);
    }

    /**
     * Sets analytics through the static injectAnalytics method of BaseFragment's members injector;
     * no other field is written.
     */
    @Override // ExpressPromoFragment_GeneratedInjector: the express promo tab (a presentation.BaseFragment)
    public final void injectExpressPromoFragment(ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoFragment target) {
        ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Analytics only, by the same static call.
     */
    @Override // ExpressStoreInfoFragment_GeneratedInjector: an express shop's card (a presentation.BaseFragment)
    public final void injectExpressStoreInfoFragment(ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoFragment target) {
        ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Analytics only, by the same static call.
     */
    @Override // BonusBoxesFragment_GeneratedInjector: the bonus boxes game's tab (a presentation.BaseFragment)
    public final void injectBonusBoxesFragment(ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesFragment target) {
        ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Analytics only, by the same static call.
     */
    @Override // BonusQuestFragment_GeneratedInjector: the bonus quest's tasks (a presentation.BaseFragment)
    public final void injectBonusQuestFragment(ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestFragment target) {
        ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Analytics only, by the same static call.
     */
    @Override // BonusQuestTaskFragment_GeneratedInjector: one task of the bonus quest (a presentation.BaseFragment)
    public final void injectBonusQuestTaskFragment(ru.melvilor.dmbonus.presentation.bonusquest.task.BonusQuestTaskFragment target) {
        ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector.injectAnalytics(target, this.appComponent.analyticsProvider.get());
    }

    /**
     * Delegates to injectLegacySheet.
     */
    @Override // ExpressConditionsDialogFragment_GeneratedInjector: the express delivery conditions (a LegacyBottomSheetDialog)
    public final void injectExpressConditionsDialogFragment(ru.melvilor.dmbonus.presentation.expressconditions.ExpressConditionsDialogFragment target) {
        injectLegacySheet(target);
    }

    /**
     * Private helper shared by the legacy sheet inject methods. It writes the same four fields as
     * injectBaseSheet but takes a LegacyBottomSheetDialog.
     */
    private void injectLegacySheet(ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog target) {
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
    }

    // AdsDialogInjector
    public final void inject(ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // InfoDialogInjector
    public final void inject(ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromoInfoFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // PrizeDialogInjector
    public final void inject(ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // PromocodeDialogInjector
    public final void inject(ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeSheetFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // MainFragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // PrizesFragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // PetCreatorFragment_GeneratedInjector
    public final void injectFragment(ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment target) {
        // Delegates to injectPetCreatorFragment, so either entry point writes the same base screen
        // fields.
        injectPetCreatorFragment(target);
    }

    // StoreMapFragment_GeneratedInjector
    public final void injectFragment(ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment target) {
        // Delegates to injectStoreMapFragment, so either entry point writes the same base screen
        // fields.
        injectStoreMapFragment(target);
    }

    // InformationComponent
    public final void inject(ru.melvilor.dmbonus.raffle.presentation.information.RaffleInformationFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // ReceiptsInjector
    public final void inject(ru.melvilor.dmbonus.receipts.presentation.list.ReceiptsListFragment target) {
        // Base screen fields, then the build config.
        injectBaseScreen(target);
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    // DeliverySelectionInjector
    public final void inject(ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // AllQuestionComponent
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // CriteriaComponent
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaBottomSheetFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // QuestionFragmentInjector
    public final void injectQuestion(ru.melvilor.dmbonus.reviews.presentation.question.ReviewQuestionFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ScannerFragmentInjector
    public final void injectScannerFragment(ru.melvilor.dmbonus.scanner.presentation.BarcodeScannerFragment target) {
        // Base screen fields, then feature flags.
        injectBaseScreen(target);
        target.featureFlags = this.appComponent.featureFlagProvider.get();
    }

    // ServiceFeeInjector
    public final void inject(ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeInfoFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // WelcomeScreenInjector
    public final void inject(ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ru.melvilor.dmbonus.servicesjournal.stories.StoriesInjector
    public final void inject(ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // WifiFragmentComponent
    public final void inject(ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ComposeScreenComponent
    public final void injectComposeScreen(ru.melvilor.dmbonus.uidemo.compose.UiDemoScreen target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ComposeDialogComponent
    public final void injectComposeDialog(ru.melvilor.dmbonus.uidemo.compose.OtherUiDemoScreen target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // SheetGeneratedInjector
    public final void injectSheetDialog(ru.melvilor.dmbonus.uidemo.dialog.UiDemoBottomSheetDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // FeedbackContainerComponent
    public final void injectContainerFragment(ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackContainerFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // FeedbackDialogComponent
    public final void injectDialogFragment(ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackDialog target) {
        // Base sheet fields, then the app navigator.
        injectBaseSheet(target);
        target.navigator = this.appComponent.appNavigatorProvider.get();
    }

    // SessionDetailComponent
    public final void injectDetailFragment(ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ExitInjector
    public final void inject(ru.melvilor.dmbonus.user.session.presentation.exit.SessionExitFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // MainInjector
    public final void inject(ru.melvilor.dmbonus.user.session.presentation.main.UserSessionListFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // MessageDialogInjector
    public final void inject(ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.ReportErrorFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // FilterFragmentComponent
    public final void injectFilterFragment(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.ZooCharityFilterFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // CharitySuccessComponent
    public final void inject(ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessBottomSheetFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // PetListComponent
    public final void inject(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetsListFragment target) {
        // Base screen fields only.
        injectBaseScreen(target);
    }

    // ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.FragmentInjector
    public final void inject(ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsDialogFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // OnboardingDialogInjector
    public final void injectDialog(ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerDialog target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // BonusFragmentInjector
    public final void injectSheetFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment target) {
        // Base screen fields, then objects built for this screen and the build config.
        injectBaseScreen(target);
        // A new BrightnessController and a new ProfileReporter on each injection. The reporter
        // takes its own trackerTypeProvider read, separate from the base call's trackerType.
        target.maxBrightnessSettings = new ru.melvilor.dmbonus.utils.BrightnessController();
        target.profileAnalytics = new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(this.appComponent.analyticsTrackerProvider.get(), this.appComponent.trackerTypeProvider.get());
        target.buildConfig = this.appComponent.buildConfigProvider.get();
    }

    // BonusMainFragmentInjector
    public final void injectMainFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment2 target) {
        // Base screen fields, then the same two objects as CabinetBonusFragment gets, without the
        // build config.
        injectBaseScreen(target);
        target.maxBrightnessSettings = new ru.melvilor.dmbonus.utils.BrightnessController();
        target.profileAnalytics = new ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileReporter(this.appComponent.analyticsTrackerProvider.get(), this.appComponent.trackerTypeProvider.get());
    }

    // operation.FragmentInjector
    public final void injectFragment(ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.OperationFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // BasketComponent
    public final void inject(ru.melvilor.dmbonus.basket.presentation.BonusCantWriteAllDialog target) {
        // Four sheet fields inline, in another order than injectBaseSheet's.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // UniversalInfoBottomSheetComponent
    public final void inject(ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // DeepDiscountComponent
    public final void inject(ru.melvilor.dmbonus.basket.presentation.deepdiscount.DeepDiscountOfferBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // PromoCodeComponent
    public final void inject(ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // BrowserFragmentInjector
    public final void injectBrowserPageFragment(ru.melvilor.dmbonus.browserpage.BrowserPageFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // AboutInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.bonus.about.AboutBonusCardFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackFragment target) {
        // Build config first, then the four sheet fields inline.
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // GiftCardComponentInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.giftcard.AddGiftCardScreen target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // GiftCardDialogInjector
    public final void inject(ru.melvilor.dmbonus.cabinet.presentation.giftcard.GiftCardInfoBottomSheetFragment target) {
        // App navigator first, then the four sheet fields inline.
        target.navigation = this.appComponent.appNavigatorProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // CustomizationInjector
    public final void inject(ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationBottomSheetFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.FragmentInjector
    public final void inject(ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterPageFragment target) {
        // Writes only the build config. The page gets no analytics from here.
        target.buildConfigProvider = this.appComponent.buildConfigProvider.get();
    }

    // SizeSelectionBottomSheetInjector
    public final void injectSizeSelectionBottomSheet(ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionDialog target) {
        // Exchanger first, then the four sheet fields inline.
        target.exchanger = this.appComponent.exchangerProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ChildrenFragmentComponent
    public final void inject(ru.melvilor.dmbonus.children.CantChangeBirthdayChildFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ChildSaveEntryPoint
    public final void inject(ru.melvilor.dmbonus.children.save.SaveChildFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutInjector
    public final void inject(ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // OnboardingBottomSheetComponent
    public final void inject(ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InstorePlusOnboardingBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // InstructionComponent
    public final void inject(ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionFragment target) {
        // Feature flags first, then the four sheet fields inline.
        target.featureFlags = this.appComponent.featureFlagProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // OrderPayInjector
    public final void injectFragment(ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // PickupProlongationInjector
    public final void inject(ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupProlongationBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // AddFavoriteDeliverySelectionInjector
    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionFragment target) {
        // Exchanger first, then the four sheet fields inline.
        target.exchanger = this.appComponent.exchangerProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // BoxSelectionInjector
    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.boxselection.BoxSelectionFragment target) {
        // Exchanger first, then the four sheet fields inline.
        target.exchanger = this.appComponent.exchangerProvider.get();
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // LastAvailableInjector
    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // PosAttrsFilterInjector
    public final void injectFragment(ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // EnterEmailInjector
    public final void inject(ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheetFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // AllQuestionSortComponent
    public final void inject(ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // QuestionBottomSheetInjector
    public final void injectBottomSheet(ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ReviewBottomSheetInjector
    public final void injectReviewBottomSheet(ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.WriteReviewBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // SelectBonusCardInjector
    public final void injectSelectBonusCard(ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardDialogFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // SelectRegionInjector
    public final void inject(ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // FormBottomSheetInjector
    public final void injectFormBottomSheet(ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // ProductMenuInjector
    public final void inject(ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuDialogFragment target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // SupportInjector
    public final void inject(ru.melvilor.dmbonus.servicesjournal.presentation.support.SupportBottomSheet target) {
        // Four sheet fields inline.
        target.setBottomSheetOpenedUseCase = this.appComponent.setBottomSheetOpenedUseCase();
        target.trackerType = this.appComponent.trackerTypeProvider.get();
        target.analytics = this.appComponent.analyticsProvider.get();
        target.screenViewAnalytics = this.appComponent.screenViewAnalytics();
    }

    // PickupIntervalsInjector
    public final void inject(ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsFragment target) {
        // Base sheet fields only.
        injectBaseSheet(target);
    }

    // UiStateComponent
    public final void inject(ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureFragment target) {
        // Base screen fields only. The GoldenFeatureFragment of the viewstate package has its own
        // overload, chosen by the argument's compile-time type.
        injectBaseScreen(target);
    }

    /**
     * Builds ApmMetrics on demand. It holds only the component and keeps no cache; the caching is
     * done by the DoubleCheck holder each screen wraps around it.
     */
    public static final class ApmFactory<T> implements dagger.internal.Provider<T> {
        public final AppComponentImpl appComponent;

        /**
         * Stores the component whose apm dependency provider every get() call reads.
         */
        public ApmFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Runs when a screen's lazy apm holder is first read, not at injection time, so the apm
         * dependency is fetched at that later moment.
         */
        @Override
        public final T get() {
            // The cast to T is unchecked. get() always returns an ApmMetrics, so it only works
            // where T is a type that ApmMetrics satisfies.
            return (T) new ru.melvilor.dmbonus.basepresentation.apm.ApmMetrics(this.appComponent.apmDependencyProvider.get());
        }
    }

    /**
     * Stores the component and the builder and makes the one ApmFactory that every screen's lazy
     * apm holder wraps. The inject methods read these final fields, so they can only run on a
     * constructed instance.
     */
    public FragmentInjectorImpl(AppComponentImpl appComponent, ApplicationComponent activityRetainedComponent, ActivityCImpl hiltBuilder) {
        this.appComponent = appComponent;
        this.hiltBuilder = hiltBuilder;
        this.apmFactory = new ApmFactory(appComponent);
    }
}
