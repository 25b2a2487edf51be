/*
 * Builds ReviewsViewModel instances from four Providers: the application, navigator, reviews
 * repository and analytics. The factory keeps the Providers unresolved. Each get resolves all four
 * in order and hands the results to newInstance, which calls the constructor, so every call yields
 * a new view model. newInstance also accepts ready objects directly.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import reviews.ReviewsRepository;

public final class ReviewsViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ReviewsRepository> reviewsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public ReviewsViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ReviewsRepository> reviewsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.reviewsRepositoryProvider = reviewsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReviewsViewModel get() {
    // Each Provider is called again on every get, so whether view models share a dependency
    // depends on each Provider's own scoping.
    return newInstance(appProvider.get(), navProvider.get(), reviewsRepositoryProvider.get(), analyticsProvider.get());
  }

  public static ReviewsViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ReviewsRepository> reviewsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    // Builds a new factory on each call, and nothing is cached, unlike the key factory's shared
    // instance.
    return new ReviewsViewModel_Factory(appProvider, navProvider, reviewsRepositoryProvider, analyticsProvider);
  }

  public static ReviewsViewModel newInstance(Application app, Navigator nav,
      ReviewsRepository reviewsRepository, Analytics analytics) {
    return new ReviewsViewModel(app, nav, reviewsRepository, analytics);
  }
}
