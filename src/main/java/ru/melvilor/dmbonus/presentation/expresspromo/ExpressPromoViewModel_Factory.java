package ru.melvilor.dmbonus.presentation.expresspromo;

import android.app.Application;

import pw.a_2;

/**
 * Builds ExpressPromoViewModel, which needs only the Application. A new view model is created on
 * every get().
 */
public final class ExpressPromoViewModel_Factory implements a_2<ExpressPromoViewModel> {
  private final a_2<Application> appProvider;

  public ExpressPromoViewModel_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExpressPromoViewModel get() {
    return newInstance(appProvider.get());
  }

  public static ExpressPromoViewModel_Factory create(a_2<Application> appProvider) {
    return new ExpressPromoViewModel_Factory(appProvider);
  }

  /**
   * Builds the view model directly from an Application already at hand.
   */
  public static ExpressPromoViewModel newInstance(Application app) {
    return new ExpressPromoViewModel(app);
  }
}
