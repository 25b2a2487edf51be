/*
 * Groups an abstract binding that exposes GalleryYoutubeVideoViewModel as a plain ViewModel and a
 * key method that names it.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube;

import androidx.lifecycle.ViewModel;

public final class GalleryYoutubeVideoViewModel_HiltModules {
private GalleryYoutubeVideoViewModel_HiltModules() {
}

public static abstract class BindsModule {
private BindsModule() {
}

public abstract ViewModel binds(GalleryYoutubeVideoViewModel vm);
}

public static final class KeyModule {
private KeyModule() {
}

public static String provide() {
    // The key is the view model's fully qualified class name, package and youtube subpackage
    // included.
    return "ru.melvilor.dmbonus.presentation.gallerypage.youtube.GalleryYoutubeVideoViewModel";
}
}
}
