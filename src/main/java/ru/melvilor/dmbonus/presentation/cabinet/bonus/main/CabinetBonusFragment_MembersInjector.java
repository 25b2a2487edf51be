/*
 * Fills the injectable fields of a CabinetBonusFragment from an Analytics provider and a
 * MaxBrightnessSettings provider. Each call to injectMembers resolves both providers. The
 * Analytics value is set through BaseFragment_MembersInjector, and the brightness settings go
 * through this class's own static injectMaxBrightnessSettings.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

import brightness.MaxBrightnessSettings;

import ru.melvilor.dmbonus.analytics.Analytics;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBonusFragment_MembersInjector implements MembersInjector<CabinetBonusFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MaxBrightnessSettings> maxBrightnessSettingsProvider;

  public CabinetBonusFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<MaxBrightnessSettings> maxBrightnessSettingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.maxBrightnessSettingsProvider = maxBrightnessSettingsProvider;
  }

  public static MembersInjector<CabinetBonusFragment> create(Provider<Analytics> analyticsProvider,
      Provider<MaxBrightnessSettings> maxBrightnessSettingsProvider) {
    return new CabinetBonusFragment_MembersInjector(analyticsProvider, maxBrightnessSettingsProvider);
  }

  @Override
  public void injectMembers(CabinetBonusFragment instance) {
    // The inherited base-fragment field is filled before the subclass field.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectMaxBrightnessSettings(instance, maxBrightnessSettingsProvider.get());
  }

  // Static so callers holding a ready MaxBrightnessSettings can set it without building this
  // injector.
  public static void injectMaxBrightnessSettings(CabinetBonusFragment instance,
      MaxBrightnessSettings maxBrightnessSettings) {
    // Direct assignment from this class requires maxBrightnessSettings to be non-private in
    // CabinetBonusFragment.
    instance.maxBrightnessSettings = maxBrightnessSettings;
  }
}
