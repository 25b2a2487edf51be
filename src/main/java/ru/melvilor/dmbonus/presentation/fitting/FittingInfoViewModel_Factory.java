/*
 * Builds FittingInfoViewModel instances from two held providers, one for the Application and one
 * for the Navigator. Each get call asks both providers and passes their values to newInstance, so
 * each call makes a new view model.
 */
package ru.melvilor.dmbonus.presentation.fitting;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;
import javax.inject.Provider;

public final class FittingInfoViewModel_Factory implements Provider {
private final Provider<Application> appProvider;

private final Provider<Navigator> navProvider;

public FittingInfoViewModel_Factory(Provider<Application> appProvider,
                                    Provider<Navigator> navProvider) {
this.appProvider = appProvider;
this.navProvider = navProvider;
}

@Override
public FittingInfoViewModel get() {
// The Application provider is asked before the Navigator provider, so a failure in the first
// leaves the second unasked.
return newInstance(appProvider.get(), navProvider.get());
}

public static FittingInfoViewModel_Factory create(Provider<Application> appProvider,
                                                  Provider<Navigator> navProvider) {
return new FittingInfoViewModel_Factory(appProvider, navProvider);
}

public static FittingInfoViewModel newInstance(Application app, Navigator nav) {
return new FittingInfoViewModel(app, nav);
}
}
