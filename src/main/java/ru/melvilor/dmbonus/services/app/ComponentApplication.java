/*
 * Serves as the base for the app's Application class, owning Hilt's application component manager
 * and injecting the app's fields at startup. The manager is built with an anonymous supplier that
 * creates AppComponentImpl from a fixed list of module instances, and the manager holds on to the
 * component it gets back. componentManager and generatedComponent both go through that one
 * manager, so every caller reaches the same component. onCreate asks for the component, injects
 * the running instance once, and only then lets the parent class start.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.bonus.cumulativediscount.delegate.di.CumulativeDiscountDiModule;
import ru.melvilor.dmbonus.DefaultIntConstants;
import ru.melvilor.dmbonus.analytics.galvenor.di.GalvenorModule;
import ru.melvilor.dmbonus.analytics2.di.AnalyticsDiModule;
import ru.melvilor.dmbonus.analytics2.reporters.app.Reporters;
import ru.melvilor.dmbonus.analytics2.reporters.catalog.CatalogPlaceholder;
import ru.melvilor.dmbonus.analytics2.reporters.loyalty.LoyaltyPlaceholder;
import ru.melvilor.dmbonus.analytics2.reporters.profile.ProfileStub;
import ru.melvilor.dmbonus.analytics2.reporters.promo.PromoHolder;
import ru.melvilor.dmbonus.analytics2.reporters.push.PushHolder;
import ru.melvilor.dmbonus.analytics2.reporters.scanner.ScannerEvents;
import ru.melvilor.dmbonus.analytics2.reporters.zoo.ZooConstants;
import ru.melvilor.dmbonus.breadcrumbs.impl.di.BreadcrumbsDiModule;
import ru.melvilor.dmbonus.data.address.local.AddressLocalPlaceholder;
import ru.melvilor.dmbonus.data.productsearch.history.SearchHistoryConstants;
import ru.melvilor.dmbonus.data.push.PushConstants;
import ru.melvilor.dmbonus.db.DatabaseMarker;
import ru.melvilor.dmbonus.di.module.AppModule;
import ru.melvilor.dmbonus.domain.basket.BasketPlaceholder;
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerConstants;
import ru.melvilor.dmbonus.mainpage.network.blocks.BlocksEndpoints;
import ru.melvilor.dmbonus.mainpage.network.shortcuts.ShortcutsEndpoints;
import ru.melvilor.dmbonus.network.OkHttpClientModule;
import ru.melvilor.dmbonus.network.RetrofitModule;
import ru.melvilor.dmbonus.network.acts.ActsApiModule;
import ru.melvilor.dmbonus.network.carts.v2.CartsApiModule;
import ru.melvilor.dmbonus.network.carts.v4.CartsApiV4Module;
import ru.melvilor.dmbonus.network.category.CategoryApiModule;
import ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApiModule;
import ru.melvilor.dmbonus.network.cheque.ChequeApiModule;
import ru.melvilor.dmbonus.network.configs.di.ConfigsApiModule;
import ru.melvilor.dmbonus.network.cumulativediscount.CumulativeDiscountApiModule;
import ru.melvilor.dmbonus.network.delivery.DeliveryApiModule;
import ru.melvilor.dmbonus.network.feedback.FeedbackApiModule;
import ru.melvilor.dmbonus.network.locations.LocationsApiModule;
import ru.melvilor.dmbonus.network.media.MediaApiModule;
import ru.melvilor.dmbonus.network.misc.MiscApiModule;
import ru.melvilor.dmbonus.network.offers.OffersApiModule;
import ru.melvilor.dmbonus.network.orders.OrdersApiModule;
import ru.melvilor.dmbonus.network.pages.PagesApiModule;
import ru.melvilor.dmbonus.network.payment.PaymentApiModule;
import ru.melvilor.dmbonus.network.products.ProductsApiModule;
import ru.melvilor.dmbonus.network.recommendation.RecommendationApiModule;
import ru.melvilor.dmbonus.network.requiredaddress.RequiredAddressApiModule;
import ru.melvilor.dmbonus.network.seosubstitutions.SeoSubstitutionsModule;
import ru.melvilor.dmbonus.network.serverstatus.ServerStatusApiModule;
import ru.melvilor.dmbonus.network.shop.ShopApiModule;
import ru.melvilor.dmbonus.network.slots.SlotsApiModule;
import ru.melvilor.dmbonus.network.stories.StoriesApiModule;
import ru.melvilor.dmbonus.network.suggestions.SuggestionsApiModule;
import ru.melvilor.dmbonus.network.thresholddelivery.ThresholdDeliveryApiModule;
import ru.melvilor.dmbonus.network.token.TokenApiModule;
import ru.melvilor.dmbonus.network.trackers.TrackersApiModule;
import ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApiModule;
import ru.melvilor.dmbonus.network.ui.UiApiModule;
import ru.melvilor.dmbonus.network.users.UsersApiModule;
import ru.melvilor.dmbonus.network.zoodomaintransition.ZooDomainTransitionApiModule;
import ru.melvilor.dmbonus.reviews.di.ReviewsDiModule;
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApiModule;
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarModule;

public abstract class ComponentApplication extends MainApplication implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Set on the first onCreate so that a repeated call does not inject a second time.
     */
    public boolean injected = false;

    /**
     * Created while the instance is being constructed, but the supplier below is not called until
     * the component is first requested; the manager then keeps the result for later calls.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManagerImpl = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public final AppComponentImpl get() {
            // Arguments are positional and must line up with the AppComponentImpl constructor, so
            // adding or removing a module means changing both. Most modules are new instances,
            // while a few are passed as their INSTANCE singletons. ApplicationContextModule
            // receives this application, which gives bindings access to its context.
            return new AppComponentImpl(new ActsApiModule(), new AnalyticsDiModule(), new Reporters(), new dagger.hilt.android.internal.modules.ApplicationContextModule(ComponentApplication.this), new BlocksEndpoints(), new BreadcrumbsDiModule(), new CartsApiModule(), new CartsApiV4Module(), new CatalogPlaceholder(), new CategoryApiModule(), new CheckoutProductsApiModule(), new ChequeApiModule(), new ConfigsApiModule(), new CumulativeDiscountApiModule(), new CumulativeDiscountDiModule(), new DatabaseMarker(), new DeliveryApiModule(), new AppModule(), new BasketPlaceholder(), new FeedbackApiModule(), new AddressLocalPlaceholder(), new LocationsApiModule(), new LoyaltyPlaceholder(), new MediaApiModule(), new GalvenorModule(), new MiscApiModule(), new OffersApiModule(), new OkHttpClientModule(), new OrdersApiModule(), new PagesApiModule(), new PaymentApiModule(), SearchHistoryConstants.INSTANCE, new ProductsApiModule(), new ProfileStub(), new PromoHolder(), new PushHolder(), PushConstants.INSTANCE, new RecommendationApiModule(), new RequiredAddressApiModule(), new RetrofitModule(), new ReviewsDiModule(), new ScannerEvents(), new SeoSubstitutionsModule(), new ServerStatusApiModule(), new ServicesApiModule(), new AppPlaceholder(), new ShopApiModule(), new ShortcutsEndpoints(), new SlotsApiModule(), new SnackbarModule(), new StoriesApiModule(), new SuggestionsApiModule(), new ThresholdDeliveryApiModule(), new TokenApiModule(), new TrackersApiModule(), new TriggerCommunicationApiModule(), TriggerConstants.INSTANCE, new UiApiModule(), new UsersApiModule(), DefaultIntConstants.INSTANCE, new ZooConstants(), new ZooDomainTransitionApiModule());
        }
    });

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // Returns the manager itself rather than the component it builds.
        return componentManagerImpl;
    }
    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so whichever caller comes first here, onCreate or any other,
        // triggers building the whole AppComponentImpl.
        return componentManagerImpl.generatedComponent();
    }
    @Override
    public void onCreate() {
    // Injection happens before super.onCreate so App's fields are filled before MainApplication's
    // startup code runs. The flag is set before inject, and the casts require the component to be
    // an AppInjector and this instance to be an App, otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((AppInjector) componentManagerImpl.generatedComponent()).inject((App) this);
    }
    // Runs on every call, whether or not injection happened this time.
    super.onCreate();
  }

}
