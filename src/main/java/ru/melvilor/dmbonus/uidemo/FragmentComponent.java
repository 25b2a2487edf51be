/*
 * Declares the injection method that HiltFragmentBase calls once to inject a UiDemoFragment.
 */
package ru.melvilor.dmbonus.uidemo;

public interface FragmentComponent {
    void injectFragment(UiDemoFragment fragment);
}
