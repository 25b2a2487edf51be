/*
 * Supplies NewReviewDelegate to Dagger from ten providers covering navigation, reviews, auth
 * state, the user repository, the reviews mapper, exception handling, analytics, purchased-product
 * checks, resources and review-update notices. Building the factory, through the constructor or
 * create, only stores the providers. get resolves all ten and passes the values to newInstance,
 * which calls the delegate's constructor. newInstance is the direct path for callers that already
 * hold every dependency and need no providers.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductInteractor;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link NewReviewDelegate}.
 */
public final class NewReviewDelegate_Factory implements Factory<NewReviewDelegate> {
  /**
   * One provider per constructor parameter of NewReviewDelegate, kept in the same order that
   * newInstance takes them.
   */
  private final Provider<Navigator> navProvider;

  private final Provider<ReviewInteractor> reviewsInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  private final Provider<NewReviewsMapper> newReviewsMapperProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<IsPurchasedProductInteractor> isPurchasedProductInteractorProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider;

  /**
   * Stores the ten providers without calling them, so building the factory forces no dependency to
   * be created; a null provider is only noticed when get dereferences it.
   */
  public NewReviewDelegate_Factory(Provider<Navigator> navProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<NewReviewsMapper> newReviewsMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<IsPurchasedProductInteractor> isPurchasedProductInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider) {
    this.navProvider = navProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.newReviewsMapperProvider = newReviewsMapperProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.isPurchasedProductInteractorProvider = isPurchasedProductInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.reviewUpdatedInteractorProvider = reviewUpdatedInteractorProvider;
  }

  @Override
  public NewReviewDelegate get() {
    // Ten provider lookups per call, left to right, and a new NewReviewDelegate each time; nothing
    // here caches the result, so callers that need one shared delegate must keep the returned
    // instance.
    return newInstance(navProvider.get(), reviewsInteractorProvider.get(), authStateInteractorProvider.get(), userRepositoryProvider.get(), newReviewsMapperProvider.get(), generalExceptionHandlerDelegateProvider.get(), analyticsProvider.get(), isPurchasedProductInteractorProvider.get(), resManagerProvider.get(), reviewUpdatedInteractorProvider.get());
  }

  /**
   * Static form of the constructor, taking the same ten providers in the same order.
   */
  public static NewReviewDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<NewReviewsMapper> newReviewsMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<IsPurchasedProductInteractor> isPurchasedProductInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider) {
    return new NewReviewDelegate_Factory(navProvider, reviewsInteractorProvider, authStateInteractorProvider, userRepositoryProvider, newReviewsMapperProvider, generalExceptionHandlerDelegateProvider, analyticsProvider, isPurchasedProductInteractorProvider, resManagerProvider, reviewUpdatedInteractorProvider);
  }

  public static NewReviewDelegate newInstance(Navigator nav, ReviewInteractor reviewsInteractor,
      AuthStateInteractor authStateInteractor, UserSelfRepository userRepository,
      NewReviewsMapper newReviewsMapper,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, Analytics analytics,
      IsPurchasedProductInteractor isPurchasedProductInteractor, ResourceManager resManager,
      ReviewUpdatedInteractor reviewUpdatedInteractor) {
    // Passes the arguments straight to the delegate's constructor. All ten parameter types differ,
    // so a reordering in that constructor shows up as a compile error here rather than as a silent
    // swap.
    return new NewReviewDelegate(nav, reviewsInteractor, authStateInteractor, userRepository, newReviewsMapper, generalExceptionHandlerDelegate, analytics, isPurchasedProductInteractor, resManager, reviewUpdatedInteractor);
  }
}
