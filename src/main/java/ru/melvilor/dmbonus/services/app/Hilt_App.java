/*
 * Application base that owns the application-level dependency component. A manager built at field
 * initialization holds a supplier that, when the manager asks for it, constructs the component
 * from an application context module plus one new instance of each listed module. onCreate fetches
 * that component, casts it to the injector for App, injects the concrete application's members,
 * and only then calls the superclass onCreate, so BaseApp setup runs after injection.
 * componentManager and generatedComponent both go through the same manager.
 */
package ru.melvilor.dmbonus.services.app;

import androidx.appcompat.app.i0;
import androidx.media3.extractor.e0;

import cloud.galvenor.mobile_sdk.t0;

import com.google.android.gms.internal.ads.dr0;
import com.google.android.gms.internal.ads.f22;
import com.google.android.gms.internal.ads.l80;
import com.google.android.gms.internal.ads.m8;
import com.google.android.gms.internal.ads.nx0;
import com.google.android.gms.internal.ads.p51;
import com.google.android.gms.internal.ads.ty0;
import com.google.android.gms.internal.ads.ux0;
import com.google.android.gms.internal.ads.x11;
import com.google.android.gms.internal.ads.zo0;
import com.google.android.gms.measurement.internal.l0;
import com.google.android.gms.measurement.internal.m0;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import di.DataModule;
import di.RepositoryModule;

import ru.melvilor.dmbonus.UtilsModule;
import ru.melvilor.dmbonus.analytics2.reporters.app.AppAnalyticsModule;
import ru.melvilor.dmbonus.analytics2.reporters.catalog.CatalogAnalyticsModule;
import ru.melvilor.dmbonus.analytics2.reporters.promo.PromoAnalyticsModule;
import ru.melvilor.dmbonus.analytics2.reporters.push.PushAnalyticsModule;
import ru.melvilor.dmbonus.buildconfig.BuildConfigModule;
import ru.melvilor.dmbonus.data.address.local.LocalAddressModule;
import ru.melvilor.dmbonus.di.module.DependenciesModule;
import ru.melvilor.dmbonus.domain.basket.DomainBasketModule;
import ru.melvilor.dmbonus.model.converter.ModelConverterModule;
import ru.melvilor.dmbonus.network.OkHttpClientModule;
import ru.melvilor.dmbonus.network.RetrofitModule;
import ru.melvilor.dmbonus.network.acts.ActsApiModule;
import ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiModule;
import ru.melvilor.dmbonus.network.carts.CartsApiModule;
import ru.melvilor.dmbonus.network.carts.v3.CartsApiV3Module;
import ru.melvilor.dmbonus.network.category.CategoryApiModule;
import ru.melvilor.dmbonus.network.chat.ChatApiModule;
import ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApiModule;
import ru.melvilor.dmbonus.network.cheque.ChequeApiModule;
import ru.melvilor.dmbonus.network.configs.di.ConfigsApiModule;
import ru.melvilor.dmbonus.network.cumulativediscount.CumulativeDiscountApiModule;
import ru.melvilor.dmbonus.network.delivery.DeliveryApiModule;
import ru.melvilor.dmbonus.network.favoritescategories.FavoritesCategoriesApiModule;
import ru.melvilor.dmbonus.network.feedback.FeedbackApiModule;
import ru.melvilor.dmbonus.network.locations.LocationsApiModule;
import ru.melvilor.dmbonus.network.loyalty.LoyaltyCardApiModule;
import ru.melvilor.dmbonus.network.media.MediaApiModule;
import ru.melvilor.dmbonus.network.misc.MiscApiModule;
import ru.melvilor.dmbonus.network.offers.OffersApiModule;
import ru.melvilor.dmbonus.network.orders.OrdersApiModule;
import ru.melvilor.dmbonus.network.pages.PagesApiModule;
import ru.melvilor.dmbonus.network.payment.PaymentApiModule;
import ru.melvilor.dmbonus.network.petprofile.di.PetProfileModule;
import ru.melvilor.dmbonus.network.products.ProductsApiModule;
import ru.melvilor.dmbonus.network.promotions.PromotionsApiModule;
import ru.melvilor.dmbonus.network.raffle.di.RaffleApiModule;
import ru.melvilor.dmbonus.network.raffle_battlepass.RaffleBattlePassApiModule;
import ru.melvilor.dmbonus.network.recommendation.RecommendationApiModule;
import ru.melvilor.dmbonus.network.requiredaddress.RequiredAddressApiModule;
import ru.melvilor.dmbonus.network.reviews.ReviewsApiModule;
import ru.melvilor.dmbonus.network.reviews3.Reviews3ApiModule;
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
import ru.melvilor.dmbonus.productsearch.di.SearchModule;
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApiModule;
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2Module;
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarModule;
import ru.melvilor.dmbonus.uikit.theme.ThemeModule;
import ru.melvilor.dmbonus.unavailabilityscreen.di.UnavailabilityScreenModule;
import ru.melvilor.dmbonus.ux.feedback.catalog.CatalogFeedbackModule;

