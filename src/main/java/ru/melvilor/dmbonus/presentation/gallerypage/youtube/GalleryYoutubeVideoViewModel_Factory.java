/*
 * Builds GalleryYoutubeVideoViewModel instances from two held providers, one for Analytics and one
 * for Exchanger. Each get call asks both providers, in that order, and hands their values to
 * newInstance, so every call gives a new view model. The static create and newInstance methods let
 * callers build either the factory or the view model directly.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import javax.inject.Provider;

public final class GalleryYoutubeVideoViewModel_Factory implements Provider {
private final Provider<Analytics> analyticsProvider;

private final Provider<Exchanger> exchangerProvider;

public GalleryYoutubeVideoViewModel_Factory(Provider<Analytics> analyticsProvider,
                                            Provider<Exchanger> exchangerProvider) {
this.analyticsProvider = analyticsProvider;
this.exchangerProvider = exchangerProvider;
}

@Override
public GalleryYoutubeVideoViewModel get() {
// Analytics is requested before Exchanger; if the first provider throws, the second is never
// asked.
return newInstance(analyticsProvider.get(), exchangerProvider.get());
}

public static GalleryYoutubeVideoViewModel_Factory create(Provider<Analytics> analyticsProvider,
                                                          Provider<Exchanger> exchangerProvider) {
return new GalleryYoutubeVideoViewModel_Factory(analyticsProvider, exchangerProvider);
}

/**
 * Passes the two values straight to the view model's constructor without checking them.
 */
public static GalleryYoutubeVideoViewModel newInstance(Analytics analytics, Exchanger exchanger) {
return new GalleryYoutubeVideoViewModel(analytics, exchanger);
}
}
