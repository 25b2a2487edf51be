/*
 * Builds GalleryPageViewModel instances from one held Analytics provider. Each get call asks the
 * provider again and wraps the result in a new view model through newInstance.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

import ru.melvilor.dmbonus.analytics.Analytics;
import javax.inject.Provider;

public final class GalleryPageViewModel_Factory implements Provider {
private final Provider<Analytics> analyticsProvider;

public GalleryPageViewModel_Factory(Provider<Analytics> analyticsProvider) {
this.analyticsProvider = analyticsProvider;
}

@Override
public GalleryPageViewModel get() {
// A new view model is made on every call; this factory does not cache it.
return newInstance(analyticsProvider.get());
}

public static GalleryPageViewModel_Factory create(Provider<Analytics> analyticsProvider) {
return new GalleryPageViewModel_Factory(analyticsProvider);
}

public static GalleryPageViewModel newInstance(Analytics analytics) {
return new GalleryPageViewModel(analytics);
}
}
