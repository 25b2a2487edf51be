/*
 * Supplies the CategoryPageViewModel key string through one shared factory that holds no state;
 * get and the static provide both return KeyModule.provide's string after a not-null check.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CategoryPageViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if KeyModule.provide ever returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The nested holder creates INSTANCE on its first use, so every call to create returns that
   * single object.
   */
  public static final class InstanceHolder {
    private static final CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
