package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import pw.a_2;

/**
 * Not a shared singleton like the no-argument mapper factories, because each instance is tied to
 * the Application source it is given.
 */
public final class StoresFilterMapper_Factory implements a_2<StoresFilterMapper> {
  private final a_2<Application> appProvider;

  public StoresFilterMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public StoresFilterMapper get() {
    // Resolves the Application on every call and returns a new mapper.
    return newInstance(appProvider.get());
  }

  public static StoresFilterMapper_Factory create(a_2<Application> appProvider) {
    return new StoresFilterMapper_Factory(appProvider);
  }

  public static StoresFilterMapper newInstance(Application app) {
    return new StoresFilterMapper(app);
  }
}
