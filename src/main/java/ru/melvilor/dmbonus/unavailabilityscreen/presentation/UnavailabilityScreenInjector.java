/*
 * The base fragment casts its generated component to this interface to inject UnavailableFragment.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation;

public interface UnavailabilityScreenInjector {
    void inject(UnavailableFragment unavailableFragment);
}
