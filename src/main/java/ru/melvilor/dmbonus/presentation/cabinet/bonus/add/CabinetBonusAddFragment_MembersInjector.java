/*
 * Fills a CabinetBonusAddFragment's injected members. injectMembers takes an Analytics value and a
 * Navigator from the two holders given at construction, passes the Analytics value to
 * BaseBottomSheetFragment_MembersInjector.injectAnalytics and then writes the Navigator into the
 * fragment's nav field.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBonusAddFragment_MembersInjector implements cv.a_2<CabinetBonusAddFragment> {
  private final pw.a_2<Analytics> analyticsProvider;

  private final pw.a_2<Navigator> navProvider;

  public CabinetBonusAddFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
      pw.a_2<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static cv.a_2<CabinetBonusAddFragment> create(
      pw.a_2<Analytics> analyticsProvider, pw.a_2<Navigator> navProvider) {
    return new CabinetBonusAddFragment_MembersInjector(analyticsProvider, navProvider);
  }

  // Both holders are read on every call, so injecting the same fragment again may replace what it
  // received before.
  @Override
  public void injectMembers(CabinetBonusAddFragment instance) {
    BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  // Assigns the field directly, so nav must stay visible to this package.
  public static void injectNav(CabinetBonusAddFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
