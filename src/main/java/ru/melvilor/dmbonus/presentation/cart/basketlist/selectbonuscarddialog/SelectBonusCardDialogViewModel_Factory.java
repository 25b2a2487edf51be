/*
 * Builds SelectBonusCardDialogViewModel from four providers held as fields: application,
 * preferences, exchanger and analytics. Each get() pulls one value from every provider in
 * constructor order and passes them through newInstance, so every call makes a new view model.
 * create() only wraps the given providers in a new factory.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class SelectBonusCardDialogViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  /**
   * Named dmPreferences here but typed AppPreferences; its value becomes the view model's second
   * constructor argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SelectBonusCardDialogViewModel_Factory(Provider<Application> appProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelectBonusCardDialogViewModel get() {
    return newInstance(appProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), analyticsProvider.get());
  }

  public static SelectBonusCardDialogViewModel_Factory create(Provider<Application> appProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider) {
    return new SelectBonusCardDialogViewModel_Factory(appProvider, dmPreferencesProvider, exchangerProvider, analyticsProvider);
  }

  public static SelectBonusCardDialogViewModel newInstance(Application app,
      AppPreferences dmPreferences, Exchanger exchanger, Analytics analytics) {
    // Builds the view model without any providers; get() routes through this method, so both paths
    // construct it the same way.
    return new SelectBonusCardDialogViewModel(app, dmPreferences, exchanger, analytics);
  }
}
