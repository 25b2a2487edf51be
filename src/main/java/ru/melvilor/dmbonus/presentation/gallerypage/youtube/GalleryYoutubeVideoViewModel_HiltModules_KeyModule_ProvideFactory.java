/*
 * Supplies the GalleryYoutubeVideoViewModel key string through one shared, stateless factory; get
 * and the static provide both read KeyModule.provide and reject a null result.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleryYoutubeVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
@Override
public String get() {
return provide();
}

public static GalleryYoutubeVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
// InstanceHolder creates its static field on first use, so every create call returns that one
// factory.
return InstanceHolder.INSTANCE;
}

public static String provide() {
String s = GalleryYoutubeVideoViewModel_HiltModules.KeyModule.provide();
Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
// Throws NullPointerException with the given message if the key method returns null.
return s;
}

public static final class InstanceHolder {
private static final GalleryYoutubeVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryYoutubeVideoViewModel_HiltModules_KeyModule_ProvideFactory();

private InstanceHolder() {
}
}
}
