/*
 * Builds SelectRegionViewModel instances from three javax.inject providers, for the Application,
 * the RegionsRepository and the Exchanger. The constructor, or create(), stores the providers.
 * Each get() resolves all three and passes them to newInstance, which calls the ViewModel
 * constructor directly.
 */
package ru.melvilor.dmbonus.presentation.selectlocation.selectregion;

import android.app.Application;

import javax.inject.Provider;

import regions.RegionsRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

public final class SelectRegionViewModel_Factory implements Provider<SelectRegionViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<RegionsRepository> regionsRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  public SelectRegionViewModel_Factory(Provider<Application> appProvider,
      Provider<RegionsRepository> regionsRepositoryProvider, Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public SelectRegionViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order.
    // Each call builds a new ViewModel, so two get() calls return two distinct objects.
    return newInstance(appProvider.get(), regionsRepositoryProvider.get(), exchangerProvider.get());
  }

  public static SelectRegionViewModel_Factory create(Provider<Application> appProvider,
      Provider<RegionsRepository> regionsRepositoryProvider,
      Provider<Exchanger> exchangerProvider) {
    return new SelectRegionViewModel_Factory(appProvider, regionsRepositoryProvider, exchangerProvider);
  }

  public static SelectRegionViewModel newInstance(Application app,
      RegionsRepository regionsRepository, Exchanger exchanger) {
    return new SelectRegionViewModel(app, regionsRepository, exchanger);
  }
}
