/*
 * Builds BasketGoodsListDialogFragmentViewModel on demand from one held Application provider; each
 * get() fetches an Application and passes it through newInstance, so each call yields a new view
 * model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog;

import android.app.Application;

import javax.inject.Provider;

public final class BasketGoodsListDialogFragmentViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  public BasketGoodsListDialogFragmentViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BasketGoodsListDialogFragmentViewModel get() {
    // The provider is read at call time, not at construction, so the Application is looked up
    // again for every view model built.
    return newInstance(appProvider.get());
  }

  public static BasketGoodsListDialogFragmentViewModel_Factory create(
      Provider<Application> appProvider) {
    return new BasketGoodsListDialogFragmentViewModel_Factory(appProvider);
  }

  public static BasketGoodsListDialogFragmentViewModel newInstance(Application app) {
    return new BasketGoodsListDialogFragmentViewModel(app);
  }
}
