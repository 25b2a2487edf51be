package ru.melvilor.dmbonus.presentation.feedback.old;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;
import navigation.Navigator;
import pw.a_2;

/**
 * Every get() builds a new OldFeedbackViewModel, and nothing is cached between calls.
 */
public final class OldFeedbackViewModel_Factory implements a_2 {
private final a_2<Application> appProvider;

private final a_2<Navigator> navProvider;

private final a_2<Analytics> analyticsProvider;

public OldFeedbackViewModel_Factory(a_2<Application> appProvider,
                                    a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
this.appProvider = appProvider;
this.navProvider = navProvider;
this.analyticsProvider = analyticsProvider;
}

@Override
public OldFeedbackViewModel get() {
// Each provider is read on every call, in constructor order: application, navigator, analytics.
return newInstance(appProvider.get(), navProvider.get(), analyticsProvider.get());
}

public static OldFeedbackViewModel_Factory create(a_2<Application> appProvider,
                                                  a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
return new OldFeedbackViewModel_Factory(appProvider, navProvider, analyticsProvider);
}

/**
 * Builds the view model directly from the given arguments, without any provider lookup.
 */
public static OldFeedbackViewModel newInstance(Application app, Navigator nav, Analytics analytics) {
return new OldFeedbackViewModel(app, nav, analytics);
}
}
