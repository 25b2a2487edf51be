/*
 * Supplies WriteReviewCommonDelegate to Dagger from six providers: navigation, analytics,
 * resources, the exchanger, the general exception handler delegate and the review interactor.
 * Building the factory only stores the providers. get resolves them on demand and forwards the
 * values to newInstance, which runs the delegate's constructor. create gives the same factory as
 * the constructor through a static call.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link WriteReviewCommonDelegate}.
 */
public final class WriteReviewCommonDelegate_Factory implements Factory<WriteReviewCommonDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * The exception handler is itself a delegate type supplied through its own provider;
   * NewReviewDelegate receives the same type.
   */
  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ReviewInteractor> reviewInteractorProvider;

  /**
   * No provider is called here, so a dependency that fails to build surfaces only when get runs.
   */
  public WriteReviewCommonDelegate_Factory(Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ResourceManager> resManagerProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ReviewInteractor> reviewInteractorProvider) {
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.resManagerProvider = resManagerProvider;
    this.exchangerProvider = exchangerProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
  }

  @Override
  public WriteReviewCommonDelegate get() {
    // Resolves the six providers left to right, so if one throws, the providers after it are not
    // asked and no delegate is built.
    return newInstance(navProvider.get(), analyticsProvider.get(), resManagerProvider.get(), exchangerProvider.get(), generalExceptionHandlerDelegateProvider.get(), reviewInteractorProvider.get());
  }

  public static WriteReviewCommonDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ResourceManager> resManagerProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ReviewInteractor> reviewInteractorProvider) {
    return new WriteReviewCommonDelegate_Factory(navProvider, analyticsProvider, resManagerProvider, exchangerProvider, generalExceptionHandlerDelegateProvider, reviewInteractorProvider);
  }

  public static WriteReviewCommonDelegate newInstance(Navigator nav, Analytics analytics,
      ResourceManager resManager, Exchanger exchanger,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      ReviewInteractor reviewInteractor) {
    // Arguments are forwarded unchanged and in the order received.
    return new WriteReviewCommonDelegate(nav, analytics, resManager, exchanger, generalExceptionHandlerDelegate, reviewInteractor);
  }
}