/**
 * Abstract because App extends it; the cast in onCreate assumes the running instance is an App.
 */
public abstract class Hilt_App extends BaseApp implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    // Builds the application component from a fresh instance of every module
    public final ApplicationComponentManager hiltManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            // Hilt_App.this is needed because a plain this here would be the anonymous supplier
            // rather than the application, and the module needs the application as its context.
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_App.this);
            // Arguments are positional, so their number and order must match the AppComponent
            // constructor's parameter list exactly; adding, removing or reordering a module here
            // has to be mirrored there. Each call creates a fresh set of module instances.
            return new AppComponent(
                    new ActsApiModule(),
                    new androidx.appcompat.d_2(),
                    new com.edmodo.rangebar.c_2(),
                    new AppAnalyticsModule(),
                    applicationContextModule,
                    new m8(),
                    new BonusCardsApiModule(),
                    new BuildConfigModule(),
                    new CartsApiModule(),
                    new CartsApiV3Module(),
                    new CatalogAnalyticsModule(),
                    new CatalogFeedbackModule(),
                    new CategoryApiModule(),
                    new ChatApiModule(),
                    new CheckoutProductsApiModule(),
                    new ChequeApiModule(),
                    new ConfigsApiModule(),
                    new CumulativeDiscountApiModule(),
                    new l0(),
                    new x11(),
                    new DataModule(),
                    new DeliveryApiModule(),
                    new dr0(),
                    new DependenciesModule(),
                    new DomainBasketModule(),
                    new zo0(),
                    new com.bumptech.glide.load.data.mediastore.a_2(),
                    new com.coremedia.iso.c_2(),
                    new FavoritesCategoriesApiModule(),
                    new FeedbackApiModule(),
                    new f22(),
                    new LocalAddressModule(),
                    new LocationsApiModule(),
                    new p51(),
                    new LoyaltyCardApiModule(),
                    new MediaApiModule(),
                    new androidx.appcompat.b_2(),
                    new MiscApiModule(),
                    new ModelConverterModule(),
                    new m0(),
                    new OffersApiModule(),
                    new OkHttpClientModule(),
                    new e0(),
                    new OrdersApiModule(),
                    new PagesApiModule(),
                    new PaymentApiModule(),
                    new PetProfileModule(),
                    new nx0(),
                    new ProductsApiModule(),
                    new androidx.camera.view.m(),
                    new PromoAnalyticsModule(),
                    new PromotionsApiModule(),
                    new PushAnalyticsModule(),
                    new ty0(),
                    new RaffleApiModule(),
                    new RaffleBattlePassApiModule(),
                    new RecommendationApiModule(),
                    new RepositoryModule(),
                    new RequiredAddressApiModule(),
                    new RetrofitModule(),
                    new l80(),
                    new Reviews3ApiModule(),
                    new ReviewsApiModule(),
                    new t0(),
                    new i0(),
                    new SearchModule(),
                    new ServerStatusApiModule(),
                    new ServicesApiModule(),
                    new ServicesApiV2Module(),
                    new ServicesAppModule(),
                    new ShopApiModule(),
                    new SlotsApiModule(),
                    new SnackbarModule(),
                    new StoriesApiModule(),
                    new SuggestionsApiModule(),
                    new ThemeModule(),
                    new ThresholdDeliveryApiModule(),
                    new TokenApiModule(),
                    new TrackersApiModule(),
                    new TriggerCommunicationApiModule(),
                    new ux0(),
                    new UiApiModule(),
                    new UnavailabilityScreenModule(),
                    new UsersApiModule(),
                    new UtilsModule(),
                    new androidx.compose.ui.layout.g_2(),
                    new androidx.cardview.a_2());
        }
    });

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // Unlike the activity and service bases there is no lazy creation here, because the
        // manager is already built together with the object.
        return hiltManager;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which invokes the supplier above to build the component and
        // reuses that result on later calls.
        return hiltManager.generatedComponent();
    }

    /**
     * A plain non-volatile flag is enough because it is only read and written in onCreate, which
     * the platform calls on the main thread.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag is set before injecting, so if inject throws, a later onCreate on the same
        // instance will not retry it.
        if (!injected) {
            injected = true;
            // The cast succeeds only if the generated component implements AppInjector; since
            // generatedComponent returns Object, a mismatch shows up as a ClassCastException at
            // startup.
            AppInjector appInjector = ((AppInjector) generatedComponent());
            App uncheckedThis =
                    ((App) this);
            // Fills App's injected members from the component; this has to come before
            // super.onCreate so BaseApp's startup code sees them already set.
            appInjector.inject(uncheckedThis);
        }
        // Runs the base application's setup after injection; moving this call above the injection
        // block would let BaseApp code run while the injected fields are still unset.
        super.onCreate();
    }
}
