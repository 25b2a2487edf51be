/*
 * Supplies SearchSuggestionMapper objects through the Provider interface, building a fresh mapper
 * with no arguments on every get() or newInstance() call.
 */
package ru.melvilor.dmbonus.mapper.searchsuggestions;

public final class SearchSuggestionMapper_Factory implements javax.inject.Provider {
  public static SearchSuggestionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchSuggestionMapper newInstance() {
    return new SearchSuggestionMapper();
  }

  @Override
  public SearchSuggestionMapper get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, so every create() call returns this one factory.
     */
    private static final SearchSuggestionMapper_Factory INSTANCE = new SearchSuggestionMapper_Factory();

    private InstanceHolder() {}
  }
}
