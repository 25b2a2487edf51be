/*
 * Creates ExpressPromoViewModel instances from a single Application provider. The constructor or
 * create stores that provider. Each get() asks it for the Application and passes it to
 * newInstance, so every call yields a new view model.
 */
package ru.melvilor.dmbonus.presentation.expresspromo;

import android.app.Application;

import javax.inject.Provider;

public final class ExpressPromoViewModel_Factory implements Provider<ExpressPromoViewModel> {
  private final Provider<Application> appProvider;

  public ExpressPromoViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressPromoViewModel get() {
    return newInstance(appProvider.get());
  }

  public static ExpressPromoViewModel_Factory create(Provider<Application> appProvider) {
    return new ExpressPromoViewModel_Factory(appProvider);
  }

  public static ExpressPromoViewModel newInstance(Application app) {
    return new ExpressPromoViewModel(app);
  }
}
