/*
 * Creates a new VideoBlockDelegate for each Dagger get call, passing it the instance that the
 * analytics provider returns.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class VideoBlockDelegate_Factory implements Factory<VideoBlockDelegate> {
  private final Provider<Analytics> analyticsProvider;

  public VideoBlockDelegate_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static VideoBlockDelegate_Factory create(Provider<Analytics> analytics) {
    return new VideoBlockDelegate_Factory(analytics);
  }

  public static VideoBlockDelegate newInstance(Analytics analytics) {
    return new VideoBlockDelegate(analytics);
  }

  @Override
  public VideoBlockDelegate get() {
    return newInstance(analyticsProvider.get());
  }
}
