package ru.melvilor.dmbonus.presentation.gallerypage.youtube;

import ru.melvilor.dmbonus.analytics.Analytics;
import exchanger.Exchanger;
import pw.a_2;

/**
 * Every get() builds a new GalleryYoutubeVideoViewModel, and nothing is cached between calls.
 */
public final class GalleryYoutubeVideoViewModel_Factory implements a_2 {
private final a_2<Analytics> analyticsProvider;

private final a_2<Exchanger> exchangerProvider;

public GalleryYoutubeVideoViewModel_Factory(a_2<Analytics> analyticsProvider,
                                            a_2<Exchanger> exchangerProvider) {
this.analyticsProvider = analyticsProvider;
this.exchangerProvider = exchangerProvider;
}

@Override
public GalleryYoutubeVideoViewModel get() {
// Both providers are read on every call, in constructor order: analytics, then exchanger.
return newInstance(analyticsProvider.get(), exchangerProvider.get());
}

public static GalleryYoutubeVideoViewModel_Factory create(a_2<Analytics> analyticsProvider,
                                                          a_2<Exchanger> exchangerProvider) {
return new GalleryYoutubeVideoViewModel_Factory(analyticsProvider, exchangerProvider);
}

/**
 * Builds the view model directly from the given arguments, without any provider lookup.
 */
public static GalleryYoutubeVideoViewModel newInstance(Analytics analytics, Exchanger exchanger) {
return new GalleryYoutubeVideoViewModel(analytics, exchanger);
}
}
