/*
 * Declares the injection method that HiltComposeFragmentBase calls once to inject a
 * UiDemoCatalogFragment.
 */
package ru.melvilor.dmbonus.uidemo.compose;

public interface ComposeFragmentComponent {
    void injectComposeFragment(UiDemoCatalogFragment fragment);
}
