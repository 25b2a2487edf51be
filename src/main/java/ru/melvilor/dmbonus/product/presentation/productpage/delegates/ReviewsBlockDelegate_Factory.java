/*
 * Creates ReviewsBlockDelegate objects for Dagger from eleven providers: review loading and update
 * interactors, a media presenter, an item mapper, review actions, error handling, navigation,
 * resources, analytics, an exchanger and APM. The constructor, or the equivalent static create,
 * stores the providers. Each get reads every provider once and hands the results to newInstance,
 * which calls the delegate's constructor. This class keeps no instance, so each get gives a
 * separate delegate, while sharing of the dependencies is decided by their providers' scopes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor;
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper;
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ReviewsBlockDelegate_Factory implements Factory<ReviewsBlockDelegate> {
  /**
   * Despite its name, this field holds a provider of ReviewMediaPresenter.
   */
  private final Provider<ReviewMediaPresenter> reviewsMediaCarouselDelegateProvider;

  private final Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider;

  /**
   * This field is typed to the ReviewsInteractor type, whatever the Impl in its name suggests, so
   * the object that arrives is whatever the graph binds to that type.
   */
  private final Provider<ReviewsInteractor> reviewsInteractorImplProvider;

  /**
   * Likewise, reviewsMapperProvider carries a ReviewsItemMapper. The name and the type differ, and
   * only the type decides what gets injected.
   */
  private final Provider<ReviewsItemMapper> reviewsMapperProvider;

  /**
   * This field holds a provider of ReviewActionsDelegate.
   */
  private final Provider<ReviewActionsDelegate> reviewDelegateProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ApmManager> apmManagerProvider;

  /**
   * The parameters follow the same order as newInstance and the delegate's constructor. Nothing is
   * checked for null here; a null provider surfaces as a NullPointerException at the first get.
   */
  public ReviewsBlockDelegate_Factory(
      Provider<ReviewMediaPresenter> reviewsMediaCarouselDelegateProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider,
      Provider<ReviewsInteractor> reviewsInteractorImplProvider,
      Provider<ReviewsItemMapper> reviewsMapperProvider,
      Provider<ReviewActionsDelegate> reviewDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<ApmManager> apmManagerProvider) {
    this.reviewsMediaCarouselDelegateProvider = reviewsMediaCarouselDelegateProvider;
    this.reviewUpdatedInteractorProvider = reviewUpdatedInteractorProvider;
    this.reviewsInteractorImplProvider = reviewsInteractorImplProvider;
    this.reviewsMapperProvider = reviewsMapperProvider;
    this.reviewDelegateProvider = reviewDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
    this.apmManagerProvider = apmManagerProvider;
  }

  /**
   * This gives the same result as calling the constructor with the same arguments in the same
   * order.
   */
  public static ReviewsBlockDelegate_Factory create(
      Provider<ReviewMediaPresenter> reviewsMediaCarouselDelegate,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractor,
      Provider<ReviewsInteractor> reviewsInteractorImpl,
      Provider<ReviewsItemMapper> reviewsMapper, Provider<ReviewActionsDelegate> reviewDelegate,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegate,
      Provider<Navigator> nav, Provider<ResourceManager> resManager,
      Provider<Analytics> analytics, Provider<Exchanger> exchanger,
      Provider<ApmManager> apmManager) {
    return new ReviewsBlockDelegate_Factory(reviewsMediaCarouselDelegate, reviewUpdatedInteractor, reviewsInteractorImpl, reviewsMapper, reviewDelegate, generalExceptionHandlerDelegate, nav, resManager, analytics, exchanger, apmManager);
  }

  /**
   * The eleven arguments are forwarded by position, so any change to ReviewsBlockDelegate's
   * constructor order must be mirrored here. Every parameter type is distinct, so a mismatched
   * reorder fails to compile rather than silently swapping dependencies.
   */
  public static ReviewsBlockDelegate newInstance(
      ReviewMediaPresenter reviewsMediaCarouselDelegate,
      ReviewUpdatedInteractor reviewUpdatedInteractor,
      ReviewsInteractor reviewsInteractorImpl, ReviewsItemMapper reviewsMapper,
      ReviewActionsDelegate reviewDelegate,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, Navigator nav,
      ResourceManager resManager, Analytics analytics, Exchanger exchanger,
      ApmManager apmManager) {
    return new ReviewsBlockDelegate(reviewsMediaCarouselDelegate, reviewUpdatedInteractor, reviewsInteractorImpl, reviewsMapper, reviewDelegate, generalExceptionHandlerDelegate, nav, resManager, analytics, exchanger, apmManager);
  }

  @Override
  public ReviewsBlockDelegate get() {
    return newInstance(reviewsMediaCarouselDelegateProvider.get(), reviewUpdatedInteractorProvider.get(), reviewsInteractorImplProvider.get(), reviewsMapperProvider.get(), reviewDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get(), navProvider.get(), resManagerProvider.get(), analyticsProvider.get(), exchangerProvider.get(), apmManagerProvider.get());
  }
}
