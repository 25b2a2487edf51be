/*
 * Exposes the category-page view-model key through Provider<String>. get() delegates to the static
 * provide(), which reads KeyModule.provide(), and create() always returns the one factory held in
 * InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.categorypage;

import java.util.Objects;

import javax.inject.Provider;

public final class CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CategoryPageViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException with this message if the key method returns null; with the
    // constant string it returns now, this check never fires.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder first loads on the first create() call, and the JVM runs
     * this initializer only once even under concurrent first calls.
     */
    private static final CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
