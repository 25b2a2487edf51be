/*
 * Provides RecommendationsMapper objects, which take an Analytics object, a
 * RocketAnalyticsInteractor and the Application. The three providers are kept from construction
 * and only read when get runs, which passes the resolved values to newInstance in the same order.
 */
package ru.melvilor.dmbonus.mapper.recommendations;

import android.app.Application;

import javax.inject.Provider;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class RecommendationsMapper_Factory implements Provider<RecommendationsMapper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final Provider<Application> applicationProvider;

  public RecommendationsMapper_Factory(Provider<Analytics> analyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<Application> applicationProvider) {
    this.analyticsProvider = analyticsProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RecommendationsMapper get() {
    // Analytics is resolved first and the application last. If any provider fails, no mapper is
    // created.
    return newInstance(analyticsProvider.get(), rocketAnalyticsInteractorProvider.get(), applicationProvider.get());
  }

  public static RecommendationsMapper_Factory create(Provider<Analytics> analyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<Application> applicationProvider) {
    return new RecommendationsMapper_Factory(analyticsProvider, rocketAnalyticsInteractorProvider, applicationProvider);
  }

  /**
   * Parameter order must match the RecommendationsMapper constructor, because the values are
   * passed straight through: analytics, then interactor, then application.
   */
  public static RecommendationsMapper newInstance(Analytics analytics,
      RocketAnalyticsInteractor rocketAnalyticsInteractor, Application application) {
    return new RecommendationsMapper(analytics, rocketAnalyticsInteractor, application);
  }
}
