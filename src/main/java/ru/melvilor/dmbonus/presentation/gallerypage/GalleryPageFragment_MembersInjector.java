/*
 * Fills a GalleryPageFragment's fields from two a_2 providers it holds. injectMembers sets
 * Analytics through BaseFragment_MembersInjector and then sets the Navigator through this class's
 * own injectNav. Each provider is asked once for every fragment that is filled.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

import ru.melvilor.dmbonus.analytics.Analytics;
import cv.a_2;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class GalleryPageFragment_MembersInjector implements a_2<GalleryPageFragment> {
private final pw.a_2<Analytics> analyticsProvider;

private final pw.a_2<Navigator> navProvider;

public GalleryPageFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
                                           pw.a_2<Navigator> navProvider) {
this.analyticsProvider = analyticsProvider;
this.navProvider = navProvider;
}

public static a_2<GalleryPageFragment> create(pw.a_2<Analytics> analyticsProvider,
                                              pw.a_2<Navigator> navProvider) {
return new GalleryPageFragment_MembersInjector(analyticsProvider, navProvider);
}

@Override
public void injectMembers(GalleryPageFragment instance) {
// Analytics is set before nav; both values come from their providers on this call.
BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
injectNav(instance, navProvider.get());
}

/**
 * Assigns the field directly, so nav cannot be private to the fragment; being static, it also
 * works with a Navigator the caller already holds.
 */
public static void injectNav(GalleryPageFragment instance, Navigator nav) {
instance.nav = nav;
}
}
