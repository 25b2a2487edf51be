/*
 * The Hilt base casts its component to this type to inject BrowserPageFragment.
 */
package ru.melvilor.dmbonus.browserpage;

public interface BrowserFragmentInjector {
    void injectBrowserPageFragment(BrowserPageFragment fragment);
}
