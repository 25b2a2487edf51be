package ru.melvilor.dmbonus.mapper.recommendations;

import android.app.Application;

import pw.a_2;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Wires analytics, the rocket analytics interactor and the Application into a new
 * RecommendationsMapper on every get().
 */
public final class RecommendationsMapper_Factory implements a_2<RecommendationsMapper> {
  private final a_2<Analytics> analyticsProvider;

  private final a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final a_2<Application> applicationProvider;

  public RecommendationsMapper_Factory(a_2<Analytics> analyticsProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<Application> applicationProvider) {
    this.analyticsProvider = analyticsProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RecommendationsMapper get() {
    // The order is analytics, interactor, application. The Application comes last here, unlike in
    // most of these factories, so check positions when editing.
    return newInstance(analyticsProvider.get(), rocketAnalyticsInteractorProvider.get(), applicationProvider.get());
  }

  public static RecommendationsMapper_Factory create(a_2<Analytics> analyticsProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<Application> applicationProvider) {
    return new RecommendationsMapper_Factory(analyticsProvider, rocketAnalyticsInteractorProvider, applicationProvider);
  }

  /**
   * This is the same construction path that get() uses; it adds no caching.
   */
  public static RecommendationsMapper newInstance(Analytics analytics,
      RocketAnalyticsInteractor rocketAnalyticsInteractor, Application application) {
    return new RecommendationsMapper(analytics, rocketAnalyticsInteractor, application);
  }
}
