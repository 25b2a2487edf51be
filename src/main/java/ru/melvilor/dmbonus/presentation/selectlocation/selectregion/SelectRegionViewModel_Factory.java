package ru.melvilor.dmbonus.presentation.selectlocation.selectregion;

import android.app.Application;

import pw.a_2;

import regions.RegionsRepository;

import exchange.Exchanger;

/**
 * Every get() builds a new SelectRegionViewModel; no instance is cached here.
 */
public final class SelectRegionViewModel_Factory implements a_2<SelectRegionViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<RegionsRepository> regionsRepositoryProvider;

  private final a_2<Exchanger> exchangerProvider;

  public SelectRegionViewModel_Factory(a_2<Application> appProvider,
      a_2<RegionsRepository> regionsRepositoryProvider, a_2<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public SelectRegionViewModel get() {
    // Each provider is read when get() runs, not when the factory is built, so every view model
    // gets whatever the providers return at that moment.
    return newInstance(appProvider.get(), regionsRepositoryProvider.get(), exchangerProvider.get());
  }

  public static SelectRegionViewModel_Factory create(a_2<Application> appProvider,
      a_2<RegionsRepository> regionsRepositoryProvider,
      a_2<Exchanger> exchangerProvider) {
    return new SelectRegionViewModel_Factory(appProvider, regionsRepositoryProvider, exchangerProvider);
  }

  /**
   * Builds the view model from ready instances, bypassing the providers.
   */
  public static SelectRegionViewModel newInstance(Application app,
      RegionsRepository regionsRepository, Exchanger exchanger) {
    return new SelectRegionViewModel(app, regionsRepository, exchanger);
  }
}
