/*
 * Builds SortSelectionViewModel instances from an Application, an Exchanger and a Navigator. The
 * factory keeps one provider per dependency. get() resolves all three and hands them to
 * newInstance, which calls the constructor in that fixed order. newInstance can also be called
 * directly when the dependencies are already in hand, skipping the providers.
 */
package ru.melvilor.dmbonus.presentation.sortselection;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

public final class SortSelectionViewModel_Factory implements Provider<SortSelectionViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  public SortSelectionViewModel_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
  }

  @Override
  public SortSelectionViewModel get() {
    // Each call constructs a separate view model; nothing is cached here.
    return newInstance(appProvider.get(), exchangerProvider.get(), navProvider.get());
  }

  public static SortSelectionViewModel_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider) {
    return new SortSelectionViewModel_Factory(appProvider, exchangerProvider, navProvider);
  }

  public static SortSelectionViewModel newInstance(Application app, Exchanger exchanger,
      Navigator nav) {
    return new SortSelectionViewModel(app, exchanger, nav);
  }
}
