/*
 * Injection entry point that HiltWifiFragment calls to fill the Wi-Fi suggestion fragment.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

public interface WifiFragmentComponent {
    void inject(WifiSuggestFragment wifiSuggestFragment);
}
