/*
 * Supplies the GalleryPageViewModel key string through one shared, stateless factory; get and the
 * static provide both read KeyModule and reject null.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleryPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
@Override
public String get() {
return provide();
}

public static GalleryPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
// The static field in InstanceHolder is created on first use of the holder, so every caller gets
// this same factory.
return InstanceHolder.INSTANCE;
}

public static String provide() {
String s = GalleryPageViewModel_HiltModules.KeyModule.provide();
// If the key method returns null, this throws NullPointerException with the message rather than
// handing null on.
Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
return s;
}

public static final class InstanceHolder {
private static final GalleryPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryPageViewModel_HiltModules_KeyModule_ProvideFactory();

private InstanceHolder() {
}
}
}
