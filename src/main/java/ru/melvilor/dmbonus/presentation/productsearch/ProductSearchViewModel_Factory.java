/*
 * Builds ProductSearchViewModel instances from eight javax.inject providers, one for each
 * constructor argument. The constructor and the static create method only store the providers, and
 * nothing is resolved until get is called. Each get call pulls one value from every provider and
 * passes them to newInstance, which calls the ViewModel constructor directly, so every call
 * returns a new ViewModel. newInstance can also be called on its own when the dependencies are
 * already at hand.
 */
package ru.melvilor.dmbonus.presentation.productsearch;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import rocketanalytics.RocketAnalyticsInteractor;

import search.SearchInteractor;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.searchsuggestions.SearchSuggestionMapper;

public final class ProductSearchViewModel_Factory implements Provider<ProductSearchViewModel> {
  /**
   * Fields hold providers rather than values, so each dependency is looked up at get time instead
   * of when the factory is built.
   */
  private final Provider<Navigator> navProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Application> appProvider;

  private final Provider<SearchSuggestionMapper> searchSuggestionMapperProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  /**
   * The arguments are stored as given. A null provider is not rejected here and only fails when
   * get calls it.
   */
  public ProductSearchViewModel_Factory(Provider<Navigator> navProvider,
      Provider<SearchInteractor> searchInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> appProvider,
      Provider<SearchSuggestionMapper> searchSuggestionMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ExpressInteractor> expressInteractorProvider) {
    this.navProvider = navProvider;
    this.searchInteractorProvider = searchInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.appProvider = appProvider;
    this.searchSuggestionMapperProvider = searchSuggestionMapperProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.expressInteractorProvider = expressInteractorProvider;
  }

  @Override
  public ProductSearchViewModel get() {
    // Each provider is called once per invocation, in the constructor's argument order. Whether
    // the values are shared or fresh depends on each provider's own scoping, not on this class.
    return newInstance(navProvider.get(), searchInteractorProvider.get(), analyticsProvider.get(), appProvider.get(), searchSuggestionMapperProvider.get(), rocketAnalyticsInteractorProvider.get(), dmPreferencesProvider.get(), expressInteractorProvider.get());
  }

  /**
   * Has the same effect as the constructor and caches nothing, so two calls return two distinct
   * factories wrapping the same providers.
   */
  public static ProductSearchViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<SearchInteractor> searchInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> appProvider,
      Provider<SearchSuggestionMapper> searchSuggestionMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ExpressInteractor> expressInteractorProvider) {
    return new ProductSearchViewModel_Factory(navProvider, searchInteractorProvider, analyticsProvider, appProvider, searchSuggestionMapperProvider, rocketAnalyticsInteractorProvider, dmPreferencesProvider, expressInteractorProvider);
  }

  /**
   * The argument order must match the ProductSearchViewModel constructor. If that constructor's
   * parameters change, this method, get and create all have to change with it.
   */
  public static ProductSearchViewModel newInstance(Navigator nav, SearchInteractor searchInteractor,
      Analytics analytics, Application app, SearchSuggestionMapper searchSuggestionMapper,
      RocketAnalyticsInteractor rocketAnalyticsInteractor, AppPreferences dmPreferences,
      ExpressInteractor expressInteractor) {
    return new ProductSearchViewModel(nav, searchInteractor, analytics, app, searchSuggestionMapper, rocketAnalyticsInteractor, dmPreferences, expressInteractor);
  }
}
