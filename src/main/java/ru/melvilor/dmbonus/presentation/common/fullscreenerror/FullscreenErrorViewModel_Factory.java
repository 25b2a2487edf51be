/*
 * Builds FullscreenErrorViewModel from an Application provider and a Navigator provider. The
 * constructor and create() only store the providers. Each get() reads both and passes them to
 * newInstance, so every call constructs a new ViewModel.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullscreenErrorViewModel_Factory implements Provider<FullscreenErrorViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public FullscreenErrorViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public FullscreenErrorViewModel get() {
    // Order matters: app comes first, then nav, matching newInstance and the
    // FullscreenErrorViewModel constructor.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static FullscreenErrorViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new FullscreenErrorViewModel_Factory(appProvider, navProvider);
  }

  public static FullscreenErrorViewModel newInstance(Application app, Navigator nav) {
    return new FullscreenErrorViewModel(app, nav);
  }
}
