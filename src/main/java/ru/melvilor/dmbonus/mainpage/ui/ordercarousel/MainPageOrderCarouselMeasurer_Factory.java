/*
 * Dagger factory for MainPageOrderCarouselMeasurer. get pulls the Application from the stored
 * provider and builds a new measurer on every call, with no caching. create wraps a provider in a
 * factory, and newInstance builds a measurer directly from an Application.
 */
package ru.melvilor.dmbonus.mainpage.ui.ordercarousel;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainPageOrderCarouselMeasurer_Factory implements Factory<MainPageOrderCarouselMeasurer> {
  private final Provider<Application> appProvider;

  public MainPageOrderCarouselMeasurer_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MainPageOrderCarouselMeasurer get() {
    return newInstance(appProvider.get());
  }

  public static MainPageOrderCarouselMeasurer_Factory create(Provider<Application> appProvider) {
    return new MainPageOrderCarouselMeasurer_Factory(appProvider);
  }

  public static MainPageOrderCarouselMeasurer newInstance(Application app) {
    return new MainPageOrderCarouselMeasurer(app);
  }
}
