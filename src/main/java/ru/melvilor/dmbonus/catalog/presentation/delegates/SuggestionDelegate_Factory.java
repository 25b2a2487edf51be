/*
 * Builds SuggestionDelegate objects for Dagger. create stores providers for a Navigator, a
 * SearchSuggestionMapper and a BuildConfigProvider. Each get() resolves all three and passes them
 * positionally to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.productsearch.core.domain.SearchSuggestionMapper;

public final class SuggestionDelegate_Factory implements Factory<SuggestionDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<SearchSuggestionMapper> searchSuggestionMapperProvider;

  /**
   * This field is itself a Provider whose value type is BuildConfigProvider, and calling get() on
   * it yields the BuildConfigProvider object.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SuggestionDelegate_Factory(Provider<Navigator> nav,
      Provider<SearchSuggestionMapper> searchSuggestionMapper,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.navProvider = nav;
    this.searchSuggestionMapperProvider = searchSuggestionMapper;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static SuggestionDelegate_Factory create(Provider<Navigator> nav,
      Provider<SearchSuggestionMapper> searchSuggestionMapper,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SuggestionDelegate_Factory(nav, searchSuggestionMapper, buildConfigProvider);
  }

  public static SuggestionDelegate newInstance(Navigator nav,
      SearchSuggestionMapper searchSuggestionMapper, BuildConfigProvider buildConfigProvider) {
    return new SuggestionDelegate(nav, searchSuggestionMapper, buildConfigProvider);
  }

  @Override
  public SuggestionDelegate get() {
    // Nothing is cached here: every call resolves the providers again and returns a new delegate.
    return newInstance(navProvider.get(), searchSuggestionMapperProvider.get(),
        buildConfigProvider.get());
  }
}
