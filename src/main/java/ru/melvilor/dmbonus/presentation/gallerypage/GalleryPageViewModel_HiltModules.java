/*
 * Groups an abstract binding that exposes GalleryPageViewModel as a plain ViewModel and a key
 * method that names it.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

import androidx.lifecycle.ViewModel;

public final class GalleryPageViewModel_HiltModules {
private GalleryPageViewModel_HiltModules() {
}

public static abstract class BindsModule {
private BindsModule() {
}

public abstract ViewModel binds(GalleryPageViewModel vm);
}

public static final class KeyModule {
private KeyModule() {
}

public static String provide() {
    // The key is the view model's fully qualified class name.
    return "ru.melvilor.dmbonus.presentation.gallerypage.GalleryPageViewModel";
}
}
}
