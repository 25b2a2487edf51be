/*
 * Fills a ProfileHolderFragment's fields from two Provider holders. injectMembers first sets the
 * Analytics field declared on the base fragment through BaseFragment_MembersInjector. It then
 * stores an AppPreferences value in dmPreferences.
 */
package ru.melvilor.dmbonus.presentation.profilepage.holder;

import ru.melvilor.dmbonus.analytics.Analytics;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class ProfileHolderFragment_MembersInjector implements MembersInjector<ProfileHolderFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public ProfileHolderFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  public static MembersInjector<ProfileHolderFragment> create(Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new ProfileHolderFragment_MembersInjector(analyticsProvider, dmPreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileHolderFragment instance) {
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectDmPreferences(instance, dmPreferencesProvider.get());
  }

  /**
   * Usable alone to replace only the preferences field. It assigns dmPreferences directly with no
   * null check, so whatever the caller passes, null included, is stored.
   */
  public static void injectDmPreferences(ProfileHolderFragment instance, AppPreferences dmPreferences) {
    instance.dmPreferences = dmPreferences;
  }
}
