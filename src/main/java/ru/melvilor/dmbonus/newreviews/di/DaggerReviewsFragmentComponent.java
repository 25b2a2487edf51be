/*
 * Builds the object graph for the all-reviews screen as a Dagger component whose every dependency
 * is pulled from a single FeatureReviewsDepsProvider. A caller goes through factory().create(...)
 * to get a ReviewsFragmentComponentImpl, then calls inject on an AllReviewsFragment, which fills
 * the fragment's fields and hands it a ViewModelFactory. That factory reaches AllReviewsViewModel
 * only through one shared SwitchingProvider, which assembles the view model and its delegates on
 * each get(). Nothing is cached: every helper method builds fresh objects per call, and every
 * value from the deps provider is null-checked with Preconditions.checkNotNullFromComponent before
 * use.
 */
package ru.melvilor.dmbonus.newreviews.di;

import dagger.internal.Preconditions;
import androidx.compose.foundation.lazy.layout.m;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.ads.s22;
import com.google.common.collect.j0;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType;
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.core.ViewModelFactory;
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.basket.BasketRepository;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.cart.ProductBasketStatusForSizeInteractor;
import ru.melvilor.dmbonus.domain.cart.ProductBasketStatusInteractor;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductInteractor;
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductRepository;
import ru.melvilor.dmbonus.domain.repository.CartCheckoutRepository;
import ru.melvilor.dmbonus.domain.repository.CartRepository;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor;
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerCommunicationInteractor;
import ru.melvilor.dmbonus.erroranalytics.ExceptionsProcessor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.delegates.NewReviewDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.ReviewsMediaCarouselDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsFragment;
import ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsViewModel;
import ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsViewModel_Factory;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.triggercommunication.TriggerDisplayLogicDelegate;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * The suppressions cover the unchecked cast in SwitchingProvider.get and the raw-typed provider
 * map, plus Kotlin-internal warnings on the referenced types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerReviewsFragmentComponent {
  // Private and empty, so the class is never instantiated; factory() is its only entry point.
  private DaggerReviewsFragmentComponent() {
  }

  
  // Returns a new, stateless Factory on each call, so callers may keep or discard it freely.
  public static ReviewsFragmentComponent.Factory factory() {return new Factory();}

  // Holds no state; create is the only way to obtain a ReviewsFragmentComponentImpl, since that
  // class's constructor is private.
  public static final class Factory implements ReviewsFragmentComponent.Factory {
    private Factory() {
    }

    @Override
    public ReviewsFragmentComponent create(FeatureReviewsDepsProvider featureReviewsDepsProvider
        ) {
      // Fails fast with a NullPointerException on a null deps provider, because every later lookup
      // dereferences it.
      Objects.requireNonNull(featureReviewsDepsProvider);
      return new ReviewsFragmentComponentImpl(featureReviewsDepsProvider);
    }
  }

  
  // One instance serves one injection scope; it keeps only the deps provider and the view-model
  // provider, so repeated inject calls produce fresh dependency objects each time.
  public static final class ReviewsFragmentComponentImpl implements ReviewsFragmentComponent {
    private final FeatureReviewsDepsProvider featureReviewsDepsProvider;

    /**
     * Set by a field initializer, which runs before the constructor body, so initialize() already
     * sees a non-null reference to pass into SwitchingProvider.
     */
    private final ReviewsFragmentComponentImpl reviewsFragmentComponentImpl = this;

    /**
     * Assigned once in initialize() and then shared by every map and ViewModelFactory built later,
     * so all of them resolve through the same SwitchingProvider.
     */
    private Provider<AllReviewsViewModel> allReviewsViewModelProvider;

    private ReviewsFragmentComponentImpl(FeatureReviewsDepsProvider featureReviewsDepsProviderParam
        ) {
      this.featureReviewsDepsProvider = featureReviewsDepsProviderParam;
      // Must run after the deps-provider field is assigned, because the SwitchingProvider later
      // reads that field through this component.
      initialize(featureReviewsDepsProviderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeatureReviewsDepsProvider featureReviewsDepsProviderParam) {
      // Id 0 selects the AllReviewsViewModel branch in SwitchingProvider.get; the id and the T
      // type here must match, or the unchecked cast fails where the value is used.
      this.allReviewsViewModelProvider = new SwitchingProvider<>(reviewsFragmentComponentImpl, 0);
    }

    /**
     * The only public member beyond the factory; it delegates to the private injector and discards
     * the returned fragment.
     */
    @Override
    public void inject(AllReviewsFragment allReviewsFragment) {
      injectAllReviewsFragment(allReviewsFragment);
    }

    /**
     * Assigns fields in a fixed order: bottomNavigationDelegate first, then the four
     * analytics/tracker values fetched directly, and finally dependencyProvider and
     * viewModelFactory, which each build new object trees.
     */
    private AllReviewsFragment injectAllReviewsFragment(AllReviewsFragment instance) {
      instance.bottomNavigationDelegate = bottomNavigationDelegate();
      Analytics analytics = featureReviewsDepsProvider.provideAnalytics();
      // Throws a NullPointerException if the deps provider returns null, before the fragment field
      // is touched, so a failed injection leaves later fields unset.
      Preconditions.checkNotNullFromComponent(analytics);
      instance.analytics = analytics;
      ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter screenViewAnalytics = featureReviewsDepsProvider.provideScreenViewAnalytics();
      Preconditions.checkNotNullFromComponent(screenViewAnalytics);
      instance.screenViewAnalytics = screenViewAnalytics;
      TrackerType trackerType = featureReviewsDepsProvider.provideTrackerType();
      Preconditions.checkNotNullFromComponent(trackerType);
      instance.trackerType = trackerType;
      ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter triggerScreenViewAnalytics = featureReviewsDepsProvider.provideTriggerScreenViewAnalytics();
      Preconditions.checkNotNullFromComponent(triggerScreenViewAnalytics);
      instance.triggerScreenViewAnalytics = triggerScreenViewAnalytics;
      // Builds a PresentationDependencies separate from the one given to the view model in
      // injectAllReviewsViewModel, so the fragment and its view model hold different
      // TriggerDisplayLogicDelegate instances.
      instance.dependencyProvider = dependencyProvider();
      // A new ViewModelFactory per injection, yet it wraps the shared allReviewsViewModelProvider,
      // so view models are still created lazily by SwitchingProvider.
      instance.viewModelFactory = viewModelFactory();
      return instance;
    }

    /**
     * Produces the class-to-provider map consumed by ViewModelFactory; only AllReviewsViewModel is
     * registered, so requests for other view-model classes have no entry here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Copied to a local so that the m.a call and the array below use the same reference.
      Provider<AllReviewsViewModel> allReviewsViewModelProvider = this.allReviewsViewModelProvider;
      m.a(AllReviewsViewModel.class, allReviewsViewModelProvider);
      // The array holds the single key/value pair, key first, matching the count of 1 passed
      // alongside it.
      return j0.g(1, new Object[]{AllReviewsViewModel.class, allReviewsViewModelProvider}, null);
    }

    /**
     * Called once per fragment injection; each result owns its own map instance.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Not cached: one view-model build calls this three times (directly, via newReviewDelegate,
     * and via reviewsMediaCarouselDelegate), yielding three separate mappers.
     */
    private NewReviewsMapper newReviewsMapper() {
      ResourceManager resManager = featureReviewsDepsProvider.provideResManager();
      Preconditions.checkNotNullFromComponent(resManager);
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      return new NewReviewsMapper(resManager, feature);
    }

    /**
     * Used only by newReviewDelegate; fetches the repository and exceptions processor fresh on
     * each call.
     */
    private IsPurchasedProductInteractor isPurchasedProductInteractor() {
      IsPurchasedProductRepository purchasedProductRepository = featureReviewsDepsProvider.provideIsPurchasedProductRepository();
      Preconditions.checkNotNullFromComponent(purchasedProductRepository);
      ExceptionsProcessor exceptionsProcessor = featureReviewsDepsProvider.provideExceptionsProcessor();
      Preconditions.checkNotNullFromComponent(exceptionsProcessor);
      return new IsPurchasedProductInteractor(purchasedProductRepository, exceptionsProcessor);
    }

    /**
     * Unlike getProductBasketStatusInteractor below, it takes no CartCheckoutRepository, only the
     * cart and user repositories.
     */
    private ProductBasketStatusForSizeInteractor getProductBasketStatusForSizeInteractor(
        ) {
      CartRepository cartRepository = featureReviewsDepsProvider.provideCartRepository();
      Preconditions.checkNotNullFromComponent(cartRepository);
      UserSelfRepository userRepository = featureReviewsDepsProvider.provideUserRepository();
      Preconditions.checkNotNullFromComponent(userRepository);
      return new ProductBasketStatusForSizeInteractor(cartRepository, userRepository);
    }

    /**
     * Fetches the cart and user repositories again rather than sharing the ones from the size
     * variant, so getBasketStatusInteractor queries each of them twice.
     */
    private ProductBasketStatusInteractor getProductBasketStatusInteractor() {
      CartRepository cartRepository = featureReviewsDepsProvider.provideCartRepository();
      Preconditions.checkNotNullFromComponent(cartRepository);
      CartCheckoutRepository cartCheckoutRepository = featureReviewsDepsProvider.provideCartCheckoutRepository();
      Preconditions.checkNotNullFromComponent(cartCheckoutRepository);
      UserSelfRepository userRepository = featureReviewsDepsProvider.provideUserRepository();
      Preconditions.checkNotNullFromComponent(userRepository);
      return new ProductBasketStatusInteractor(cartRepository, cartCheckoutRepository, userRepository);
    }

    /**
     * Assembles the basket-status calculator from feature flags, both basket-status interactors
     * and the basket repository; the interactors are built before the basket repository is
     * fetched, so their null checks fail first.
     */
    private GoodBasketStatusCalculator getBasketStatusInteractor() {
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      ProductBasketStatusInteractor productBasketStatusInteractor = getProductBasketStatusInteractor();
      ProductBasketStatusForSizeInteractor productBasketStatusForSizeInteractor = getProductBasketStatusForSizeInteractor();
      BasketRepository basketRepository = featureReviewsDepsProvider.provideBasketRepository();
      Preconditions.checkNotNullFromComponent(basketRepository);
      // A new s22 is created for every GoodBasketStatusCalculator.
      return new GoodBasketStatusCalculator(feature, productBasketStatusInteractor, productBasketStatusForSizeInteractor, basketRepository, new s22());
    }

    /**
     * Gathers ten collaborators, three of them built here (mapper and purchase interactor) rather
     * than fetched; the constructor argument order must match NewReviewDelegate's signature
     * exactly.
     */
    private NewReviewDelegate newReviewDelegate() {
      Navigator nav = featureReviewsDepsProvider.provideNav();
      Preconditions.checkNotNullFromComponent(nav);
      ReviewInteractor newReviewInteractor = featureReviewsDepsProvider.provideNewReviewInteractor();
      Preconditions.checkNotNullFromComponent(newReviewInteractor);
      AuthStateInteractor authStateInteractor = featureReviewsDepsProvider.provideAuthStateInteractor();
      Preconditions.checkNotNullFromComponent(authStateInteractor);
      UserSelfRepository userRepository = featureReviewsDepsProvider.provideUserRepository();
      Preconditions.checkNotNullFromComponent(userRepository);
      NewReviewsMapper mapper = newReviewsMapper();
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate = featureReviewsDepsProvider.provideGeneralExceptionHandlerDelegate();
      Preconditions.checkNotNullFromComponent(generalExceptionHandlerDelegate);
      Analytics analytics = featureReviewsDepsProvider.provideAnalytics();
      Preconditions.checkNotNullFromComponent(analytics);
      // Builds a new IsPurchasedProductInteractor per delegate, so purchase checks are not shared
      // with any other object in this graph.
      IsPurchasedProductInteractor purchasedProductInteractor = isPurchasedProductInteractor();
      ResourceManager resManager = featureReviewsDepsProvider.provideResManager();
      Preconditions.checkNotNullFromComponent(resManager);
      ReviewUpdatedInteractor reviewUpdatedInteractor = featureReviewsDepsProvider.provideReviewUpdatedInteractor();
      Preconditions.checkNotNullFromComponent(reviewUpdatedInteractor);
      return new NewReviewDelegate(nav, newReviewInteractor, authStateInteractor, userRepository, mapper, generalExceptionHandlerDelegate, analytics, purchasedProductInteractor, resManager, reviewUpdatedInteractor);
    }

    /**
     * Built only through dependencyProvider, so each PresentationDependencies gets its own
     * TriggerDisplayLogicDelegate.
     */
    private TriggerDisplayLogicDelegate triggerDisplayLogicDelegate() {
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      TriggerCommunicationInteractor triggerCommunicationInteractor = featureReviewsDepsProvider.provideTriggerCommunicationInteractor();
      Preconditions.checkNotNullFromComponent(triggerCommunicationInteractor);
      Navigator nav = featureReviewsDepsProvider.provideNav();
      Preconditions.checkNotNullFromComponent(nav);
      Exchanger exchanger = featureReviewsDepsProvider.provideExchanger();
      Preconditions.checkNotNullFromComponent(exchanger);
      AppPreferences dmPreferences = featureReviewsDepsProvider.provideDmPreferences();
      Preconditions.checkNotNullFromComponent(dmPreferences);
      return new TriggerDisplayLogicDelegate(feature, triggerCommunicationInteractor, nav, exchanger, dmPreferences);
    }

    /**
     * Fetches feature flags before building the trigger delegate, so a null flags object is
     * reported ahead of any trigger dependency.
     */
    private PresentationDependencies dependencyProvider() {
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      TriggerDisplayLogicDelegate triggerDisplayLogicDelegate = triggerDisplayLogicDelegate();
      return new PresentationDependencies(feature, triggerDisplayLogicDelegate);
    }

    /**
     * Runs after AllReviewsViewModel_Factory.newInstance has returned, so dependencyProvider is
     * not set by this component while the view model's constructor runs.
     */
    private AllReviewsViewModel injectAllReviewsViewModel(AllReviewsViewModel instance) {
      instance.dependencyProvider = dependencyProvider();
      return instance;
    }

    /**
     * Gets its own NewReviewsMapper instead of the one passed to the view model, and repeats the
     * interactor, navigator and flag lookups.
     */
    private ReviewsMediaCarouselDelegate reviewsMediaCarouselDelegate() {
      NewReviewsMapper mapper = newReviewsMapper();
      ReviewInteractor newReviewInteractor = featureReviewsDepsProvider.provideNewReviewInteractor();
      Preconditions.checkNotNullFromComponent(newReviewInteractor);
      Navigator nav = featureReviewsDepsProvider.provideNav();
      Preconditions.checkNotNullFromComponent(nav);
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      return new ReviewsMediaCarouselDelegate(mapper, newReviewInteractor, nav, feature);
    }

    /**
     * Wraps the feature flags in a CartFeatureFlags; its only use is as the last constructor
     * argument of AllReviewsViewModel.
     */
    private CartFeatureFlags isMinOrderQuantityEnabledInteractor() {
      FeatureFlags feature = featureReviewsDepsProvider.provideFeature();
      Preconditions.checkNotNullFromComponent(feature);
      return new CartFeatureFlags(feature);
    }

    /**
     * Creates a new BottomNavigationDelegate per injected fragment.
     */
    private BottomNavigationDelegate bottomNavigationDelegate() {
      Navigator nav = featureReviewsDepsProvider.provideNav();
      Preconditions.checkNotNullFromComponent(nav);
      return new BottomNavigationDelegate(nav);
    }

    /**
     * One provider class for all ids; get() dispatches on id and builds a fresh object on every
     * call, with no memoisation.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final ReviewsFragmentComponentImpl reviewsFragmentComponentImpl;

      /**
       * Fixed at construction; only 0 is handled, and any other value makes get() throw.
       */
      private final int id;

      public SwitchingProvider(ReviewsFragmentComponentImpl reviewsFragmentComponentImpl, int id) {
        this.reviewsFragmentComponentImpl = reviewsFragmentComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Falling through to default means a SwitchingProvider was created with an id that has no
        // branch.
        switch (id) {
          // Fetches and null-checks nineteen direct inputs, in constructor-argument order, then
          // adds the flags wrapper as the twentieth argument.
          case 0: { // ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsViewModel 
          FeatureReviewsDepsProvider depsProvider = reviewsFragmentComponentImpl.featureReviewsDepsProvider;
          Navigator nav = depsProvider.provideNav();
          Preconditions.checkNotNullFromComponent(nav);
          ReviewInteractor newReviewInteractor = depsProvider.provideNewReviewInteractor();
          Preconditions.checkNotNullFromComponent(newReviewInteractor);
          GoodsDelegate goodsDelegateBase = depsProvider.provideGoodsDelegateBase();
          Preconditions.checkNotNullFromComponent(goodsDelegateBase);
          // The first of three independent NewReviewsMapper instances built for one view model.
          NewReviewsMapper mapper = reviewsFragmentComponentImpl.newReviewsMapper();
          Exchanger exchanger = depsProvider.provideExchanger();
          Preconditions.checkNotNullFromComponent(exchanger);
          // Each get() call builds a new NewReviewDelegate with its own mapper and purchase
          // interactor.
          NewReviewDelegate newReviewDelegate = reviewsFragmentComponentImpl.newReviewDelegate();
          ReviewsMediaCarouselDelegate reviewsMediaCarouselDelegate = reviewsFragmentComponentImpl.reviewsMediaCarouselDelegate();
          ProductCardInteractor productCardInteractor = depsProvider.provideProductCardInteractor();
          Preconditions.checkNotNullFromComponent(productCardInteractor);
          Analytics analytics = depsProvider.provideAnalytics();
          Preconditions.checkNotNullFromComponent(analytics);
          ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter reviewsAnalytics = depsProvider.provideReviewsAnalytics();
          Preconditions.checkNotNullFromComponent(reviewsAnalytics);
          ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter profileAnalytics = depsProvider.provideProfileAnalytics();
          Preconditions.checkNotNullFromComponent(profileAnalytics);
          GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate = depsProvider.provideGeneralExceptionHandlerDelegate();
          Preconditions.checkNotNullFromComponent(generalExceptionHandlerDelegate);
          ResourceManager resManager = depsProvider.provideResManager();
          Preconditions.checkNotNullFromComponent(resManager);
          DeepDiscountInteractor deepDiscountInteractor = depsProvider.provideDeepDiscountInteractor();
          Preconditions.checkNotNullFromComponent(deepDiscountInteractor);
          ReviewUpdatedInteractor reviewUpdatedInteractor = depsProvider.provideReviewUpdatedInteractor();
          Preconditions.checkNotNullFromComponent(reviewUpdatedInteractor);
          BasketListFacade basketListInteractor = depsProvider.provideBasketListInteractor();
          Preconditions.checkNotNullFromComponent(basketListInteractor);
          FeatureFlags feature = depsProvider.provideFeature();
          Preconditions.checkNotNullFromComponent(feature);
          // Builds the whole basket-status chain, including both basket-status interactors, anew
          // for each view model.
          GoodBasketStatusCalculator basketStatusInteractor = reviewsFragmentComponentImpl.getBasketStatusInteractor();
          ProductDelegateParamsMapper productDelegateModelMapper = depsProvider.provideProductDelegateModelMapper();
          Preconditions.checkNotNullFromComponent(productDelegateModelMapper);
          // The view model is constructed first and then receives dependencyProvider through field
          // injection; the cast to T is unchecked and relies on id 0 being paired with
          // AllReviewsViewModel.
          return (T) reviewsFragmentComponentImpl.injectAllReviewsViewModel(AllReviewsViewModel_Factory.newInstance(nav, newReviewInteractor, goodsDelegateBase, mapper, exchanger, newReviewDelegate, reviewsMediaCarouselDelegate, productCardInteractor, analytics, reviewsAnalytics, profileAnalytics, generalExceptionHandlerDelegate, resManager, deepDiscountInteractor, reviewUpdatedInteractor, basketListInteractor, feature, basketStatusInteractor, productDelegateModelMapper, reviewsFragmentComponentImpl.isMinOrderQuantityEnabledInteractor()));
          }

          // The AssertionError carries the unmatched id, so the failing registration can be read
          // from the message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
