package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

/**
 * A generated component implements this contract to inject fields into a WifiSettingsScreen.
 */
public interface StoreWifiSettingsInjector {
  void inject(WifiSettingsScreen fragment);
}
