/*
 * Supplies the CustomizationBottomSheetViewModel key string as a Factory. Both get and the static
 * provide return the result of CustomizationBottomSheetViewModel_HiltModules.KeyModule.provide
 * after Dagger's Preconditions.checkNotNullFromProvides has checked it for null. The factory holds
 * no state, so create hands out one shared instance kept in InstanceHolder. The JVM initializes
 * that instance the first time the holder class is accessed.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomizationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = CustomizationBottomSheetViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CustomizationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CustomizationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
