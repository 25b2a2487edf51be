/*
 * Builds OldFeedbackViewModel instances from three held providers, one each for Application,
 * Navigator and Analytics. Each get call asks every provider for a value and passes it to
 * newInstance, so each call yields a new view model. The static create and newInstance methods let
 * callers build either the factory or the view model directly.
 */
package ru.melvilor.dmbonus.presentation.feedback.old;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.nav.Navigator;
import javax.inject.Provider;

public final class OldFeedbackViewModel_Factory implements Provider {
private final Provider<Application> appProvider;

private final Provider<Navigator> navProvider;

private final Provider<Analytics> analyticsProvider;

public OldFeedbackViewModel_Factory(Provider<Application> appProvider,
                                    Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
this.appProvider = appProvider;
this.navProvider = navProvider;
this.analyticsProvider = analyticsProvider;
}

@Override
public OldFeedbackViewModel get() {
// Java evaluates the arguments left to right, so if a provider throws, the providers after it are
// never asked.
return newInstance(appProvider.get(), navProvider.get(), analyticsProvider.get());
}

public static OldFeedbackViewModel_Factory create(Provider<Application> appProvider,
                                                  Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
return new OldFeedbackViewModel_Factory(appProvider, navProvider, analyticsProvider);
}

public static OldFeedbackViewModel newInstance(Application app, Navigator nav, Analytics analytics) {
return new OldFeedbackViewModel(app, nav, analytics);
}
}
