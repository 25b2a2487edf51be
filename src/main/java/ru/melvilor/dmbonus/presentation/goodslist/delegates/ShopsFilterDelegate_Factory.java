/*
 * Supplies ShopsFilterDelegate instances built from the Application object. get() resolves the
 * single provider on every call and passes the result to newInstance, while create only wraps the
 * provider.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import android.app.Application;

import javax.inject.Provider;

public final class ShopsFilterDelegate_Factory implements Provider {
  private final Provider<Application> appProvider;

  public ShopsFilterDelegate_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ShopsFilterDelegate get() {
    return newInstance(appProvider.get());
  }

  public static ShopsFilterDelegate_Factory create(Provider<Application> appProvider) {
    return new ShopsFilterDelegate_Factory(appProvider);
  }

  public static ShopsFilterDelegate newInstance(Application app) {
    return new ShopsFilterDelegate(app);
  }
}
