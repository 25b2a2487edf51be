package ru.melvilor.dmbonus.uidemo.ui.icons;

public final class UikitIconsTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Stores the view model's class name as a string key.
   */
  public static String lazyClassKeyName = "ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsTestViewModel";

  /**
   * Keeps a typed reference to the view model class alongside the key.
   */
  static UikitIconsTestViewModel keepFieldType;
}
