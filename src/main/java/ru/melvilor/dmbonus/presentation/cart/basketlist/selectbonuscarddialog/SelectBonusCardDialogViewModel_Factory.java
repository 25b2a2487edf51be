package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog;

import android.app.Application;

import preferences.DmPreferences;

import exchanger.Exchanger;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds SelectBonusCardDialogViewModel from four providers. Storing the providers resolves
 * nothing until get() runs.
 */
public final class SelectBonusCardDialogViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Analytics> analyticsProvider;

  public SelectBonusCardDialogViewModel_Factory(a_2<Application> appProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelectBonusCardDialogViewModel get() {
    // Each call fetches all four dependencies at that moment and returns a new view model. Nothing
    // is cached here.
    return newInstance(appProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), analyticsProvider.get());
  }

  public static SelectBonusCardDialogViewModel_Factory create(a_2<Application> appProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Analytics> analyticsProvider) {
    return new SelectBonusCardDialogViewModel_Factory(appProvider, dmPreferencesProvider, exchangerProvider, analyticsProvider);
  }

  /**
   * Arguments pass through in the view model constructor's order. A change to that constructor
   * must be mirrored here and in get().
   */
  public static SelectBonusCardDialogViewModel newInstance(Application app,
      DmPreferences dmPreferences, Exchanger exchanger, Analytics analytics) {
    return new SelectBonusCardDialogViewModel(app, dmPreferences, exchanger, analytics);
  }
}
